/*
 * Owns a Default-dispatcher coroutine scope for a StateCollector and keeps the player through a
 * holder property; cancel stops all work in that scope.
 */
package app.player

import androidx.media3.exoplayer.ExoPlayer
import app.util.createWeakHolder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

class PlaybackWatcher(
    val stateCollector: StateCollector,
    player: ExoPlayer
) {
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)
    var player: Any? by createWeakHolder(player)

    fun cancel(message: String) {
        val exception = CancellationException(message, null)
        // Once cancelled, the scope starts nothing further.
        scope.cancel(exception)
    }
}
