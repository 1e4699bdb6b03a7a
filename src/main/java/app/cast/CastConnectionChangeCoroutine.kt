/*
 * Reacts to a cast connection state change by driving CastController2 and its view model. On
 * CONNECTED it stores the fetched custom data in castSession, registers the connected listeners,
 * and then asks the receiver for its player state. On NOT_CONNECTED it reconfigures the controller
 * and resets the view model, and it ignores every other state.
 */
package app.cast

import app.cast.messages.RequestType
import app.cast.models.CastConnectionState
import app.logging.Logger3
import no.midedex.chromecast.messagebus.BaseRequestEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CastConnectionChangeCoroutine(
    private val connectionState: CastConnectionState,
    private val routeState: CastController2
) {
    suspend fun change() {
        val viewModel = this@CastConnectionChangeCoroutine.routeState.viewModel

        Logger3.logger.debugMessage("onCastConnectionChanged -> ${this@CastConnectionChangeCoroutine.connectionState}")

        when (this@CastConnectionChangeCoroutine.connectionState) {
            CastConnectionState.CONNECTED -> {
                this@CastConnectionChangeCoroutine.routeState.fetchCustomData()
                    .also { viewModel.castSession.value = it }

                // withContext suspends until addConnectedListeners returns on the main thread, so
                // the player state request below is sent only after the listeners are added.
                withContext(Dispatchers.Main) {
                    this@CastConnectionChangeCoroutine.routeState.addConnectedListeners()
                }

                this@CastConnectionChangeCoroutine.routeState.sendRequest(
                    BaseRequestEvent(RequestType.CAST_PLAYER_STATE_REQUEST, null)
                )
            }
            CastConnectionState.NOT_CONNECTED -> {
                this@CastConnectionChangeCoroutine.routeState.configure()
                viewModel.resetState()
            }
            else -> Unit
        }
    }
}
