/*
 * Turns values from the player view model's observable streams into player actions. Each handler
 * instance is bound to one stream by eventType, and onChanged casts the value and routes it to a
 * private handler. Commands drive playback, seeking, track and quality selection and start-over. A
 * successful streaming status prepares the stream and picks the start position. Playback states
 * are reported to the wss client and switch the window's keep-screen-on flag. Most handlers cast
 * the controller to PlayerViewModel, and all of them read current values from its state holders
 * instead of keeping state of their own.
 */
package player

import android.app.Activity
import androidx.lifecycle.Observer
import androidx.media3.common.TrackSelectionOverride
import errors.PlayerException
import kotlinx.coroutines.launch
import no.midedex.api.RequestStatus
import no.midedex.api.models.StreamingProtocol
import no.midedex.utils.preferenceStorage.SettingsKeys
import playback.PlayerViewModel
import app.time.EpochSeconds
import app.time.Seconds

class PlaybackEventHandler(private val viewModel: BasePlayerController, private val eventType: Int) : Observer<Any?> {

    /**
     * A value of the wrong type for this eventType fails its cast with a ClassCastException, so
     * the handler must be registered only on the matching stream: 0 for commands, 1 for streaming
     * status, 2 for playback state, and any other number for keep-screen-on.
     */
    override fun onChanged(value: Any?) {
        when (eventType) {
            0 -> handlePlayerCommand(value as PlayerCommand)
            1 -> handleStreamingStatus(value as RequestStatus<*>)
            2 -> handlePlaybackState(value as PlaybackState)
            else -> handleKeepScreenOn(value as PlaybackState)
        }
    }

    private fun handlePlayerCommand(command: PlayerCommand) {
        when (command) {
            is PauseCommand -> (viewModel as PlayerViewModel).player?.D()
            is PlayCommand -> (viewModel as PlayerViewModel).player?.f()
            is TogglePlayCommand -> {
                // Toggle decides from the last published playback state, not from the player
                // itself: while PLAYING it makes the same player call as PauseCommand, and in
                // every other state, including null, the same call as PlayCommand.
                if (viewModel.state.playbackState.value == PlaybackState.PLAYING) {
                    (viewModel as PlayerViewModel).player?.D()
                } else {
                    (viewModel as PlayerViewModel).player?.f()
                }
            }
            is Skip -> skip(command.interval)
            is VodSeek -> viewModel.vodSeek(command.destination)
            is LiveSeek -> viewModel.liveSeek(command.destination, true)
            is SetSubtitle -> setSubtitleTrack(command.trackId)
            is SetAudio -> setAudioTrack(command.trackId)
            is SetVideoQuality -> setVideoQuality(command.qualityId)
            is StartOver -> startOver()
            is StopCommand -> (viewModel as PlayerViewModel).player?.p()
            else -> Unit
        }
    }

    /**
     * With no player moment yet the skip is dropped. VOD targets go to vodSeek without a bound
     * here, while live targets must stay strictly before the live edge: at position 1000 with the
     * edge at 1020, a 30 second skip to 1030 is ignored rather than clamped.
     */
    private fun skip(interval: Seconds) {
        val presenter = viewModel as PlayerViewModel
        val moment = presenter.state.playerMoment.value ?: return
        when (moment) {
            is PlayerMoment.Vod -> presenter.vodSeek(moment.position.plus(interval))
            is PlayerMoment.Live -> {
                val target = moment.position.plus(interval)
                // Never skip past the live edge
                if (target.value < moment.liveEdge.value) {
                    presenter.liveSeek(target, true)
                }
            }
        }
    }

    /**
     * An unknown id gives a null subtitle, which is still passed on. The selection update runs in
     * a coroutine on the default dispatcher while the track selector change below runs
     * synchronously, so the two can finish in either order.
     */
    private fun setSubtitleTrack(trackId: String) {
        val presenter = viewModel as PlayerViewModel
        val subtitles = presenter.state.subtitles.value ?: return
        val subtitle = subtitles.firstOrNull { it.id == trackId }
        presenter.launch(presenter.dispatchers.default) {
            presenter.updateSubtitleSelection(subtitle, subtitles)
        }
        val trackSelector = presenter.trackSelector
        if (trackSelector != null) {
            val builder = f2.i_2(trackSelector.e())
            builder.t = androidx.media3.common.l0_2.e(arrayOf(subtitle?.language ?: ""))
            trackSelector.j(f2.j_2(builder))
        }
    }

    private fun setAudioTrack(trackId: String) {
        val presenter = viewModel as PlayerViewModel
        val audioTracks = presenter.state.audioTracks.value ?: return
        // Nothing happens when the track list or the id is unknown. The language is saved as a
        // preference before the player is touched, so it persists even when no track selector
        // exists.
        val audio = audioTracks.firstOrNull { it.id == trackId } ?: return
        val language = audio.language!!
        presenter.preferenceStorage.edit(SettingsKeys.AUDIO_LANGUAGE, language)

        // Track type 1 is audio
        val match = presenter.player?.currentTracks?.groups
            ?.filter { it.mediaTrackGroup.type == 1 }
            ?.firstOrNull { group -> (0 until group.length).any { group.getTrackFormat(it).id == trackId } }
        // match is the first audio group that holds a format with this id, and index is that
        // format's position inside the group; formats with ids a1, a2, a3 give index 1 for a2.
        // Without a match, no override is added below.
        val (index, group) = if (match != null) {
            Pair((0 until match.length).indexOfFirst { match.getTrackFormat(it).id == trackId }, match)
        } else {
            Pair(0, null)
        }

        val trackSelector = presenter.trackSelector
        if (trackSelector != null) {
            val builder = f2.i_2(trackSelector.e())
            builder.n = androidx.media3.common.l0_2.e(arrayOf(language))
            if (group != null) {
                val override = TrackSelectionOverride(group.mediaTrackGroup, com.google.common.collect.J_2.B(index))
                val trackGroup = override.mediaTrackGroup
                val type = trackGroup.type
                // Replace any existing override for the same track type
                val iterator = builder.A.values.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().mediaTrackGroup.type == type) {
                        iterator.remove()
                    }
                }
                builder.A.put(trackGroup, override)
            }
            trackSelector.j(f2.j_2(builder))
            // Because of this return, the log below runs only when there is no track selector.
            return
        }
        Vc.b_2.a.m("Trying to set the audio track to a track that the PlaybackViewModel doesn't have.")
    }

    /**
     * The preference stores the chosen quality's height, not its id, and stores -1 for automatic
     * or for an unknown id. maxBitrate stays at Int.MAX_VALUE unless a known quality is picked: id
     * 3 with height 720 and bitrate 3000000 saves 720 and caps the bitrate at 3000000.
     */
    private fun setVideoQuality(qualityId: Int) {
        val presenter = viewModel as PlayerViewModel
        val qualities = presenter.state.videoQualities
        val list = qualities.value ?: return
        val storage = presenter.preferenceStorage
        var maxBitrate = Int.MAX_VALUE
        // -1 selects automatic quality
        if (qualityId != -1) {
            val quality = list.firstOrNull { it.id == qualityId }
            if (quality == null) {
                storage.edit(SettingsKeys.VIDEO_QUALITY, -1)
            } else {
                storage.edit(SettingsKeys.VIDEO_QUALITY, quality.height)
                maxBitrate = quality.bitrate.toInt()
            }
        } else {
            storage.edit(SettingsKeys.VIDEO_QUALITY, -1)
        }
        // Republishes the list with the last argument true only on the entry whose id equals
        // qualityId, so for an id that is not in the list no entry is flagged.
        val current = qualities.value
        if (current != null) {
            qualities.l(current.map { VideoQuality(it.id, it.width, it.height, it.bitrate, it.id == qualityId) })
        }
        val trackSelector = presenter.trackSelector
        if (trackSelector != null) {
            val builder = f2.i_2(trackSelector.e())
            builder.d = maxBitrate
            trackSelector.j(f2.j_2(builder))
        }
    }

    /**
     * For playables that are not channels, start over seeks VOD to zero and plays. For channels it
     * needs a Live moment and a programme whose broadcast window strictly contains the current
     * position; every failed step falls through to the log at the end.
     */
    private fun startOver() {
        val state = viewModel.state
        val source = state.playable.value ?: return
        if (source is ChannelItem) {
            val playerMoment = state.playerMoment
            val moment = if (playerMoment.value is PlayerMoment.Live) {
                playerMoment.value as PlayerMoment.Live
            } else {
                null
            }
            if (moment != null) {
                val channel = source.channel
                val title = channel.programs.firstOrNull {
                    moment.position.toMillis().value > it.broadcastedTime.time &&
                        moment.position.toMillis().value < it.broadcastTimeEnd.time
                }
                val handled: Unit? = if (title != null) {
                    // More than five seconds into a programme, start over restarts that programme:
                    // at position 1000630000 ms in a programme that began at 1000000000 ms, 630000
                    // exceeds 5000, so playback seeks to EpochSeconds 1000000.
                    if (moment.position.toMillis().value - title.broadcastedTime.time > 5000L) {
                        viewModel.liveSeek(EpochSeconds(title.broadcastedTime.time / 1000), true)
                        viewModel.sendCommand(PlayCommand)
                        Unit
                    } else {
                        // Close to the start of the current programme: start the previous one instead
                        val index = channel.programs.indexOfFirst { it.id == title.id }
                        // When index is 0, getOrNull(-1) yields null, so there is no previous
                        // programme and start over ends in the log.
                        val previous = channel.programs.sortedBy { it.broadcastedTime }.getOrNull(index - 1)
                        if (previous != null) {
                            viewModel.liveSeek(EpochSeconds(previous.broadcastedTime.time / 1000), true)
                            viewModel.sendCommand(PlayCommand)
                            Unit
                        } else {
                            null
                        }
                    }
                } else {
                    null
                }
                // handled is null whenever no seek happened, which lets every failure path share
                // the log below.
                if (handled != null) {
                    return
                }
            }
            Vc.b_2.a.m("Tried to startOver but didn't have a Live PlayerMoment")
        } else {
            viewModel.vodSeek(Seconds(0))
            viewModel.sendCommand(PlayCommand)
        }
    }

    /**
     * Only Success and Error statuses act here; any other status is ignored.
     */
    private fun handleStreamingStatus(status: RequestStatus<*>) {
        if (status is RequestStatus.Success<*>) {
            val data = status.data as StreamingProtocol
            val manifestUrl = data.manifestUrl
            val licenseUrl = data.licenseUrl
            val presenter = viewModel as PlayerViewModel
            val player = presenter.player
            if (player != null) {
                // A failure while preparing is logged and swallowed, so the streaming session
                // below still starts.
                try {
                    presenter.prepareStream(player, manifestUrl, licenseUrl)
                } catch (e: Exception) {
                    Vc.b_2.a.e(e)
                }
            }
            viewModel.tracker.startStreamingSession()
            val state = viewModel.state
            val playable = state.playable
            Vc.b_2.a.c("Playable changed: ${playable.value}")
            val source = playable.value
            if (source is TitleItem) {
                val showPrompt = state.showStartOverPrompt
                // An explicit start from the beginning hides the prompt without seeking. Otherwise
                // playback resumes at the saved progress while neither progressHasPassed(90) nor
                // the credits check is true; once either is true, the start-over prompt is shown
                // instead of resuming.
                if (state.startMode.value == StartFromBeginning) {
                    showPrompt.k(false)
                } else {
                    val title = source.title
                    if (!title.progressHasPassed(90) && !title.progressHasPassedCreditsStartTime()) {
                        val progressSeconds = source.title.progressSeconds
                        if (progressSeconds != null) {
                            viewModel.vodSeek(Seconds(progressSeconds.toLong()))
                        }
                    } else {
                        showPrompt.k(true)
                    }
                }
            } else if (source is ChannelItem) {
                // Channels seek only when a live start position was requested.
                val position = state.startLivePosition.value
                if (position != null) {
                    viewModel.liveSeek(position, false)
                }
            }
        } else if (status is RequestStatus.Error) {
            val errorMessage = status.details?.errorMessage ?: ""
            viewModel.state.emit(ErrorState(PlayerException(errorMessage, status.throwable)))
        }
    }

    /**
     * The position is read once, before branching, and sent with either report. PLAYING is
     * reported only while the streaming status is Success, because the manifest URL and domain
     * come from it. PAUSED, ENDED and SEEKING report a stop, and other states send nothing.
     */
    private fun handlePlaybackState(state: PlaybackState) {
        val position = viewModel.currentTime()
        val client = viewModel.wssClient
        if (state == PlaybackState.PLAYING) {
            val status = viewModel.state.streamingStatus.value
            if (status is RequestStatus.Success<*>) {
                client.streamPlaying(
                    (status.data as StreamingProtocol).manifestUrl,
                    (status.data as StreamingProtocol).domain,
                    position,
                    viewModel.streamContext()
                )
            }
        } else if (state == PlaybackState.PAUSED || state == PlaybackState.ENDED || state == PlaybackState.SEEKING) {
            client.streamStopped(position)
        }
    }

    private fun handleKeepScreenOn(state: PlaybackState) {
        // The activity reference may yield null, so a missing activity or window only logs.
        val window = (viewModel.activityReference.get() as Activity?)?.window
        if (window != null) {
            // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            if (state == PlaybackState.PLAYING) window.addFlags(128) else window.clearFlags(128)
        } else {
            Vc.b_2.a.m("Activity or window is null, cannot set FLAG_KEEP_SCREEN_ON")
        }
    }
}
