/*
 * Hosts a Compose screen that lists external services for the current user and starts activation
 * of a chosen one. onCreate adds a resume observer to this page's back stack entry so the list is
 * fetched again whenever that entry resumes. onCreateView hands the fragment-scoped view model,
 * the user info and the activate handler to DetailsScreenContent. Activating records the service
 * in this page's view model and in the activity-scoped one, then opens the service's onboarding
 * dialog.
 */
package no.midedex.app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import app.account.ExternalServiceConfig
import app.analytics2.NavigationSource
import app.evtetix.ExternalServiceViewModel
import app.home.setComposeContent
import app.theme.DetailsScreenContent
import no.midedex.api.IAuthenticator
import no.midedex.app.R
import no.midedex.ui.utils.navigateSafe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActivateExternalServices : Fragment() {
    private val services: ExternalServicesViewModel by viewModel()
    private val authenticator: IAuthenticator by inject()
    // The onboarding dialogs read the service to activate from the activity's hop view model.
    private val hopViewModel: ExternalServiceViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val handler = ::activate
        val userInfo = authenticator.userInfo
        return setComposeContent {
            DetailsScreenContent(services, userInfo, handler)
        }
    }

    /**
     * getBackStackEntry throws IllegalArgumentException if activateExternalServices is not on the
     * back stack, so this fragment must be created as that destination.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page's entry resumes when it opens and when an onboarding dialog over it closes.
        findNavController().getBackStackEntry(R.id.activateExternalServices).lifecycle.addObserver(
            LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_RESUME) services.fetch() }
        )
    }

    private fun activate(service: ExternalServiceConfig) {
        services.activate(service)
        // The shared view model must hold the service before navigateSafe opens the dialog that
        // reads it, so this call has to stay ahead of the navigation.
        hopViewModel.selectService(service)
        navigateSafe(service.onboardingDialog, bundleOf("activation_source" to NavigationSource.MY_ACCOUNT))
    }
}
