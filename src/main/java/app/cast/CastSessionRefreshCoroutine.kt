/*
 * Refreshes the session on r0_2.b and then returns loadData's result; the manager must be a
 * CastController2 or the cast throws ClassCastException.
 */
package app.cast

import G9.r0_2
import kotlinx.coroutines.withContext

class CastSessionRefreshCoroutine(private val manager: CastManager) {
    suspend fun refresh(): Any? {
        withContext(r0_2.b) {
            (this@CastSessionRefreshCoroutine.manager as CastController2).refreshSession()
        }

        return this@CastSessionRefreshCoroutine.manager.loadData()
    }
}
