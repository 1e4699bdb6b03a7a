/*
 * Calls updatePosition repeatedly, passing PositionPolling.interval to s_2.y between calls, and
 * checks before each pass whether its scope has been cancelled.
 */
package app.playback2

import com.google.common.util.concurrent.s_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class PlaybackPollingJob(val viewModel: PlayerViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            viewModel.updatePosition()
            s_2.y(PositionPolling.interval)
        }
    }
}
