package no.midedex.app.account

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import no.midedex.api.IAuthenticator
import no.midedex.app.R
import org.koin.android.ext.android.inject

class AccountPage : Fragment(R.layout.account_page) {

    private val authenticator: IAuthenticator by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner stops updates to AuthViewToggler once this view is
        // destroyed.
        authenticator.state.observe(viewLifecycleOwner, AuthViewToggler(view))
    }
}
