package no.midedex.app.coverpage.external

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.p0_2
import app.callbacks2.SyleLiaPageAction
import composable.Alignment
import content.BaseHopDialog
import app.evtetix.ExternalServiceViewModel
import app.home.UiHelpers
import app.logging.Logger3
import navigation.NavigationUtils
import app.swimlane.SupplierAdapter
import app.theme.DetailsScreenContent

class OnboardingDialog : BaseHopDialog() {
    private val onboardingViewModel: ExternalServiceViewModel by lazy(LazyThreadSafetyMode.NONE, androidx.compose.animation.core.e_2(this, 17, p0_2(this, 25)))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a selected service, the dialog logs, shows a toast, pops the back stack and
        // returns null, so no view is created.
        val service = onboardingViewModel.selectedService.d()
        if (service == null) {
            Logger3.error("Tried to display onboarding dialog for external service, but service was null. This is a bug and needs to be investigated.")
            UiHelpers.showToast(this)
            NavigationUtils.findNavController(this).popBackStack()
            return null
        }
        // service is non-null from here on.
        val layout = DetailsScreenContent(
            service,
            SupplierAdapter(this, 17),
            SyleLiaPageAction(this, 29, service),
            5
        )
        return UiHelpers.setComposeContent(this, Alignment(layout, true, -1711426144))
    }
}
