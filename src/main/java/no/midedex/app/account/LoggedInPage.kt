/*
 * Shows the signed-in account screen in Compose and sends its three navigation callbacks to
 * AccountNavigator. The content receives the profile, the authenticator, the callbacks, the
 * settings view model and the activity-scoped AccountViewModel. Once the view exists,
 * onViewCreated asks that shared view model to fetch customer info, so each recreation of the view
 * starts another fetch.
 */
package no.midedex.app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.home.setComposeContent
import no.midedex.api.IAuthenticator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import no.midedex.app.account.settings.UserSettingsViewModel
import no.midedex.app.authentication.MobileAuthenticator
import no.midedex.ui.account.AccountViewModel

class LoggedInPage : Fragment() {
    private val profile: MobileAuthenticator by inject()
    private val authenticator: IAuthenticator by inject()
    /**
     * Lazy because AccountNavigator takes this fragment and the profile; it is built on the first
     * callback rather than when the fragment is constructed.
     */
    private val navigation by lazy { AccountNavigator(this, profile) }
    /**
     * Scoped to the activity, so the customer info it holds outlives this fragment's view and is
     * the same instance other fragments of the activity get.
     */
    private val logoutPresenter: AccountViewModel by sharedViewModel()
    private val settings: UserSettingsViewModel by viewModel()

    private val callbacks = object : LoggedInPageCallbacks {
        override fun openSettings() {
            navigation.settingsPage()
        }

        override fun openProfile() {
            navigation.profilePage()
        }

        override fun openExternalServices() {
            navigation.externalServicesPage()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return setComposeContent {
            LoggedInContent(
                profile, authenticator, callbacks, settings, logoutPresenter
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logoutPresenter.fetchCustomerInfo()
    }
}
