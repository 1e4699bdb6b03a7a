/*
 * Toggles playback for a PlayPause action from the view model's castPlayerState: PLAYING or
 * BUFFERING pauses, and any other value plays. The helper call runs on the main thread, and other
 * actions do nothing.
 */
package app.cast

import app.cast.models.CastPlaybackState
import no.midedex.chromecast.models.PlayerAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlayPauseActionCoroutine(private val action: PlayerAction, private val controller: CastController2) {
    suspend fun perform() {
        val state = this@PlayPauseActionCoroutine.controller.viewModel.castPlayerState.value

        val castHelper = this@PlayPauseActionCoroutine.controller.castHelper

        when (this@PlayPauseActionCoroutine.action) {
            is PlayerAction.PlayPause -> when (state) {
                CastPlaybackState.PLAYING,
                CastPlaybackState.BUFFERING -> withContext(Dispatchers.Main) { castHelper.pause() }
                else -> withContext(Dispatchers.Main) { castHelper.play() }
            }
        }
    }
}
