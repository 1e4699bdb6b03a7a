/*
 * Reports a KEEP_ALIVE event through the tracker every TICKER interval until cancelled, the first
 * one interval after launch.
 */
package player

import app.analytics2.PlaybackEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.keepAliveLoop(tracker: AnalyticsTracker) {
    while (isActive) {
        delay(AnalyticsTracker.TICKER.toMilliseconds())
        tracker.sendPlayerEvent(PlaybackEvent.KEEP_ALIVE)
    }
}
