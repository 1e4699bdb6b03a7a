/*
 * Seeks the cast media to the given absolute position without reading the current one, running the
 * seek on the main dispatcher.
 */
package app.cast

import app.playback.SeekMedia
import app.time.Seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendSessionAction (private val host: CastPlaybackController,
                         private val playbackPosition: Seconds) {
    suspend operator fun invoke() {

        withContext(Dispatchers.Main) {
            SeekMedia(host.playbackRepository, playbackPosition).invoke()
        }

    }
}
