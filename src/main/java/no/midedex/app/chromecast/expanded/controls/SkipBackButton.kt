package no.midedex.app.chromecast.expanded.controls

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import bindings.ButtonBinding
import castcontrols.CastControlFragment
import castjobs.SkipCoroutine
import com.google.android.gms.internal.cast.n0_2
import com.strimmobile.R
import common.ButtonClickListener
import core.SeekHolder
import core.SkipDuration
import app.logging.Logger
import tasks.TaskLauncher
import viewlookup.ChildViewFinder

class SkipBackButton : CastControlFragment(R.layout.chromecast_skip_back_button) {

    /**
     * Starts at DEFAULT_SECONDS (0), and skip() puts it back to that after every launch.
     */
    var seconds: SkipDuration = n0_2.k(
        DEFAULT_SECONDS
    )

    val seekHolder = SeekHolder()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val skipBackIcon = ChildViewFinder.findChildViewById<AppCompatImageButton>(
            view,
            R.id.chromecast_skip_back_button
        ) ?: throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(R.id.chromecast_skip_back_button)
        )
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        val skipbacks = ButtonBinding(view as LinearLayout, skipBackIcon)
        val skipback = skipbacks.button
        (skipback as AppCompatImageButton).setOnClickListener(ButtonClickListener(this, 1))

    }

    companion object {
        const val DEFAULT_SECONDS = 0
    }

    fun skip() {
        Logger.tree.debug("Skip: $seconds")
        val chromecast = requireChromecast()
        // Captured before the reset below, so the launched job keeps this value although seconds
        // is cleared straight after.
        val skipSeconds = seconds
        // Runs the skip on the Chromecast's own coroutine scope
        TaskLauncher.launch(
            chromecast,
            chromecast.dispatcherProvider.dispatcher(),
            null,
            SkipCoroutine(chromecast, skipSeconds, null),
            2
        )
        // The reset follows the launch at once and does not wait for the skip to finish on the
        // device.
        seconds = n0_2.k(DEFAULT_SECONDS)
    }
}
