package no.midedex.app.localplayer.controls

import android.os.Bundle
import android.view.View
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Observer
import chromecast.ClickHandler
import org.koin.android.ext.android.inject
import no.midedex.player.Player
import no.midedex.player.PlayerUIState
import playerui.OverlayFragment
import views.ViewLookup

class PlaybackControls : OverlayFragment(2131558576) {
    var controlsVisibility: PlayerUIState? = null

    /**
     * Holds views from this layout, so it lives only between onViewCreated and onDestroyView.
     */
    var mediaSession: Triple<View, ConstraintLayout, View>? = null

    var controlsShown: Boolean = false

    val client: Player by inject()

    val player: Player by lazy { client }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view so the destroyed layout's views are not kept.
        mediaSession = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // A click listener makes the root clickable, so taps on the overlay do not reach views
        // beneath it.
        view.setOnClickListener(ClickHandler())

        // Fails with the resource name, so a layout without a required child names the missing ID.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Required child views are checked in layout order; the first missing one is reported.
        ViewLookup.findChildView(view, 2131361916) as FragmentContainerView? ?: missing(2131361916)
        ViewLookup.findChildView(view, 2131361933) as FragmentContainerView? ?: missing(2131361933)
        ViewLookup.findChildView(view, 2131361939) as FragmentContainerView? ?: missing(2131361939)
        val upperView = ViewLookup.findChildView(view, 2131361940) ?: missing(2131361940)
        ViewLookup.findChildView(view, 2131361963) as FragmentContainerView? ?: missing(2131361963)
        ViewLookup.findChildView(view, 2131362029) as FragmentContainerView? ?: missing(2131362029)
        ViewLookup.findChildView(view, 2131362171) as FragmentContainerView? ?: missing(2131362171)
        ViewLookup.findChildView(view, 2131362371) as FragmentContainerView? ?: missing(2131362371)
        ViewLookup.findChildView(view, 2131362428) as FragmentContainerView? ?: missing(2131362428)
        // The root must be a LinearLayout. This cast runs after the earlier lookups, so a
        // missing child is reported first.
        view as LinearLayout
        val controlsLayout = ViewLookup.findChildView(view, 2131362431) as ConstraintLayout? ?: missing(2131362431)
        ViewLookup.findChildView(view, 2131362489) as FragmentContainerView? ?: missing(2131362489)
        ViewLookup.findChildView(view, 2131362513) as FragmentContainerView? ?: missing(2131362513)
        ViewLookup.findChildView(view, 2131362514) as FragmentContainerView? ?: missing(2131362514)
        ViewLookup.findChildView(view, 2131362545) as FragmentContainerView? ?: missing(2131362545)
        ViewLookup.findChildView(view, 2131362588) as FragmentContainerView? ?: missing(2131362588)
        val lowerView = ViewLookup.findChildView(view, 2131362609) ?: missing(2131362609)
        ViewLookup.findChildView(view, 2131362657) as FragmentContainerView? ?: missing(2131362657)

        mediaSession = Triple(upperView, controlsLayout, lowerView)
        view.setOnTouchListener { _, event ->
            // A tap on the player shows the controls, or hides them when they are showing.
            if (event.action == MotionEvent.ACTION_UP) {
                if (controlsVisibility?.isShowingUI == true) {
                    player.setPlayerUIState(PlayerUIState.Hidden)
                } else {
                    player.setPlayerUIState(PlayerUIState.PlayerControls())
                }
            }
            true
        }
        val status = player.playerUIState
        // Bound to the view lifecycle, so updates stop when the view is destroyed and resume for a
        // new view.
        status.observe(viewLifecycleOwner, Observer { state ->
            // The controls show in the controls state and when start over is offered (a live
            // channel has just started); loading, errors, the kick screen and the channel list
            // hide them.
            controlsVisibility = state
            controlsLayout.visibility =
                if (state is PlayerUIState.PlayerControls || state is PlayerUIState.StartOver) View.VISIBLE else View.GONE
        })
    }
}
