/*
 * Runs after a chromecast route is selected: it registers the cast state listener on the main
 * thread and uses the state that call returns to decide whether to refresh the session. CONNECTED
 * refreshes at once, and CONNECTING re-reads castState and refreshes only if it is now CONNECTED.
 * Any other state logs a warning that includes the selection reason.
 */
package app.cast

import app.cast.models.CastConnectionState
import app.logging.Logger3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import G9.r0_2

class ChromecastRouteConnector(private val manager: CastManager, private val reason: Int) {
    suspend fun connect() {
        val castHelper = this@ChromecastRouteConnector.manager.castHelper
        val inState = withContext(Dispatchers.Main) { castHelper.addCastStateListener() }

        val state = CastConnectionState.fromInt(inState)

        when (state) {
            CastConnectionState.CONNECTED -> {
                withContext(r0_2.b) {
                    CastSessionRefreshCoroutine(this@ChromecastRouteConnector.manager).refresh()
                }
            }
            CastConnectionState.CONNECTING -> {
                // This is one re-read, not a wait: if the state is still CONNECTING here, nothing
                // is refreshed and no warning is logged.
                val state = withContext(Dispatchers.Main) { castHelper.castState }
                if (CastConnectionState.fromInt(state) == CastConnectionState.CONNECTED) {
                    withContext(r0_2.b) {
                        CastSessionRefreshCoroutine(this@ChromecastRouteConnector.manager).refresh()
                    }
                }
            }
            else -> {
                Logger3.logger.warnMessage("Selected chromecast route (reason: $reason), but connection failed.")
            }
        }
    }
}
