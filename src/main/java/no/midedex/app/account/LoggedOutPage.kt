package no.midedex.app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.home.setComposeContent
import org.koin.android.ext.android.inject

class LoggedOutPage : Fragment() {
    private val login: LoginOptions by inject()
    private val signOut: SignOutHandler by inject()

    private val callbacks = object : LoggedOutPageCallbacks {
        override fun login() {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return setComposeContent {
            // Password sign-in availability comes from LoginOptions; the callbacks object lives as
            // long as the fragment, not the view.
            LoggedOutContent(login.canSignInByPassword, callbacks)
        }
    }
}
