/*
 * Shows the signed-out account screen, whose only callback starts authentication through the
 * injected MobileAuthenticator. It passes the activity's startActivityForResult, so any result is
 * delivered to the activity rather than to this fragment.
 */
package no.midedex.app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.home.setComposeContent
import no.midedex.analytics.Analytics
import no.midedex.app.authentication.MobileAuthenticator
import org.koin.android.ext.android.inject

class LoggedOutPage : Fragment() {
    private val login: MobileAuthenticator by inject()
    private val signOut: Analytics by inject()

    private val callbacks = object : LoggedOutPageCallbacks {
        override fun login() {
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when login is tapped.
            login.authenticate(requireActivity()::startActivityForResult)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return setComposeContent {
            // Sign-in goes through the browser (OpenID Connect); the callbacks object lives as
            // long as the fragment, not the view.
            LoggedOutContent(callbacks)
        }
    }
}
