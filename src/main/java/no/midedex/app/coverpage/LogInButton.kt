/*
 * Shows the log-in button only while the shared cover page view model reports the play button as
 * UNAUTHENTICATED, and hides it for every other state. A click passes the activity's
 * startActivityForResult to the injected authenticator, so any result arrives at the hosting
 * activity rather than at this fragment.
 */
package no.midedex.app.coverpage

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import no.midedex.app.R
import no.midedex.app.authentication.MobileAuthenticator
import no.midedex.ui.coverpage.CoverPageViewModel
import no.midedex.ui.coverpage.PlayButtonState
import no.midedex.ui.view.hide
import no.midedex.ui.view.show
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LogInButton: Fragment(R.layout.cover_page_log_in_button) {
    private val coverPageViewModel: CoverPageViewModel by sharedViewModel()

    private val authenticator: MobileAuthenticator by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverPageViewModel.playButtonState.observe(viewLifecycleOwner, Observer {
            if (it == PlayButtonState.UNAUTHENTICATED) {
                view.show()
            } else {
                view.hide()
            }
        })

        // The listener sits on the fragment's root view, so the whole layout acts as the button.
        view.setOnClickListener {
            authenticator.authenticate(requireActivity()::startActivityForResult)
        }
    }
}
