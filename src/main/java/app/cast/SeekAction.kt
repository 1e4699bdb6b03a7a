/*
 * Seeks relative to the current position. The offset is added to the last known position, and the
 * seek runs on the main dispatcher.
 */
package app.cast

import app.playback.SeekMedia
import app.time.Seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SeekAction(private val host: CastPlaybackController,
                 private val playbackPosition: Seconds) {
    suspend operator fun invoke() {

        val currentPosition = host.playerState.currentPosition.value
        // If no current position is known yet, no seek is sent.
        currentPosition?.let {
            val seekTo = currentPosition.plus(playbackPosition)
            withContext(Dispatchers.Main) {
                SeekMedia(host.playbackRepository, seekTo).invoke()
            }
        }

    }

}
