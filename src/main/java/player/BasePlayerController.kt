/*
 * Shared base for player controllers that turns a chosen item into a playback request and tears
 * playback down again, with all player state held in the PlayerViewModel's LiveData. startPlayback
 * resets that state, then either posts a missing-link error or loads the play link on the IO
 * dispatcher. releaseResources detaches the four observers, notifies the WebSocket client and
 * streaming session, flushes pending progress and stops analytics. reset calls it and then clears
 * every LiveData. Several members set LiveData values directly, so they must run on the main
 * thread.
 */
package player

import analytics.AnalyticsLogger
import android.app.Activity
import android.content.Context
import android.view.WindowManager
import androidx.lifecycle.viewModelScope
import controller.PlayerController
import app.analytics2.PlaybackEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.logging.Logger3
import no.midedex.api.ApiWrapper
import no.midedex.api.RequestStatus
import no.midedex.api.interceptors.StreamingSessionInterceptor
import no.midedex.player.exceptions.MissingPlayLink
import no.midedex.utils.preferenceStorage.PreferenceStorageDatabase
import no.midedex.wss.StreamingKickListener
import no.midedex.wss.WSSClient
import app.time.Clock
import app.time.CoroutineScopeProvider
import app.time.EpochMillis
import app.time.EpochSeconds
import app.time.Seconds

/**
 * reset casts this to PlayerController, so a subclass that does not implement it fails there with
 * a ClassCastException.
 */
abstract class BasePlayerController(
    val state: PlayerViewModel,
    val preferences: PreferenceStorageDatabase,
    val streamingSession: StreamingSessionInterceptor,
    wrapper: ApiWrapper,
    val wssClient: WSSClient,
    trackingService: AnalyticsLogger,
    val clock: Clock,
    coroutineScopeProvider: CoroutineScopeProvider
) : PlaybackController, StreamingKickListener {

    var context: Context? = null
    var isPlaybackActive: Boolean = false

    // Supplies the activity whose window keeps the screen on during playback.
    var screenState: () -> Activity? = { null }
    val streamController = ProgressTracker(state, wrapper)
    val analyticsTracker = AnalyticsTracker(trackingService, state)
    /**
     * Four handlers share this controller and are told apart by their index; releaseResources
     * removes each one from the LiveData it observes.
     */
    val eventObserver = PlaybackEventHandler(this, 0)
    val playerObserver = PlaybackEventHandler(this, 1)
    val progressObserver = PlaybackEventHandler(this, 2)
    val errorObserver = PlaybackEventHandler(this, 3)

    fun startPlayback(item: PlayerItem) {
        // Checked before nowPlaying is replaced, because currentMoment() only reports a time while
        // a channel is playing.
        if (state.nowPlaying.value is ChannelItem) {
            wssClient.streamStopped(currentMoment())
        }

        state.playerMoment.postValue(null)
        // The direct set clears the moment at once; the posted null also arrives later on the main
        // thread.
        state.playerMoment.value = null
        state.nowPlaying.value = item
        // Drops back to idle only when not already idle, so no redundant Idle command is
        // processed.
        if (state.playerState.value != IdleState) {
            state.handleAction(PlayerCommand.Idle)
        }
        state.playbackState.value = PlaybackState.INITIAL

        when (item) {
            is ChannelItem -> {
                val channel = item.channel
                // A channel without a DASH play link cannot start; the error names its service.
                val href = channel._links.playDash?.href

                if (href == null) {
                    state.streamingProtocol.postValue(
                        RequestStatus.Error(
                            MissingPlayLink(
                                channel.serviceName
                            )
                        )
                    )
                } else {
                    // Loading runs on the IO dispatcher in the view model's scope, so it ends when
                    // the view model is cleared.
                    state.viewModelScope.launch(state.coroutineScopeProvider.io) {
                        state.loadPlayback(href)
                    }
                }
            }

            is Trailer -> state.streamingProtocol.postValue(RequestStatus.Success(item.trailer))

            is TitleItem -> {
                val title = item.title
                val href = title._links.playDash?.href

                if (href == null) {
                    state.streamingProtocol.postValue(
                        RequestStatus.Error(
                            MissingPlayLink(
                                title.id
                            )
                        )
                    )
                } else {
                    state.viewModelScope.launch(state.coroutineScopeProvider.io) {
                        state.loadPlayback(href)
                    }
                }

            }
        }
    }

    fun reset() {
        // Must run first, because it reads screenState and nowPlaying before the steps below clear
        // them.
        releaseResources()
        state.streamingProtocol.postValue(RequestStatus.Initial)
        state.playerState.postValue(ClosedState)
        state.playerActions.postValue(null)
        state.playbackState.postValue(PlaybackState.INITIAL)
        state.nowPlaying.postValue(null)
        state.playerMoment.postValue(null)
        state.audioTracks.postValue(null)
        state.subtitleTracks.postValue(null)
        state.videoTracks.postValue(null)
        state.playerError.postValue(null)
        context = null
        screenState = { null }
        val controller = this as PlayerController
        controller.audioCapabilities = null
        controller.coroutineScope.cancel(null)
        controller.releasePlayer()
    }

    /**
     * Returns null when nothing is playing, -1 for a title or trailer, and otherwise the channel
     * id.
     */
    fun currentChannelId(): Int? {
        val value = state.nowPlaying.value
        return value?.let { if (it is ChannelItem) it.channel.channelId else -1 }
    }

    /**
     * Returns null unless a channel is playing. Otherwise it returns the live moment's current
     * time in milliseconds, or the clock's present time when no live moment is set.
     */
    fun currentMoment(): EpochMillis? {
        if (state.nowPlaying.value !is ChannelItem) return null

        val playerMoment = state.playerMoment
        val live = if (playerMoment.value is LivePlayerMoment) playerMoment.value as LivePlayerMoment else null
        return live?.currentTime?.toEpochMillis() ?: clock.nowMillis()
    }

    fun postEvent(e: PlayerCommand) {
        // Set synchronously so that processActions sees this command.
        state.playerActions.value = e
        state.processActions()
    }

    fun releaseResources() {
        val activity = screenState()
        val window = activity?.window
        if (activity != null && window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            Logger3.warn("Activity or window is null, cannot clear FLAG_KEEP_SCREEN_ON")
        }
        state.run {
            playerActions.removeObserver(eventObserver)
            streamingProtocol.removeObserver(playerObserver)
            playbackState.removeObserver(progressObserver)
            playbackState.removeObserver(errorObserver)
        }
        // Read before anything is reset, so a channel stream is reported stopped at its live
        // position; the value is null for items that are not channels.
        val currentMoment = currentMoment()
        wssClient.streamStopped(currentMoment)
        wssClient.removeStreamingKickListener(this)
        streamingSession.finishStreamingSession()
        // Pending progress is posted on the tracker's own scope, so teardown does not wait for it.
        streamController.scope.launch(streamController.coroutineScopeProvider.default) {
            streamController.postPendingProgress()
        }
        // Cleared so that trackItem sends a fresh stream event when the same item plays again.
        analyticsTracker.currentMoment = null
        val keepAlive = analyticsTracker.job
        // A keep-alive is active only while playing. currentPosition is cleared before STOP is
        // sent, so that report carries a duration of 0.
        if (keepAlive != null && keepAlive.isActive) {
            analyticsTracker.job?.cancel(null)
            analyticsTracker.currentPosition = null
            analyticsTracker.sendPlayerEvent(PlaybackEvent.STOP)
        }
    }

    override fun onStreamingKick(reason: String?) {
        // Switches to the main thread because LiveData values can only be set there; GlobalScope
        // keeps the update independent of any lifecycle.
        GlobalScope.launch(Dispatchers.Main) {
            state.playerState.value = KickedState(reason)
        }
    }

    abstract fun showLive(bufferedPosition: EpochSeconds, isLive: Boolean)

    abstract fun showVod(seek: Seconds)
}
