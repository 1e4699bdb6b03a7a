/*
 * Overlay that appears only while playerUIState is PlayerError and shows a message for the kind of
 * error. onViewCreated checks that the body, header and play button exist. It wires the play
 * button to set Loading and refresh the current item, and observes the UI state for the rest of
 * the view's lifetime. The message prefers a non-empty PlayApiError message and otherwise uses the
 * string resource chosen for the exception type.
 */
package no.midedex.app.localplayer.controls

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import no.midedex.player.exceptions.PlayerException
import chromecast.ClickHandler
import org.koin.android.ext.android.inject
import no.midedex.player.Player
import no.midedex.player.PlayerAction
import no.midedex.player.PlayerUIState
import playerui.OverlayFragment
import no.midedex.app.R
import androidx.viewbinding.ViewBindings

class PlayerError : OverlayFragment(R.layout.player_error) {
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        view.setOnClickListener(ClickHandler())

        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The root cast comes after the child lookups, so a missing child is reported before a
        // wrong root type.
        val message = ViewBindings.findChildViewById<View>(view, R.id.body) as TextView? ?: missing(R.id.body)
        ViewBindings.findChildViewById<View>(view, R.id.header) as TextView? ?: missing(R.id.header)
        val goBack = ViewBindings.findChildViewById<View>(view, R.id.play_button) as Button? ?: missing(R.id.play_button)
        view as ConstraintLayout
        // first is the body text and second is the play button.
        val viewHolder = Pair(message, goBack)

        goBack.setOnClickListener {
            // The error is cleared and the current item is played again.
            player.setPlayerUIState(PlayerUIState.Loading)
            // Loading is set first, so the observer below hides this overlay before the refresh
            // starts.
            player.refreshNowPlaying()
        }

        // Bound to the view lifecycle, so updates stop when the view is destroyed.
        val status = player.playerUIState
        status.observe(viewLifecycleOwner, Observer { state ->
            // Shown only in the error state, with the message for the kind of error.
            if (state is PlayerUIState.PlayerError) {
                val error = state.playbackError
                // This when is used as an expression with no else, so every PlayerException
                // subtype must be listed, and a new subtype stops compilation here.
                errorCode = when (error) {
                    is PlayerException.BehindLiveWindow -> R.string.player_error_behind_live_window
                    is PlayerException.LicenseExpired -> R.string.player_error_license_expired
                    is PlayerException.PlayApiError, is PlayerException.Other -> R.string.player_error_other
                }
                // Example: a PlayApiError with an empty or null message falls back to
                // player_error_other. Other types always use their resource string.
                viewHolder.first.text = (error as? PlayerException.PlayApiError)?.message?.takeIf { it.isNotEmpty() }
                    ?: getString(errorCode)
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        })
    }

    /**
     * Last chosen string resource. It is 0 until the first error state arrives.
     */
    var errorCode = 0

    val client: Player by inject()

    val player: Player by lazy { client }
}
