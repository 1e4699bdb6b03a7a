package handlers

import androidx.navigation.fragment.findNavController
import app.home.UiHelpers
import no.midedex.api.RequestStatus
import no.midedex.api.models.customer.StrimCustomerInfo
import no.midedex.app.coverpage.external.ViaplayOnboardingDialog
import no.midedex.ui.view.hide
import no.midedex.ui.view.show

/**
 * Customer info in the Viaplay onboarding dialog (as app/swimlane/ActionHandler's kind 22, which
 * is not in the build): once Viaplay shows as activated the dialog closes; otherwise its content
 * shows.
 */
class ViaplayCustomerInfoObserver(private val dialog: ViaplayOnboardingDialog) : (RequestStatus<StrimCustomerInfo>) -> Unit {
    override fun invoke(status: RequestStatus<StrimCustomerInfo>) {
        when (status) {
            // Initial is ignored. Every other status drives the dialog.
            RequestStatus.Initial -> Unit
            is RequestStatus.Success -> {
                val viaplay = status.data.viaplay
                if (viaplay != null && viaplay.activated) {
                    dialog.findNavController().popBackStack()
                } else {
                    dialog.binding?.scrollView?.show()
                }
            }
            is RequestStatus.Loading -> dialog.binding?.webView?.hide()
            is RequestStatus.Error -> dialog.closeDialog()
            is RequestStatus.NoInternet -> UiHelpers.showNoInternetDialog(dialog) { dialog.viewModel.fetchCustomerInfo() }
        }
    }
}
