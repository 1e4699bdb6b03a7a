/*
 * Handles a tap on the consent button of TV2PlayConsentDialog by sending a positive consent
 * response through the dialog's consent view model. It logs a ContentEvent with the service's
 * provider ID, or a warning when that ID is null, restarts the dialog's consent job, and swaps the
 * content for the progress bar while the result is pending.
 */
package app.tv2onboarding

import android.view.View
import bindings.ConsentDialogBinding
import app.analytics2.ContentEvent
import app.evtetix.EvteTixInfo
import app.logging.Logger3
import no.midedex.app.coverpage.external.TV2PlayConsentDialog
import no.midedex.ui.view.hide

class TV2PlayConsentClickListener(
    private val dialog: TV2PlayConsentDialog,
    private val service: EvteTixInfo,
    private val binding : ConsentDialogBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        val consentViewModel = dialog.consentViewModel
        // The consent request runs on the view model's IO dispatcher rather than the main
        // thread.
        consentViewModel.respondToConsent(true)
        val analytics = dialog.analytics
        val userAnalyticsId = service.provider.providerId
        // Only the analytics event depends on providerId; the rest of the click runs either way.
        if (userAnalyticsId != null) {
            val event = ContentEvent(userAnalyticsId, 0, false)
            analytics.logEvent(event)
        } else {
            Logger3.warnMessage("Tried to track ${ContentEvent::class.java.simpleName} for provider with null providerId.")
        }
        dialog.restartConsentJob()
        binding.progressBar.show()
        binding.contentLayout.hide()
    }
}
