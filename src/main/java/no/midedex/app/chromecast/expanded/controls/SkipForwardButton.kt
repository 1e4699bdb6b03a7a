package no.midedex.app.chromecast.expanded.controls

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import castcontrols.CastControlFragment
import castjobs.SkipCoroutine
import com.google.android.gms.internal.cast.n0_2
import com.strimmobile.R
import core.SeekHolder
import core.SkipDuration
import app.logging.Logger
import skipclicks.SkipClickListener
import tasks.TaskLauncher
import viewlookup.ChildViewFinder

class SkipForwardButton : CastControlFragment(R.layout.chromecast_skip_forward_button) {

    /**
     * Begins at DEFAULT_SECONDS (0); skip() returns it to this value each time it runs.
     */
    var seconds: SkipDuration = n0_2.k(
        DEFAULT_SECONDS
    )

    val seekHolder = SeekHolder()

    /**
     * Throws with the missing resource name if the forward button is absent from the layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val skipForwardIcon: View = ChildViewFinder.findChildViewById<AppCompatImageButton>(
            view,
            R.id.chromecast_skip_forward_button
        ) ?: throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(R.id.chromecast_skip_forward_button)
        )
        // The root of this layout is a LinearLayout
        view as LinearLayout
        skipForwardIcon.setOnClickListener(SkipClickListener(1, this))

    }

    companion object {
        const val DEFAULT_SECONDS = 0
    }

    fun skip() {
        Logger.tree.debug("Skip: $seconds")
        val chromecast = requireChromecast()
        // Taken before seconds is reset, so the job sends the value that was set when the skip
        // started.
        val skipSeconds = seconds
        // Runs the skip on the Chromecast's own coroutine scope
        TaskLauncher.launch(
            chromecast,
            chromecast.dispatcherProvider.dispatcher(),
            null,
            SkipCoroutine(chromecast, skipSeconds, null),
            2
        )
        // Cleared once the job is launched, not after it completes.
        seconds = n0_2.k(DEFAULT_SECONDS)
    }
}
