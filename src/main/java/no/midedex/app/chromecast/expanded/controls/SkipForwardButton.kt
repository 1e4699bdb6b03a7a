/*
 * Shows a button that asks the cast session to jump forward on each click. Clicking adds
 * SKIP_SECONDS to seconds and calls skip. skip logs the amount, launches the skip with a copy of
 * it and puts seconds back to DEFAULT_SECONDS.
 */
package no.midedex.app.chromecast.expanded.controls

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import no.midedex.app.chromecast.ControlButton
import no.midedex.utils.asSeconds
import kotlinx.coroutines.launch
import com.strimmobile.R
import no.midedex.utils.Seconds
import app.logging.Logger
import androidx.viewbinding.ViewBindings

class SkipForwardButton : ControlButton(R.layout.chromecast_skip_forward_button) {

    /**
     * Pending offset; a value assigned here from outside is added to by the next click and sent in
     * full.
     */
    var seconds: Seconds = DEFAULT_SECONDS.asSeconds()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val skipForwardIcon: View = ViewBindings.findChildViewById<AppCompatImageButton>(
            view,
            R.id.chromecast_skip_forward_button
        ) ?: throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(R.id.chromecast_skip_forward_button)
        )
        // The root of this layout is a LinearLayout
        view as LinearLayout
        // Example: seconds is 0, a click makes it 10, skip sends 10 and resets to 0, so every
        // click sends exactly 10.
        skipForwardIcon.setOnClickListener { seconds += SKIP_SECONDS.asSeconds(); skip() }

    }

    companion object {
        const val DEFAULT_SECONDS = 0
        const val SKIP_SECONDS = 10
    }

    fun skip() {
        Logger.d("Skip: $seconds")
        val chromecast = chromecast
        // Snapshot taken before the reset, so the coroutine sends this amount rather than the
        // zeroed field.
        val skipSeconds = seconds
        // Runs the skip on the Chromecast's own coroutine scope
        chromecast.launch(chromecast.dispatcherProvider.main()) { chromecast.skip(skipSeconds) }
        seconds = DEFAULT_SECONDS.asSeconds()
    }
}
