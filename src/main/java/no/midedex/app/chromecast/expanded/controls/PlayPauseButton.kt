/*
 * Shows one image button that toggles cast playback and keeps its icon in step with the cast
 * player state. A click pauses when the state is PLAYING and plays in every other state. Each
 * state change swaps between the pause and play icons. onViewCreated must run before
 * castPlayerStateChanged, because it fills the lateinit playPauseIcon.
 */
package no.midedex.app.chromecast.expanded.controls

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import no.midedex.app.chromecast.ControlButton
import no.midedex.chromecast.models.CastPlayerState
import com.strimmobile.R
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

open class PlayPauseButton : ControlButton(R.layout.chromecast_controller_play_pause_button) {

    lateinit var playPauseIcon: AppCompatImageButton

    /**
     * Final, so subclasses cannot skip the lookup that fills playPauseIcon; a layout without the
     * button throws a NullPointerException naming the resource.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val button = ViewBindings.findChildViewById<AppCompatImageButton>(
            view,
            R.id.chromecast_controller_play_pause_button
        ) ?: throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(R.id.chromecast_controller_play_pause_button)
        )
        // The root of this layout is a FrameLayout
        view as FrameLayout
        playPauseIcon = button
        playPauseIcon.setOnClickListener {
            // Only PLAYING leads to pause(); every other state, BINGE_COUNTDOWN included, calls
            // play().
            if (chromecast.castPlayerState.value == CastPlayerState.PLAYING) chromecast.pause() else chromecast.play()
        }
    }

    final override fun castPlayerStateChanged(castPlayerState: CastPlayerState) {
        // Returns without touching the icon when the fragment has no context.
        val playerState = getContext() ?: return
        val pauseIcon =
            when (castPlayerState) {
                // BINGE_COUNTDOWN shares the pause icon with PLAYING; all remaining states show
                // play.
                CastPlayerState.PLAYING,
                CastPlayerState.BINGE_COUNTDOWN -> R.drawable.icon_pause_circle

                else -> R.drawable.icon_play_circle
            }

        playPauseIcon.setImageDrawable(
            ContextCompat.getDrawable(playerState, pauseIcon)
        )
    }
}
