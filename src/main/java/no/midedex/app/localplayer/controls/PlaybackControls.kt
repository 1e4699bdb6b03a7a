/*
 * Overlay that holds the player's control fragments and shows or hides the controls wrapper
 * according to the player UI state. onViewCreated checks that every required child exists. It
 * keeps the bottom_controls, wrapper and top_controls views in mediaSession until the view is
 * destroyed. It turns taps on the root into UI state changes and observes playerUIState. The
 * observer records the latest state in controlsVisibility, which the touch listener reads, so a
 * tap toggles based on the last state seen.
 */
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
import androidx.viewbinding.ViewBindings
import no.midedex.app.R

class PlaybackControls : OverlayFragment(R.layout.player_playback_controls) {
    /**
     * Last state delivered by the observer. It is null before the first emission, and a tap then
     * shows the controls.
     */
    var controlsVisibility: PlayerUIState? = null

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    var mediaSession: Triple<View, ConstraintLayout, View>? = null

    var controlsShown: Boolean = false

    val client: Player by inject()

    val player: Player by lazy { client }

    override fun onDestroyView() {
        super.onDestroyView()
        mediaSession = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        view.setOnClickListener(ClickHandler())

        // Throws with the resource name of the missing id. Its Nothing return type lets each elvis
        // chain type-check without a cast.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Required child views are checked in layout order; the first missing one is reported.
        ViewBindings.findChildViewById<View>(view, R.id.asset_info) as FragmentContainerView? ?: missing(R.id.asset_info)
        ViewBindings.findChildViewById<View>(view, R.id.audio_language) as FragmentContainerView? ?: missing(R.id.audio_language)
        ViewBindings.findChildViewById<View>(view, R.id.bitrate) as FragmentContainerView? ?: missing(R.id.bitrate)
        val upperView = ViewBindings.findChildViewById<View>(view, R.id.bottom_controls) ?: missing(R.id.bottom_controls)
        ViewBindings.findChildViewById<View>(view, R.id.cast_asset_button) as FragmentContainerView? ?: missing(R.id.cast_asset_button)
        ViewBindings.findChildViewById<View>(view, R.id.currently_playing) as FragmentContainerView? ?: missing(R.id.currently_playing)
        ViewBindings.findChildViewById<View>(view, R.id.fullscreen_button) as FragmentContainerView? ?: missing(R.id.fullscreen_button)
        ViewBindings.findChildViewById<View>(view, R.id.my_list_button) as FragmentContainerView? ?: missing(R.id.my_list_button)
        ViewBindings.findChildViewById<View>(view, R.id.navigate_back) as FragmentContainerView? ?: missing(R.id.navigate_back)
        // The root must be a LinearLayout. This cast runs after the earlier lookups, so a
        // missing child is reported first.
        view as LinearLayout
        val controlsLayout = ViewBindings.findChildViewById<View>(view, R.id.playback_controls_wrapper) as ConstraintLayout? ?: missing(R.id.playback_controls_wrapper)
        ViewBindings.findChildViewById<View>(view, R.id.seek) as FragmentContainerView? ?: missing(R.id.seek)
        ViewBindings.findChildViewById<View>(view, R.id.show_channels_button) as FragmentContainerView? ?: missing(R.id.show_channels_button)
        ViewBindings.findChildViewById<View>(view, R.id.skip_back) as FragmentContainerView? ?: missing(R.id.skip_back)
        ViewBindings.findChildViewById<View>(view, R.id.skip_forward) as FragmentContainerView? ?: missing(R.id.skip_forward)
        ViewBindings.findChildViewById<View>(view, R.id.text_language) as FragmentContainerView? ?: missing(R.id.text_language)
        val lowerView = ViewBindings.findChildViewById<View>(view, R.id.top_controls) ?: missing(R.id.top_controls)
        ViewBindings.findChildViewById<View>(view, R.id.zoom_button) as FragmentContainerView? ?: missing(R.id.zoom_button)

        // Order: bottom_controls view, playback_controls_wrapper layout, top_controls view.
        mediaSession = Triple(upperView, controlsLayout, lowerView)
        view.setOnTouchListener { _, event ->
            // A tap on the player shows the controls, or hides them when they are showing.
            if (event.action == MotionEvent.ACTION_UP) {
                // A null state or one whose isShowingUI is false counts as hidden.
                if (controlsVisibility?.isShowingUI == true) {
                    player.setPlayerUIState(PlayerUIState.Hidden)
                } else {
                    player.setPlayerUIState(PlayerUIState.PlayerControls())
                }
            }
            // Returning true consumes every touch event on the root, not only ACTION_UP.
            true
        }
        val status = player.playerUIState
        status.observe(viewLifecycleOwner, Observer { state ->
            // The controls show in the controls state and when start over is offered (a live
            // channel has just started); loading, errors, the kick screen and the channel list
            // hide them.
            controlsVisibility = state
            // GONE rather than INVISIBLE, so the wrapper takes no space in the layout while
            // hidden.
            controlsLayout.visibility =
                if (state is PlayerUIState.PlayerControls || state is PlayerUIState.StartOver) View.VISIBLE else View.GONE
        })
    }
}
