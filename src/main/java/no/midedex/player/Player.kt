/*
 * Abstract base for a video player that connects a PlaybackViewModel's LiveData streams to
 * playback operations that subclasses implement, and reports streaming state to a WSS client.
 * Player actions, streaming protocol results and playback state are observed here and turned into
 * calls such as play, pause, load and the seek methods, or into WSS start and stop reports. The
 * calls must come in order: onParentViewCreated starts analytics, onPlayerCreated starts progress
 * storing and registers the observers and the kick listener, and destroy undoes those
 * registrations through stop. For live playback, the PlayerMoment.Live currentTime is the stream
 * offset sent to WSS and the anchor for start-over and next-title seeks.
 */
package no.midedex.player

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.view.Surface
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import no.midedex.analytics.Analytics
import app.time.EpochMillis
import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.RequestStatus
import no.midedex.api.interceptors.StreamingSessionInterceptor
import no.midedex.api.models.StreamingProtocol
import no.midedex.api.models.links.ResourceLink
import no.midedex.api.models.title.Title
import no.midedex.player.exceptions.PlayerException
import no.midedex.utils.DispatcherProvider
import no.midedex.utils.EpochMilliseconds
import no.midedex.utils.EpochSeconds
import no.midedex.utils.IClock
import no.midedex.utils.Seconds
import no.midedex.utils.asSeconds
import no.midedex.wss.StreamingKickListener
import no.midedex.wss.WSSClient
import timber.log.Timber

/**
 * Implements StreamingKickListener so the WSS client can interrupt playback; the listener is added
 * in onPlayerCreated and removed in stop.
 */
@Suppress("TooManyFunctions")
abstract class Player(
    private val playbackViewModel: PlaybackViewModel,
    private val streamingSessionInterceptor: StreamingSessionInterceptor,
    absoluteApi: ApiWrapper<AbsoluteApi>,
    private val wssClient: WSSClient,
    analytics: Analytics,
    private val clock: IClock,
    private val dispatcherProvider: DispatcherProvider,
    isMobile: Boolean
) : StreamingKickListener {

    companion object {
        /**
         * 7,200 seconds equals two hours.
         */
        val LIVE_DVR_WINDOW_LENGTH: Seconds = 7_200.asSeconds()
        val EXPECTED_LIVE_BUFFER: Seconds = 15.asSeconds()
    }

    /**
     * Set to null by destroy, so after teardown any code reading it must handle null.
     */
    protected var context: Context? = null

    /**
     * Started with a lifecycle owner in onPlayerCreated and released in stop.
     */
    private val storeProgressManager = StoreProgressManager(playbackViewModel, absoluteApi)
    /**
     * Initialised in onParentViewCreated and released in stop.
     */
    private val analyticsManager = AnalyticsManager(analytics, playbackViewModel, isMobile)

    // region Player creation
    fun onParentViewCreated(viewLifecycleOwner: LifecycleOwner) {
        analyticsManager.init(viewLifecycleOwner)
    }

    abstract fun createPlayerView(ctx: Context): View?

    fun destroy() {
        // stop runs before reset so the view model still holds nowPlaying and playerMoment when
        // the WSS stop timestamp is computed; onDestroy runs last, after the shared state is
        // cleared.
        stop()
        playbackViewModel.reset()
        context = null
        onDestroy()
    }

    protected abstract fun onDestroy()

    /**
     * Observers are removed first so no further actions or state changes reach the engine during
     * teardown; then WSS is told the stream stopped, the session is finished and both managers are
     * released.
     */
    protected fun stop() {
        playbackViewModel.playerAction.removeObserver(playerActionObserver)
        streamingProtocol.removeObserver(streamingProtocolObserver)
        playbackState.removeObserver(playbackStateObserver)
        // For non-live content getStreamOffset is null, so the stop report carries a null
        // timestamp.
        wssClient.streamStopped(getStreamOffset().toWssTime())
        wssClient.removeStreamingKickListener(this)
        streamingSessionInterceptor.finishStreamingSession()
        storeProgressManager.release()
        analyticsManager.release()
    }
    // endregion

    // region Player lifecycle
    private val isPlaying: Boolean
        get() {
            // Only PLAYING counts; PAUSED, SEEKING, ENDED and any other state all read as not
            // playing, so a PlayPause action in those states calls play.
            return playbackState.value == PlaybackState.PLAYING
        }

    abstract fun play()

    abstract fun pause()

    abstract fun onPause(ctx: Context)
    abstract fun onResume(ctx: Context)

    abstract fun setPlaybackRate(rate: Float)

    abstract fun setVolume(volume: Float)

    protected abstract fun skip(interval: Seconds)

    protected abstract fun vodSeek(destination: Seconds)

    protected abstract fun seekToDefaultPosition()

    protected abstract fun liveSeek(destination: EpochSeconds)

    protected abstract fun load(manifestUrl: String, licenseUrl: String)

    protected abstract fun setSubtitle(trackId: String)

    protected abstract fun setVideoQuality(videoQualityId: Int)

    protected abstract fun setAudioTrack(trackId: String)
    // endregion

    open fun onConfigurationChanged(config: Configuration, screenSize: Point) {
        // only necessary for certain cases
    }

    open fun onZoom(screenSize: Point, densityDpi: Int, visibleFrame: Rect, isZoomed: Boolean) {
        // only necessary for certain cases
    }

    open fun setPlayerView(ctx: Context, surfaceView: Surface?) {
        // only necessary for certain cases
    }

    /**
     * Each observer is removed before it is added again, so a repeated call does not register it
     * twice and can rebind it to a new lifecycle owner, which LiveData refuses for an observer
     * still attached to a different owner.
     */
    open fun onPlayerCreated(lifecycleOwner: LifecycleOwner) {
        storeProgressManager.start(lifecycleOwner)

        playbackViewModel.playerAction.removeObserver(playerActionObserver)
        streamingProtocol.removeObserver(streamingProtocolObserver)
        playbackState.removeObserver(playbackStateObserver)

        // When the owner becomes active, a newly added LiveData observer receives the latest
        // stored value, so a pending action or an already fetched protocol is replayed here.
        playbackViewModel.playerAction.observe(lifecycleOwner, playerActionObserver)
        streamingProtocol.observe(lifecycleOwner, streamingProtocolObserver)
        playbackState.observe(lifecycleOwner, playbackStateObserver)

        wssClient.addStreamingKickListener(this)
    }

    /**
     * Live offset in milliseconds: the PlayerMoment.Live currentTime when such a moment exists,
     * otherwise the clock's current time; any non-live playable yields null.
     */
    private fun getStreamOffset(): EpochMilliseconds? {
        // Find the currentTime in the live stream
        return if (nowPlayingLive()) {
            val currentTime = (playerMoment.value as? PlayerMoment.Live)
                ?.currentTime
                ?.toMillis()

            currentTime ?: clock.nowInMilliseconds()
        } else {
            null
        }
    }

    /**
     * The stream is loaded and the streaming session started before any VOD resume logic, so the
     * following vodSeek applies to the newly loaded manifest.
     */
    private fun onStreamingProtocolChanged(streamingProtocol: StreamingProtocol) {
        load(streamingProtocol.manifestUrl, streamingProtocol.licenseUrl)
        streamingSessionInterceptor.startStreamingSession()

        when (val playable = nowPlaying.value) {
            is Playable.VOD -> {
                playable.title.apply {
                    if (shouldShowStartOverDialog(this)) { // progress has passed 90% or the credits
                        playbackViewModel.setShouldShowStartOverDialog(true)
                    } else {
                        // A title without stored progress gets no seek, so playback starts
                        // wherever the engine's load leaves it.
                        progressSeconds?.let {
                            vodSeek(it.asSeconds())
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    // reset() clears the action to null, which a later onPlayerCreated delivers to this observer.
    private val playerActionObserver = Observer<PlayerAction?> { playerAction ->
        when (playerAction) {
            is PlayerAction.PlayPause -> {
                // Toggles based on the observed playback state, not on the engine's own state.
                if (isPlaying) pause() else play()
            }
            is PlayerAction.Play -> play()
            is PlayerAction.Pause -> pause()
            is PlayerAction.Skip -> skip(playerAction.interval)
            is PlayerAction.LiveSeek -> liveSeek(playerAction.destination)
            is PlayerAction.VodSeek -> vodSeek(playerAction.destination)

            is PlayerAction.SetVideoQuality -> setVideoQuality(playerAction.id)
            is PlayerAction.SetAudio -> setAudioTrack(playerAction.id)
            is PlayerAction.SetSubtitle -> setSubtitle(playerAction.id)

            is PlayerAction.StartOver -> startOver()
            is PlayerAction.Next -> playNext()
            is PlayerAction.SeekToDefaultPosition -> seekToDefaultPosition()
            // Channel changes are handled by the channel list, not by the player.
            else -> {}
        }
    }

    /**
     * Only Success and Error are acted on; any other request status is ignored. An error without
     * details or message still produces a PlayerError, with a blank message.
     */
    private val streamingProtocolObserver = Observer<RequestStatus<StreamingProtocol>> { request ->
        when (request) {
            is RequestStatus.Success -> onStreamingProtocolChanged(request.data)
            is RequestStatus.Error -> setPlayerUIState(
                PlayerUIState.PlayerError(
                    PlayerException.PlayApiError(
                        request.throwable,
                        request.details?.errorMessage ?: ""
                    )
                )
            )
            else -> {
            }
        }
    }

    /**
     * Decides between offering the start-over dialog and resuming at stored progress when a VOD
     * stream loads.
     */
    private fun shouldShowStartOverDialog(title: Title): Boolean =
        title.progressHasPassed(90) || title.progressHasPassedCreditsStartTime()

    // region TrackSelection
    val audioTracks
        get() = playbackViewModel.audioTracks

    val subtitles
        get() = playbackViewModel.subtitles

    val videoQualities
        get() = playbackViewModel.videoQualities
    // endregion

    fun keepControlsVisible() {
        playbackViewModel.stopAutoHideTimer()
    }

    fun inCatchupArchive(detailsUrl: String, onResponse: (Boolean) -> Unit) {
        playbackViewModel.inCatchupArchive(detailsUrl, onResponse)
    }

    fun changeNowPlayingEpisode(detailsLink: ResourceLink) {
        playbackViewModel.changeNowPlayingEpisode(detailsLink)
    }

    fun autoHideControls() {
        playbackViewModel.startAutoHideTimer()
    }

    fun clearLivePosition() {
        playbackViewModel.clearLivePosition()
    }

    /**
     * The offset is computed once before branching. PLAYING is reported only when the protocol
     * request has succeeded, and then with its manifest, domain, the offset and the live channel
     * id. PAUSED, ENDED and SEEKING all report a stop, so a seek is sent as a stop followed by a
     * new play report.
     */
    private val playbackStateObserver = Observer<PlaybackState> { playbackState ->

        val currentTime = getStreamOffset()
        // Inform WSS about the current playback state
        when (playbackState) {
            PlaybackState.PLAYING -> {
                streamingProtocol.value.also { streamingProtocol ->
                    (streamingProtocol as? RequestStatus.Success)?.data?.apply {
                        wssClient.streamPlaying(
                            manifestUrl = manifestUrl,
                            domain = domain,
                            timestamp = currentTime.toWssTime(),
                            channelId = getCurrentChannelId()
                        )
                    }
                }
            }
            PlaybackState.PAUSED, PlaybackState.ENDED, PlaybackState.SEEKING -> {
                wssClient.streamStopped(timestamp = currentTime.toWssTime())
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * WSS takes its time stamps as app.time.EpochMillis.
     */
    private fun EpochMilliseconds?.toWssTime(): EpochMillis? = this?.let { EpochMillis(it.value) }

    /**
     * Null for VOD and trailers, and for a live playable without a channel.
     */
    private fun getCurrentChannelId(): Int? {
        return (nowPlaying.value as? Playable.Live)?.channel?.channelId
    }

    /**
     * The reason is not used. The work is posted to the main dispatcher before the UI state and
     * pause calls. The coroutine runs in GlobalScope, so destroy does not cancel it.
     */
    override fun onStreamingKick(reason: String) {
        GlobalScope.launch(dispatcherProvider.main()) {
            setPlayerUIState(PlayerUIState.Kicked)
            pause()
        }
    }

    // region Setters/getters
    fun getPlayerAction(): LiveData<PlayerAction> = playbackViewModel.playerAction

    /**
     * Actions set here flow through the playerAction LiveData to playerActionObserver, which is
     * the route from the UI to the engine methods.
     */
    fun setPlayerAction(playerAction: PlayerAction) {
        playbackViewModel.setPlayerAction(playerAction)
    }

    fun setPlayerMoment(moment: PlayerMoment?) = playbackViewModel.postPlayerMoment(moment)

    fun setPlayerUIState(playerUIState: PlayerUIState) =
        playbackViewModel.setPlayerUIState(playerUIState)

    val playerUIState
        get() = playbackViewModel.playerUIState

    val playbackState: LiveData<PlaybackState>
        get() = playbackViewModel.playbackState

    /**
     * A value set here reaches playbackStateObserver, which turns it into WSS play or stop
     * reports.
     */
    fun setPlaybackState(playbackState: PlaybackState) {
        playbackViewModel.setPlaybackState(playbackState)
    }

    // MainActivity's picture-in-picture changes reach the player's event stream here.
    fun postEvent(event: PlayerEvent) {
        playbackViewModel.setPlayerEvent(event)
    }

    val playerMoment: LiveData<PlayerMoment>
        get() = playbackViewModel.playerMoment

    /**
     * Returns null when the current moment is absent or is not of type T.
     */
    inline fun <reified T : PlayerMoment?> getPlayerMomentValue(): T? =
        playerMoment.value as? T

    val nowPlaying: LiveData<Playable>
        get() = playbackViewModel.nowPlaying

    fun nowPlayingLive() = playbackViewModel.nowPlaying.value is Playable.Live

    /**
     * The previous live stream's stop is reported before the moment is cleared, because
     * getStreamOffset reads playerMoment; clearing it first would make the offset fall back to the
     * clock.
     */
    fun changeNowPlaying(playable: Playable) {
        sendStreamStopForPreviousPlayable()
        playbackViewModel.postPlayerMoment(null)
        playbackViewModel.changeNowPlaying(playable)
    }

    /**
     * VOD and trailers send no stop here.
     */
    private fun sendStreamStopForPreviousPlayable() {
        if (playbackViewModel.nowPlaying.value is Playable.Live) {
            wssClient.streamStopped(timestamp = getStreamOffset().toWssTime())
        }
    }

    /**
     * Re-sends the same playable through changeNowPlaying, so the stop report and the moment reset
     * happen again; nothing happens when no playable is set.
     */
    fun refreshNowPlaying() {
        playbackViewModel.nowPlaying.value?.let {
            changeNowPlaying(it)
        }
    }

    /**
     * VOD seeks to zero and trailers do nothing. For live, more than 5000 ms into the current
     * title seeks to that title's start; otherwise it seeks to the previous title's start.
     * Example: a title broadcast at 1,000,000 ms with currentTime 1,010,000 ms gives a difference
     * of 10,000, so it seeks to EpochSeconds(1000). At 1,003,000 ms the difference is 3,000, so it
     * seeks to the previous title.
     */
    fun startOver() {
        playbackViewModel.nowPlaying.value?.let {
            when (it) {
                is Playable.VOD -> vodSeek(Seconds(0))
                is Playable.Live -> {
                    (playerMoment.value as? PlayerMoment.Live)?.let { playerMoment ->
                        val currentlyPlayingTitle = it.getCurrentlyPlayingTitle(playerMoment)
                        currentlyPlayingTitle?.let { currentTitle ->
                            if (playerMoment.currentTime
                                    .toMillis().value - currentTitle.broadcastedTime.time > 5000
                            ) {
                                // Integer division truncates the broadcast time to whole seconds.
                                val startTime =
                                    EpochSeconds(currentTitle.broadcastedTime.time / 1000)
                                liveSeek(startTime)
                            } else {
                                // When no previous title exists, nothing happens.
                                val previousTitle = it.getPreviousTitle(currentTitle)
                                previousTitle?.let { previous ->
                                    val startTime =
                                        EpochSeconds(previous.broadcastedTime.time / 1000)
                                    liveSeek(startTime)
                                }
                            }
                        }
                    } ?: run {
                        // Reached only when the live playable has no PlayerMoment.Live; a Live
                        // moment without a current title returns silently.
                        Timber.w("Tried to startOver but didn't have a Live PlayerMoment")
                    }
                }
                is Playable.Trailer -> {}
            }
        }
    }

    /**
     * Live only. It seeks to the next title's start only when that start lies after the current
     * position and no later than liveEnd. Example: currentTime 1,000,000 ms, next title at
     * 1,600,000 ms and liveEnd 1,500,000 ms means no seek, because that start is beyond liveEnd.
     */
    fun playNext() {
        (nowPlaying.value as? Playable.Live)?.let { live ->
            (playerMoment.value as? PlayerMoment.Live)?.let { playerMoment ->
                val currentlyPlayingTitle = live.getCurrentlyPlayingTitle(playerMoment)
                currentlyPlayingTitle?.let { currentTitle ->
                    val nextTitle = live.getNextTitle(currentTitle)
                    if (nextTitle != null &&
                        nextTitle.broadcastedTime.time > playerMoment.currentTime.toMillis().value &&
                        nextTitle.broadcastedTime.time <= playerMoment.liveEnd.toMillis().value
                    ) {
                        // Truncated to whole seconds, as in startOver.
                        val startTime = EpochSeconds(nextTitle.broadcastedTime.time / 1000)
                        liveSeek(startTime)
                    }
                }
            }
        }
    }

    val streamingProtocol: LiveData<RequestStatus<StreamingProtocol>>
        get() = playbackViewModel.streamingProtocol

    fun getShouldShowStartOverDialog(): LiveData<Boolean> =
        playbackViewModel.shouldShowStartOverDialog

    fun setShouldShowStartOverDialog(show: Boolean) =
        playbackViewModel.setShouldShowStartOverDialog(show)
    // endregion
}
