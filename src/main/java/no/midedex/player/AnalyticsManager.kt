/*
 * Reports playback analytics by observing the view model's now-playing and playback-state LiveData
 * once init is called. A new playable sends a PlayContent event for VOD or Live. PAUSED, STOPPED
 * and ENDED send a ConsumptionUpdate and stop timing, while PLAYING starts a coroutine that sends
 * a KEEP_ALIVE update every 15 minutes. Each update carries the seconds since the previous one:
 * trackDuration sets lastUpdate, secondsSinceLastUpdate moves it forward and stopTrackDuration
 * clears it. The job and lastUpdate are guarded by locking on the manager.
 */
package no.midedex.player

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import no.midedex.analytics.Analytics
import no.midedex.analytics.events.ConsumptionUpdate
import no.midedex.analytics.events.PlayContent
import no.midedex.analytics.events.PlayerEvent
import no.midedex.analytics.events.StreamingDevice
import no.midedex.api.models.epg.ITVChannel
import no.midedex.utils.Clock
import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.utils.DispatcherProvider
import no.midedex.utils.EpochSeconds
import no.midedex.utils.IClock
import no.midedex.utils.Seconds
import no.midedex.utils.asMinutes
import no.midedex.utils.asSeconds
import no.midedex.utils.delay
import timber.log.Timber

class AnalyticsManager(
    private val analytics: Analytics,
    private val playbackViewModel: PlaybackViewModel,
    private val isMobile: Boolean,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
    private val scope: CoroutineScope = CoroutineScope(dispatcherProvider.default() + SupervisorJob()),
    private val clock: IClock = Clock()
) {
    /**
     * Keep-alive coroutine; consumptionActive reports whether it is still running.
     */
    private var job: Job? = null
    /**
     * Last playable seen by onNowPlayingChange, used to skip repeat PlayContent events; release
     * clears it so the same playable is reported again later.
     */
    private var previousPlayable: Playable? = null

    /**
     * Start of the current interval; null means no interval is running, so the next update reports
     * zero seconds.
     */
    private var lastUpdate: EpochSeconds? = null

    fun init(lifecycleOwner: LifecycleOwner) {
        playbackViewModel.nowPlaying.observe(lifecycleOwner, ::onNowPlayingChange)
        playbackViewModel.playbackState.observe(lifecycleOwner, ::onPlaybackStateChange)
    }

    fun release() {
        previousPlayable = null
        // STOP is only sent while the keep-alive job runs, so releasing after a pause or stop
        // sends no second update.
        if (consumptionActive()) {
            trackConsumptionUpdate(PlayerEvent.STOP)
            stopTrackDuration()
        }
    }

    /**
     * BACKGROUND is sent if the state is PLAYING or the job is active, and timing stops in every
     * case.
     */
    fun stop() {
        if (playbackViewModel.playbackState.value == PlaybackState.PLAYING || consumptionActive()) {
            trackConsumptionUpdate(PlayerEvent.BACKGROUND)
        }
        stopTrackDuration()
    }

    /**
     * Sends a PlayContent event only when the playable has changed since the last call.
     */
    internal fun onNowPlayingChange(playable: Playable?) {
        if (previousPlayable != playable) {
            when (playable) {
                is Playable.VOD -> {
                    analytics.track(PlayContent(playable.title, getStreamingDevice(isMobile)))
                }
                is Playable.Live -> {
                    analytics.track(PlayContent(playable.channel as ITVChannel, getStreamingDevice(isMobile)))
                }
                else -> {
                    Timber.d("Not sending analytics events for Trailers.")
                }
            }
            previousPlayable = playable
        }
    }

    /**
     * Paused, stopped and ended report first and then clear lastUpdate, so the duration sent runs
     * up to the state change; other states are ignored.
     */
    internal fun onPlaybackStateChange(playbackState: PlaybackState) {
        when (playbackState) {
            PlaybackState.STOPPED -> {
                trackConsumptionUpdate(PlayerEvent.STOP)
                stopTrackDuration()
            }
            PlaybackState.ENDED -> {
                trackConsumptionUpdate(PlayerEvent.END)
                stopTrackDuration()
            }
            PlaybackState.PAUSED -> {
                trackConsumptionUpdate(PlayerEvent.PAUSE)
                stopTrackDuration()
            }
            PlaybackState.PLAYING -> {
                trackDuration()
            }
            else -> {}
        }
    }

    /**
     * Reads the current playable from the view model, not previousPlayable; for anything other
     * than VOD or Live nothing is sent and lastUpdate is left unchanged.
     */
    private fun trackConsumptionUpdate(playerEvent: PlayerEvent) {
        when (val nowPlaying = playbackViewModel.nowPlaying.value) {
            is Playable.VOD -> {
                analytics.track(
                    ConsumptionUpdate(
                        nowPlaying.title,
                        getStreamingDevice(isMobile),
                        playerEvent,
                        secondsSinceLastUpdate()
                    )
                )
            }
            is Playable.Live -> {
                analytics.track(
                    ConsumptionUpdate(
                        nowPlaying.channel as ITVChannel,
                        getStreamingDevice(isMobile),
                        playerEvent,
                        secondsSinceLastUpdate()
                    )
                )
            }
            else -> {}
        }
    }

    private fun getStreamingDevice(isMobile: Boolean) = if (isMobile) StreamingDevice.MOBILE else StreamingDevice.TV

    /**
     * Locked because the keep-alive coroutine calls this from the default dispatcher while
     * observers call it from the main thread.
     */
    @Synchronized
    internal fun secondsSinceLastUpdate(): Seconds {
        val now = clock.nowInSeconds()
        // Example: lastUpdate 1000 and now 1900 give 900 seconds, and lastUpdate becomes 1900 for
        // the next interval.
        val result = lastUpdate?.let { now.minus(it) } ?: 0.asSeconds()
        lastUpdate = now

        return result
    }

    internal fun consumptionActive(): Boolean =
        job?.isActive ?: false

    @Synchronized
    private fun stopTrackDuration() {
        job?.cancel()
        lastUpdate = null
    }

    @Synchronized
    private fun trackDuration() {
        // Cancels any earlier loop so repeated PLAYING states never run two keep-alive loops.
        job?.cancel()
        lastUpdate = clock.nowInSeconds()

        job = scope.launch {
            while (isActive) {
                delay(PERIOD_15_MIN)

                // Takes the same lock as stopTrackDuration and checks isActive again, so no
                // KEEP_ALIVE is sent once the job has been cancelled.
                synchronized(this@AnalyticsManager) {
                    if (isActive) {
                        trackConsumptionUpdate(PlayerEvent.KEEP_ALIVE)
                    }
                }
            }
        }
    }

    companion object {
        private val PERIOD_15_MIN = 15.asMinutes()
    }
}
