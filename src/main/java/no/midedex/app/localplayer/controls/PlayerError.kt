package no.midedex.app.localplayer.controls

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import bindings.ErrorViews
import chromecast.ClickHandler
import app.dialog.ClickRouter
import org.koin.android.ext.android.inject
import player.LocalPlayer
import player.Player
import player.PlayerClient
import playerui.OverlayFragment
import rendering.ErrorStateCallback
import views.ViewLookup

class PlayerError : OverlayFragment(2131558573) {
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // A click listener makes the root clickable, so taps on the overlay do not reach views
        // beneath it.
        view.setOnClickListener(ClickHandler())

        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Only the message and back button are kept. The other text view is still required, so a
        // missing one fails here.
        val message = ViewLookup.findChildView(view, 2131361936) as TextView? ?: missing(2131361936)
        ViewLookup.findChildView(view, 2131362182) as TextView? ?: missing(2131362182)
        val goBack = ViewLookup.findChildView(view, 2131362427) as Button? ?: missing(2131362427)
        // The root must be a ConstraintLayout, checked after the child lookups.
        view as ConstraintLayout
        val viewHolder = ErrorViews(message, goBack)

        goBack.setOnClickListener(ClickRouter(this, 6))

        // Assumes a LocalPlayer. Bound to the view lifecycle, so updates stop when the view is
        // destroyed.
        val status = (player as LocalPlayer).state.status
        status.observe(viewLifecycleOwner, Observer(ErrorStateCallback(this, view, viewHolder, 10)))
    }

    var errorCode = 0

    val client: PlayerClient by inject()

    val player: Player by lazy { client.player }
}
