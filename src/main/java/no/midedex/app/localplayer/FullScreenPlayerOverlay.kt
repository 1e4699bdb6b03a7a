/*
 * Base class for player overlay fragments built from a given layout. It swallows clicks on its
 * root view. Subclasses call addMenuOverlay to tint the app menu's foreground and
 * removeMenuOverlay to clear it again.
 */
package no.midedex.app.localplayer

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import no.midedex.app.R
import no.midedex.app.appMenu
import no.midedex.utils.getCompatColor

abstract class FullScreenPlayerOverlay(layoutId: Int) : Fragment(layoutId) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Consume clicks so they don't pass through the overlay to the views behind it
        view.setOnClickListener {}
    }


    /**
     * Does nothing if the fragment has no activity or appMenu() returns null.
     */
    protected fun addMenuOverlay() {
        activity?.appMenu()?.foreground = ColorDrawable(requireContext().getCompatColor(R.color.background_overlay_medium))
    }

    protected fun removeMenuOverlay() {
        activity?.appMenu()?.foreground = ColorDrawable(requireContext().getCompatColor(R.color.transparent))
    }
}
