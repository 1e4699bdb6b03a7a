/*
 * Wires a Chromecast control's audio-track button: a click passes every audio track's language to
 * showTrackDialog, and the chosen string goes to chromecast.setAudioTrack.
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

class AudioTrackButton :
    ControlButton(R.layout.chromecast_audio_track_button) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws with the resource name if the layout lacks the button, so a broken layout fails
        // at view creation instead of on first use.
        val button = ViewBindings.findChildViewById(view, R.id.chromecast_controller_audio_track_button) as AppCompatImageButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.chromecast_controller_audio_track_button)
            )
        // The layout root is expected to be a LinearLayout
        view as LinearLayout
        button.setOnClickListener {
            // orEmpty turns a null track list into an empty one; the language string is the value
            // that setAudioTrack later receives.
            showTrackDialog(chromecast.audioTracks.value.orEmpty().map { it.language }) { AudioTrackSelectCoroutine(it) }
        }
    }

    // Applies the chosen audio track on the Chromecast
    suspend fun AudioTrackSelectCoroutine(audiotrack: String) {
        chromecast.setAudioTrack(audiotrack, AudioTrackFailureLogger)
    }

    /**
     * Passed to setAudioTrack as its callback; invoking it only writes a debug log.
     */
    private object AudioTrackFailureLogger : () -> Unit {
        override fun invoke() {
            Logger.d("Failed to set audiotrack")
        }
    }
}
