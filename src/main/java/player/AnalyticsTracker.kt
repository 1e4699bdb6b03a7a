/*
 * Sends playback analytics to the logger: a stream-or-widget event when a new title or channel
 * starts being tracked, and consumption updates that carry a player event name and the seconds
 * since the previous report. onPlaybackStateChanged drives the reporting. PLAYING stamps the start
 * time and launches a keep-alive coroutine, while PAUSED, STOPPED and ENDED first report their
 * event, then cancel that coroutine and clear the time. currentPosition is shared by these calls
 * and the keep-alive loop, and each report moves it to now. Consumption updates are keyed on the
 * view model's nowPlaying item, not on the tracked item.
 */
package player

import analytics.AnalyticsLogger
import androidx.core.os.bundleOf
import app.analytics2.ConsumptionUpdateEvent
import app.analytics2.DeviceType
import app.analytics2.PlaybackEvent
import app.analytics2.StreamOrWidgetEvent
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.logging.Logger3
import app.time.Clock
import app.time.EpochSeconds
import app.time.Minutes
import time.SystemClock
import time.toSeconds

class AnalyticsTracker(
    val analyticsSink: AnalyticsLogger,
    val state: PlayerViewModel
) {
    companion object {
        /**
         * Interval between KEEP_ALIVE reports while playing.
         */
        val TICKER = Minutes(15)
    }

    // Time of the last reported player event, used to compute the reported duration.
    var currentPosition: EpochSeconds? = null
    /**
     * Last item passed to trackItem, compared by equality so a repeated item sends no second
     * event; the controller clears it on release.
     */
    var currentMoment: PlayerItem? = null
    /**
     * Keep-alive coroutine started on PLAYING; it is cancelled on pause, stop, end or a later
     * PLAYING.
     */
    var job: Job? = null
    /**
     * Always true here, so every event is tagged DeviceType.MOBILE.
     */
    val isMobile = true
    /**
     * SupervisorJob keeps one failed keep-alive child from cancelling the scope, so later PLAYING
     * states can still launch loops.
     */
    val scope: CoroutineScope = CoroutineScope(
        Dispatchers.Default + SupervisorJob() + CoroutineName(PlayerAnalytics::class.java.name)
    )
    val clock: Clock = SystemClock()

    fun trackItem(item: PlayerItem?) {
        // An item equal to the current one is ignored; trailers and null reach the else branch but
        // are still recorded below.
        if (currentMoment != item) {
            when (item) {
                is TitleItem -> {
                    val streamingDevice =
                        if (isMobile) DeviceType.MOBILE else DeviceType.TV
                    analyticsSink.logEvent(
                        StreamOrWidgetEvent(
                            item.title,
                            streamingDevice
                        )
                    )
                }

                is ChannelItem -> {
                    val streamingDevice =
                        if (isMobile) DeviceType.MOBILE else DeviceType.TV
                    analyticsSink.logEvent(
                        StreamOrWidgetEvent(
                            item.channel,
                            streamingDevice
                        )
                    )
                }

                else -> {
                    Logger3.debug("Not sending analytics events for Trailers.")
                }
            }
            currentMoment = item
        }
    }

    fun onPlaybackStateChanged(playbackState: PlaybackState) {
        when (playbackState) {
            PlaybackState.ENDED -> {
                // Sent before currentPosition is cleared so the reported duration still covers the
                // time since the last report.
                sendPlayerEvent(PlaybackEvent.END)
                job?.cancel(null)
                currentPosition = null
            }

            PlaybackState.PLAYING -> {
                // Any earlier loop is cancelled first so two loops never report at once.
                job?.cancel(null)
                // Reset before launching, so the first KEEP_ALIVE, one TICKER later, reports about
                // 900 seconds.
                currentPosition = clock.now()
                job = scope.launch { keepAliveLoop(this@AnalyticsTracker) }
            }

            PlaybackState.PAUSED -> {
                sendPlayerEvent(PlaybackEvent.PAUSE)
                job?.cancel(null)
                currentPosition = null
            }

            PlaybackState.STOPPED -> {
                sendPlayerEvent(PlaybackEvent.STOP)
                job?.cancel(null)
                currentPosition = null
            }

            else -> Unit
        }
    }

    /**
     * Example: PLAYING at 1000 s, then a KEEP_ALIVE at 1900 reports 900 and moves currentPosition
     * to 1900; a PAUSE at 1960 then reports 60. With no start time recorded, the duration is 0.
     */
    fun sendPlayerEvent(m_: PlaybackEvent) {
        when (val mediaItem = state.nowPlaying.value) {
            is TitleItem -> {
                val streamingDevice = if (isMobile) DeviceType.MOBILE else DeviceType.TV
                val now = clock.now()
                val last = currentPosition
                val duration = if (last != null) now.minus(last) else 0.toSeconds()
                // Advancing the mark keeps consecutive reports from counting the same interval
                // twice.
                currentPosition = now
                val event = ConsumptionUpdateEvent(mediaItem.title, streamingDevice)
                // The event name and the duration, as an Int, are added to the event's own bundle.
                event.bundle.putAll(
                    bundleOf(
                        "player_event" to m_.event,
                        "duration" to duration.secondsAsInt
                    )
                )
                analyticsSink.logEvent(event)
            }

            is ChannelItem -> {
                val streamingDevice = if (isMobile) DeviceType.MOBILE else DeviceType.TV
                val now = clock.now()
                val last = currentPosition
                val duration = if (last != null) now.minus(last) else 0.toSeconds()
                currentPosition = now
                val event = ConsumptionUpdateEvent(mediaItem.channel, streamingDevice)
                event.bundle.putAll(
                    bundleOf(
                        "player_event" to m_.event,
                        "duration" to duration.secondsAsInt
                    )
                )
                analyticsSink.logEvent(event)
            }

            is Trailer -> {}
            // When nothing is playing, nothing is reported and currentPosition is left unchanged.
            null -> Unit
        }
    }
}
