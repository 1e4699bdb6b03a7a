/*
 * Suspends until the shared customer info is a Success with max activated, waiting
 * activationPollInterval before each refetch.
 */
package app.tv2onboarding

import kotlinx.coroutines.delay
import no.midedex.api.RequestStatus
import no.midedex.app.coverpage.external.MaxOnboardingDialog

suspend fun MaxOnboardingDialog.pollMaxOnboarding() {
    while (!((viewModel.customerInfo.value as? RequestStatus.Success)?.data?.max?.isActivated ?: false)) {
        delay(activationPollInterval)
        viewModel.fetchCustomerInfo()
    }
}
