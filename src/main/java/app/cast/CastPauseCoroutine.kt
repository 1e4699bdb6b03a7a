/*
 * Handles onPause by running handlePause on the main thread first, and only after it returns
 * checks the connection state, calling configure when the manager is still CONNECTED.
 */
package app.cast

import app.cast.models.CastConnectionState
import app.logging.Logger3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CastPauseCoroutine(private val manager: CastManager) {
    suspend fun pause() {
        Logger3.logger.debugMessage("onPause")

        withContext(Dispatchers.Main) {
            this@CastPauseCoroutine.manager.handlePause()
        }

        if (this@CastPauseCoroutine.manager.isCurrentState(CastConnectionState.CONNECTED)) {
            this@CastPauseCoroutine.manager.configure()
        }
    }
}
