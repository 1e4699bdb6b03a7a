package subscription

import no.midedex.app.coverpage.external.TV2PlayOnboardingDialog

/**
 * Set on the TV 2 Play onboarding dialog once the page asking the customer to cancel their own
 * TV 2 Play subscription has loaded; when run, it continues provisioning.
 */
class CancelSubscriptionListener(private val dialog: TV2PlayOnboardingDialog) : () -> Unit {
    override fun invoke() {
        dialog.viewModel.continueTV2Provisioning()
    }
}
