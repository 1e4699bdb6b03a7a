package handlers

import app.evtetix.PlaybackAvailability
import no.midedex.app.coverpage.external.ViaplayOnboardingDialog
import no.midedex.ui.view.hide
import no.midedex.ui.view.show

/**
 * Observes the selected partner service's availability in an onboarding dialog (kind 15: Viaplay).
 * While the service is not activated, the dialog's action button opens the service's sign-up page
 * ([signupUrl]) in the dialog's web view.
 */
class ActivationObserver(
    private val dialog: ViaplayOnboardingDialog,
    private val kind: Int,
    private val signupUrl: String,
) : (PlaybackAvailability?) -> Unit {
    override fun invoke(state: PlaybackAvailability?) {
        if (kind != 15 || state != PlaybackAvailability.SERVICE_NOT_ACTIVATED) return
        val binding = dialog.binding ?: return
        binding.actionButton.setOnClickListener {
            binding.scrollView.hide()
            binding.progressBar.show()
            binding.webView.loadUrl(signupUrl)
        }
        binding.includedLayout.closeButton.setOnClickListener { dialog.onBack() }
    }
}
