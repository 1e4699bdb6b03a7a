/*
 * Maps a cast route state onto the view model's displayMode: CONNECTED shows the minified display
 * and any other route state hides it.
 */
package app.cast

import app.cast.models.CastRouteState
import app.cast.models.DisplayMode
import app.logging.Logger3

class CastRouteStateCoroutine(private val routeState: CastRouteState, private val controller: CastController2) {

    suspend fun update() {
        Logger3.logger.debugMessage("onCastRouteStateChanged -> ${this@CastRouteStateCoroutine.routeState}")

        val viewModel = this@CastRouteStateCoroutine.controller.viewModel

        when (this@CastRouteStateCoroutine.routeState) {
            CastRouteState.CONNECTED -> {
                viewModel.displayMode.value = DisplayMode.MINIFIED
            }
            else -> {
                viewModel.displayMode.value = DisplayMode.HIDDEN
            }
        }
    }
}
