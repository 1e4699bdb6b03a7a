/*
 * Wires a Chromecast control's subtitle button: a click passes every text track's language to
 * showTrackDialog, and the chosen string goes to chromecast.setTextTrack.
 */
package no.midedex.app.chromecast.expanded.controls

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import no.midedex.app.chromecast.ControlButton
import com.strimmobile.R
import app.logging.Logger
import androidx.viewbinding.ViewBindings

class TextTrackButton :
    ControlButton(R.layout.chromecast_text_track_button) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws with the resource name if the layout lacks the button, so a broken layout fails
        // at view creation instead of on first use.
        val button = ViewBindings.findChildViewById(view, R.id.chromecast_controller_text_track_button) as AppCompatImageButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.chromecast_controller_text_track_button)
            )
        // The layout root is expected to be a LinearLayout
        view as LinearLayout
        button.setOnClickListener {
            // orEmpty turns a null track list into an empty one; the language string is the value
            // that setTextTrack later receives.
            showTrackDialog(chromecast.textTracks.value.orEmpty().map { it.language }) { TextTrackSelectCoroutine(it) }
        }
    }

    // Applies the chosen text track on the Chromecast
    suspend fun TextTrackSelectCoroutine(texttrack: String) {
        chromecast.setTextTrack(texttrack, TextTrackFailureLogger)
    }

    /**
     * Passed to setTextTrack as its callback; invoking it only writes a debug log.
     */
    private object TextTrackFailureLogger : () -> Unit {
        override fun invoke() {
            Logger.d("Failed to set text track")
        }
    }
}
