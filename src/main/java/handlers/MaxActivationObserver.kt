package handlers

import app.evtetix.PlaybackAvailability
import no.midedex.app.coverpage.external.MaxOnboardingDialog

/**
 * Observes the selected partner service's availability in the Max onboarding dialog (kind 14):
 * while Max is not activated, the action button (named after [serviceName]) asks for Max's
 * activation page, which the dialog then loads.
 */
class MaxActivationObserver(
    private val dialog: MaxOnboardingDialog,
    private val kind: Int,
    private val serviceName: String?,
) : (PlaybackAvailability?) -> Unit {
    override fun invoke(state: PlaybackAvailability?) {
        if (kind != 14 || state != PlaybackAvailability.SERVICE_NOT_ACTIVATED) return
        val binding = dialog.binding ?: return
        binding.actionButton.text = serviceName
        binding.actionButton.setOnClickListener { dialog.viewModel.startHboMaxActivation() }
        binding.includedLayout.closeButton.setOnClickListener { dialog.onBack() }
    }
}
