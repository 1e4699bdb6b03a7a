/*
 * Shows a button that asks the cast session to jump back on each click. A click adds SKIP_SECONDS
 * to seconds and calls skip. skip logs the amount, launches the skip with a snapshot of it and
 * resets seconds to DEFAULT_SECONDS.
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

class SkipBackButton : ControlButton(R.layout.chromecast_skip_back_button) {

    /**
     * Pending offset; a value already set here from outside is included in the next click's skip.
     */
    var seconds: Seconds = DEFAULT_SECONDS.asSeconds()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val skipBackIcon = ViewBindings.findChildViewById<AppCompatImageButton>(
            view,
            R.id.chromecast_skip_back_button
        ) ?: throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(R.id.chromecast_skip_back_button)
        )
        view as LinearLayout
        // Example: seconds is 0, a click makes it -10, skip sends -10 and resets to 0, so each
        // click sends -10.
        val skipback = skipBackIcon
        (skipback as AppCompatImageButton).setOnClickListener { seconds += SKIP_SECONDS.asSeconds(); skip() }

    }

    companion object {
        const val DEFAULT_SECONDS = 0
        const val SKIP_SECONDS = -10
    }

    fun skip() {
        Logger.d("Skip: $seconds")
        val chromecast = chromecast
        // Copied before the reset so the launched coroutine still sends this value after seconds
        // is zeroed.
        val skipSeconds = seconds
        // Runs the skip on the Chromecast's own coroutine scope
        chromecast.launch(chromecast.dispatcherProvider.main()) { chromecast.skip(skipSeconds) }
        seconds = DEFAULT_SECONDS.asSeconds()
    }
}
