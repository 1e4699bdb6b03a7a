/*
 * Base fragment for player controls that makes its root view focusable before the subclass's view
 * setup runs. Focus on the view keeps the player's controls showing.
 */
package no.midedex.app.localplayer.controls

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import no.midedex.player.Player
import no.midedex.player.PlayerUIState
import org.koin.android.ext.android.inject
import timber.log.Timber

open class PlaybackControl(layoutRes: Int) : Fragment(layoutRes) {

    protected val player: Player by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setFocusability(view, player)

        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        /**
         * Gaining focus switches the player to the controls state and keeps them visible, and
         * losing focus lets them hide automatically.
         */
        fun setFocusability(view: View, player: Player) {
            view.isFocusableInTouchMode = true
            view.isFocusable = true
            view.setOnFocusChangeListener { v, hasFocus ->
                Timber.d("View: $v onFocus: $hasFocus")

                if (hasFocus) {
                    player.setPlayerUIState(PlayerUIState.PlayerControls())
                    player.keepControlsVisible()
                } else {
                    player.autoHideControls()
                }
            }
        }
    }
}
