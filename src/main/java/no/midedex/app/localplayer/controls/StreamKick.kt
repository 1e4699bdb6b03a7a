/*
 * Overlay that is visible only while playerUIState is Kicked. onViewCreated checks that the body,
 * header and play button exist. The play button pauses playback and sets the state to Hidden. The
 * view-bound observer toggles the root's visibility from the state.
 */
package no.midedex.app.localplayer.controls

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import chromecast.ClickHandler
import no.midedex.app.R
import org.koin.android.ext.android.inject
import no.midedex.player.Player
import no.midedex.player.PlayerAction
import no.midedex.player.PlayerUIState
import playerui.OverlayFragment
import androidx.viewbinding.ViewBindings

class StreamKick : OverlayFragment(R.layout.player_stream_kick) {
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        view.setOnClickListener(ClickHandler())

        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        ViewBindings.findChildViewById<View>(view, R.id.body) as TextView? ?: missing(R.id.body)
        ViewBindings.findChildViewById<View>(view, R.id.header) as TextView? ?: missing(R.id.header)
        val goBack = ViewBindings.findChildViewById<View>(view, R.id.play_button) as Button? ?: missing(R.id.play_button)
        // The root cast runs after the child checks, so a missing child is reported before a wrong
        // root type.
        view as ConstraintLayout

        goBack.setOnClickListener {
            // The stream stays stopped and the player goes idle behind the closed screen.
            player.setPlayerAction(PlayerAction.Pause)
            // Pause is sent before Hidden. Hidden then makes the observer below hide this overlay.
            player.setPlayerUIState(PlayerUIState.Hidden)
        }

        // Bound to the view lifecycle, so visibility updates stop when the view is destroyed.
        val status = player.playerUIState
        status.observe(viewLifecycleOwner, Observer { state ->
            view.visibility = if (state is PlayerUIState.Kicked) View.VISIBLE else View.GONE
        })
    }

    val client: Player by inject()

    val player: Player by lazy { client }
}
