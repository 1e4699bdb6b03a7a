/*
 * Observes two kinds of player updates, chosen by kind. With kind 0 it watches the playback state
 * and restarts the position poller whenever playback reaches PLAYING. With any other kind it
 * receives track events and groups the track groups by type. It publishes filtered audio and
 * subtitle lists to playerState and hands video groups to VideoTracksJob. After a successful
 * channel load flagged by ChannelSelectionObserver, it launches AudioTrackParamsJob once to apply
 * the stored preferences.
 */
package app.playback2

import androidx.lifecycle.Observer
import androidx.media3.common.Format
import audio.AudioSupport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Logger
import player.Audio
import player.PlaybackState
import player.Subtitle

class TrackSelectionObserver(val owner: PlayerViewModel, val kind: Int) : Observer<Any> {

    override fun onChanged(next: Any) {
        val viewModel = owner
        when (kind) {
            0 -> {
                val playbackState = next as PlaybackState
                if (playbackState == PlaybackState.PLAYING) {
                    // The previous poller is cancelled before the new one is stored, so repeated
                    // PLAYING states do not stack pollers; other states leave the current poller
                    // running.
                    viewModel.coroutineScope.cancel(null)
                    viewModel.coroutineScope = viewModel.launch(Dispatchers.Main, block = PlaybackPollingJob(viewModel))
                }
                return
            }
            else -> {
                val event = next as PlayerEvent
                if (event is PlayerEvent) {
                    val tracks = event.tracks
                    // Keys are group.b.c values: 1 is handled as audio, 2 as video and 3 as
                    // subtitles; groups with any other value are ignored.
                    val grouped = tracks.groups.groupBy { it.b.c }
                    for ((type, groupList) in grouped) {
                        when (type) {
                            1 -> {
                                // audio
                                val allAudio = ArrayList<Audio>()
                                // Holds the format of the last selected track seen across all
                                // audio groups. After the loop it is used to keep a selection mark
                                // when the selected track itself was not listed.
                                var selectedFormat: Format? = null
                                for (group in groupList) {
                                    val n = group.a
                                    for (i in 0 until n) {
                                        val isSelected = group.e[i]
                                        val isSupported = group.d[i] == 4
                                        val aFormat = group.getTrackFormat(i)
                                        if (isSelected) {
                                            selectedFormat = aFormat
                                        }
                                        val codecs = aFormat.j
                                        val context = viewModel.context
                                        // AC-3 tracks are listed only when AudioSupport reports
                                        // support for 5 on this context; without a context, or for
                                        // other codecs, the track counts as playable.
                                        val canPlay = if (codecs != null && codecs.contains("ac-3") && context != null) {
                                            AudioSupport.query(context, androidx.media3.common.f_2.g, null).supports(5)
                                        } else {
                                            true
                                        }
                                        // A variant is only listed if its bitrate is at least that of the best one already
                                        // listed with the same codecs, language and channel count
                                        val bestMatch = allAudio
                                            .filter { it.codecs == codecs && it.language == aFormat.d && it.channelCount == aFormat.A }
                                            .maxByOrNull { it.bitrate }
                                        // Example: two tracks share codecs, language and channel
                                        // count, at 384000 and then 640000 bps. The first passes
                                        // with a floor of 0; the second passes with a floor of
                                        // 384000 and replaces it. In the reverse order the 384000
                                        // track is rejected.
                                        val minBitrate = bestMatch?.bitrate ?: 0
                                        val id = aFormat.a
                                        if (id != null && isSupported && aFormat.i >= minBitrate && canPlay) {
                                            val existing = allAudio.firstOrNull {
                                                it.language == aFormat.d && it.codecs == codecs && it.channelCount == aFormat.A
                                            }
                                            // Removing the earlier entry before adding keeps at
                                            // most one entry per language, codecs and channel
                                            // count, with the newest passing track appended last.
                                            if (existing != null) {
                                                allAudio.remove(existing)
                                            }
                                            allAudio.add(Audio(aFormat.i, aFormat.A, id, aFormat.d, codecs ?: "", isSelected))
                                        }
                                    }
                                }
                                // If the selected track was dropped or replaced, no entry carries
                                // its id. In that case the first entry in the selected track's
                                // language is re-added with isSelected true and the old copy
                                // removed, which moves it to the end of the list.
                                val selected = allAudio.firstOrNull { it.id == selectedFormat?.a }
                                if (selected == null) {
                                    val sameLanguage = allAudio.firstOrNull { it.language == selectedFormat?.d }
                                    if (sameLanguage != null) {
                                        allAudio.add(
                                            Audio(
                                                sameLanguage.bitrate,
                                                sameLanguage.channelCount,
                                                sameLanguage.id,
                                                sameLanguage.language,
                                                sameLanguage.codecs,
                                                true
                                            )
                                        )
                                        allAudio.remove(sameLanguage)
                                    }
                                }
                                viewModel.playerState.audioTracks.k(allAudio)
                            }
                            2 -> {
                                // Video groups are processed off the main thread by VideoTracksJob
                                // on the Default dispatcher.
                                viewModel.launch(Dispatchers.Default, block = VideoTracksJob(viewModel, groupList))
                            }
                            3 -> {
                                if (groupList.isEmpty()) {
                                    viewModel.playerState.subtitles.k(emptyList<Subtitle>())
                                } else {
                                    val allSubs = ArrayList<Subtitle>()
                                    for (group in groupList) {
                                        val n = group.a
                                        for (i in 0 until n) {
                                            val isSelected = group.e[i]
                                            val fmt = group.getTrackFormat(i)
                                            Logger.debug("Subtitle Format: " + Format.f(fmt))
                                            val id = fmt.a
                                            if (id != null) {
                                                val container = fmt.m
                                                // A container containing "ttml" admits the track
                                                // whatever its codecs; otherwise a null codecs
                                                // string or one outside the listed kinds skips it.
                                                if (container == null || !container.contains("ttml")) {
                                                    val codecs = fmt.j
                                                    // Only TTML, WebVTT and CEA-608/708 tracks are listed
                                                    if (codecs == null || (!codecs.contains("ttml") &&
                                                            !codecs.contains("webvtt") &&
                                                            !codecs.contains("application/ttml+xml") &&
                                                            !codecs.contains("application/cea-608") &&
                                                            !codecs.contains("application/cea-708"))
                                                    ) {
                                                        continue
                                                    }
                                                }
                                                // isForced comes from bit 0x40 of fmt.f.
                                                val isForced = (fmt.f and 0x00000040) != 0
                                                allSubs.add(Subtitle(id, fmt.d, isSelected, isForced))
                                            }
                                        }
                                    }
                                    viewModel.playerState.subtitles.k(allSubs)
                                }
                            }
                        }
                    }
                    // groupBy only yields types that are present. Without this check, a tracks
                    // event with no subtitle groups would leave the previous subtitle list
                    // published.
                    if (tracks.groups.none { it.b.c == 3 }) {
                        viewModel.playerState.subtitles.k(emptyList<Subtitle>())
                    }
                    // Clearing the flag before launching means only the first tracks event after a
                    // successful channel load applies the stored track parameters.
                    if (viewModel.pendingTrackSetup) {
                        viewModel.pendingTrackSetup = false
                        viewModel.launch(Dispatchers.Default, block = AudioTrackParamsJob(viewModel, tracks))
                    }
                }
            }
        }
    }
}
