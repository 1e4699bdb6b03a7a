/*
 * Shows one of two containers in the account layout depending on whether the injected
 * authenticator reports an authenticated user. Each emitted state sets loggedInView visible and
 * loggedOutView hidden, or the reverse, so exactly one of them shows at a time.
 */
package no.midedex.app.account

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import no.midedex.api.IAuthenticator
import no.midedex.app.R
import no.midedex.app.databinding.AccountPageBinding
import org.koin.android.ext.android.inject

class AccountPage : Fragment(R.layout.account_page) {

    private val authenticator: IAuthenticator by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner stops updates to the two containers once this view is
        // destroyed.
        val binding = AccountPageBinding.bind(view)
        authenticator.state.observe(viewLifecycleOwner) { state ->
            binding.loggedInView.isVisible = state.isAuthenticated
            binding.loggedOutView.isVisible = !state.isAuthenticated
        }
    }
}
