package app.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs the watcher's check on the main dispatcher every 150 ms until the scope is cancelled.
 */
class PollCoroutine(
    val watcher: PlaybackWatcher
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each tick launches a new job without waiting for the last one. delay throws on
        // cancellation, which ends the loop.
        while (true) {
            scope.launch(Dispatchers.Main, block = WatcherRunnable(watcher))
            delay(150L)
        }
    }
}
