package app.tv2onboarding

import concurrency.delay
import no.midedex.app.coverpage.external.MaxOnboardingDialog

suspend fun MaxOnboardingDialog.pollMaxOnboarding() {
    // A null activation counts as not activated, so polling goes on.
    while (!(viewModel.activation?.isActivated ?: false)) {
        delay(activationPollInterval)
        viewModel.refresh()
    }
}
