package callbacks

import app.tv2onboarding.BaseOnboardingDialog

/**
 * The onboarding dialog's pending handler: once the partner page reports the activation done, the
 * customer info is fetched again (kind 5: Viaplay), which closes the dialog when it shows the
 * service activated.
 */
class ActivationCallback(
    private val dialog: BaseOnboardingDialog,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind == 5) dialog.viewModel.fetchCustomerInfo()
    }
}
