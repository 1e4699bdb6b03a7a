/*
 * Reads the playback state on the main thread and copies its position, range start and range end
 * into the view model. A null state sets currentPosition to null and leaves rangeStart and
 * duration unchanged.
 */
package app.cast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlaybackStateUpdateCoroutine(private val manager: CastManager) {
    suspend fun update() {
        val castHelper = this@PlaybackStateUpdateCoroutine.manager.castHelper
        val controller = withContext(Dispatchers.Main) { castHelper.fetchPlaybackState() }
        val viewModel = this@PlaybackStateUpdateCoroutine.manager.viewModel

        viewModel.currentPosition.value = controller?.position
        controller?.range?.let {
            viewModel.rangeStart.value = it.start
            viewModel.duration.value = it.end
        }
    }
}
