/*
 * Shows onboarding Compose content for the partner service selected in the activity-scoped
 * ExternalServiceViewModel. The service is read once, when the view is created, so later changes
 * to selectedService do not rebuild the content.
 */
package no.midedex.app.coverpage.external

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import content.BaseHopDialog
import app.evtetix.ExternalServiceViewModel
import app.home.UiHelpers
import app.logging.Logger3
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OnboardingDialog : BaseHopDialog() {
    private val onboardingViewModel: ExternalServiceViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val service = onboardingViewModel.selectedService.value
        // With no service selected, it logs, shows a toast, pops the back stack and returns no
        // view.
        if (service == null) {
            Logger3.error("Tried to display onboarding dialog for external service, but service was null. This is a bug and needs to be investigated.")
            UiHelpers.showToast(this)
            findNavController().popBackStack()
            return null
        }
        return UiHelpers.setComposeContent(this) { OnboardingDialogContent(this, onboardingViewModel, service) }
    }
}
