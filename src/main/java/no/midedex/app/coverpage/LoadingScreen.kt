/*
 * Shows the cover page loading layout while the view model shared with the hosting activity
 * reports LOADING, and fades it out for any other state.
 */
package no.midedex.app.coverpage

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import no.midedex.app.R
import no.midedex.ui.coverpage.CoverPageUIState
import no.midedex.ui.coverpage.CoverPageViewModel
import no.midedex.ui.view.fadeIn
import no.midedex.ui.view.fadeOut
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LoadingScreen: Fragment(R.layout.cover_page_loading_screen) {
    private val coverPageViewModel: CoverPageViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ends the subscription when this view is destroyed, so
        // a recreated view does not get a second observer.
        coverPageViewModel.coverPageUIState.observe(viewLifecycleOwner, Observer {
            if (it == CoverPageUIState.LOADING) {
                view.fadeIn()
            } else {
                // The visibility check skips the fade-out when the screen is already hidden, for
                // example when the first state received is not LOADING.
                if (view.isVisible) {
                    view.fadeOut {
                        startDelay = 100
                    }
                }
            }
        })
    }
}
