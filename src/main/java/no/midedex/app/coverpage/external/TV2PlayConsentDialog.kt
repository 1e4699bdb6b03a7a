package no.midedex.app.coverpage.external

import no.midedex.ui.account.AccountViewModel
import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import bindings.ConsentDialogBinding
import content.BaseHopDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import no.midedex.app.databinding.CloseableHeaderBinding
import app.evtetix.ExternalServiceViewModel
import app.home.UiHelpers
import app.logging.Logger3
import no.midedex.api.RequestStatus
import tv2onboarding.DismissClickListener
import app.tv2onboarding.TV2PlayConsentClickListener
import app.tv2onboarding.pollTv2Consent
import app.tv2onboarding.TV2PlayConsentStatusHandler
import app.tv2onboarding.TV2PlayConsentViewModelInitializer
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import no.midedex.app.R

class TV2PlayConsentDialog : BaseHopDialog(R.layout.cover_page_external_asset_tv2_consent_dialog) {
    internal val serviceViewModel: ExternalServiceViewModel by sharedViewModel()
    internal val consentViewModel: AccountViewModel by sharedViewModel()
    internal val analytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TV2PlayConsentViewModelInitializer(this, 2)() as AnalyticsTracker }
    /**
     * Starts as a fresh job, so the cancel in onDestroyView() and in restartConsentJob always has a job to act
     * on.
     */
    internal var consentJob: Job = Job()

    /**
     * Cancels polling first. requestStatus is reset to Initial only while the activity exists and
     * is not destroyed, and super.onDestroyView() runs last.
     */
    override fun onDestroyView() {
        consentJob.cancel(null)
        this.activity?.let { activity ->
            if (!activity.isDestroyed) {
                getConsentViewModel().clearTV2Play()
            }
        }

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a selected service, the method logs, shows a toast, pops the back stack and
        // returns before any view lookup.
        val service = serviceViewModel.selectedService.value
        if (service == null) {
            Logger3.error("Tried to display onboarding dialog for external service, but service was null. This is a bug and needs to be investigated.")
            UiHelpers.showToast(this)
            findNavController().popBackStack()
            return
        }

        val serviceName = service.displayName

        // Each required view is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.accept_consent
        // Any null lookup leaves run early with missingId still naming that view. The last
        // statement returns from onViewCreated, so the throw is reached only on a miss. Example:
        // if the activate button and Barrier are found but the LinearLayout is missing, missingId
        // is R.id.button_group and the exception names that resource.
        run {
            val activateButton = ViewBindings.findChildViewById<View>(view, R.id.accept_consent) as Button? ?: return@run
            missingId = R.id.barrier
            // The Barrier and LinearLayout are only checked for presence and are not kept.
            if (ViewBindings.findChildViewById<View>(view, R.id.barrier) as Barrier? == null) return@run
            missingId = R.id.button_group
            if (ViewBindings.findChildViewById<View>(view, R.id.button_group) as LinearLayout? == null) return@run
            missingId = R.id.consent_info_1
            val introText = ViewBindings.findChildViewById<View>(view, R.id.consent_info_1) as TextView? ?: return@run
            missingId = R.id.consent_info_2
            val detailsText = ViewBindings.findChildViewById<View>(view, R.id.consent_info_2) as TextView? ?: return@run
            missingId = R.id.consent_link
            val dismissButton = ViewBindings.findChildViewById<View>(view, R.id.consent_link) as TextView? ?: return@run
            missingId = R.id.consent_wrapper
            val contentLayout = ViewBindings.findChildViewById<View>(view, R.id.consent_wrapper) as ConstraintLayout? ?: return@run
            missingId = R.id.header
            val divider = ViewBindings.findChildViewById<View>(view, R.id.header) ?: return@run
            CloseableHeaderBinding.bind(divider)
            missingId = R.id.lead_in
            val subtitleText = ViewBindings.findChildViewById<View>(view, R.id.lead_in) as TextView? ?: return@run
            missingId = R.id.loading_indicator
            val progressBar = ViewBindings.findChildViewById<View>(view, R.id.loading_indicator) as ContentLoadingProgressBar? ?: return@run
            missingId = R.id.reject_consent
            val closeButton = ViewBindings.findChildViewById<View>(view, R.id.reject_consent) as TextView? ?: return@run
            missingId = R.id.title
            val titleText = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView? ?: return@run

            // The cast throws ClassCastException if the root view is not a ScrollView.
            view as ScrollView
            // Bundles the looked-up views for the activate click listener.
            val binding = ConsentDialogBinding(
                activateButton,
                introText,
                detailsText,
                dismissButton,
                contentLayout,
                subtitleText,
                progressBar,
                closeButton,
                titleText
            )

            // Each text is formatted with the service's name and, where given,
            // "Viewora".
            titleText.text = getString(R.string.external_activation_heading, serviceName, "Viewora")
            subtitleText.text = getString(R.string.tv2_consent_subtitle, serviceName, "Viewora")
            introText.text = getString(R.string.tv2_consent_intro, serviceName)
            detailsText.text = getString(R.string.tv2_consent_details, serviceName, "Viewora")
            dismissButton.text = getString(R.string.tv2_consent_dismiss, "Viewora")

            dismissButton.setOnClickListener(DismissClickListener(this, 0))
            // The activate listener receives the service and the view bundle built above.
            activateButton.setOnClickListener(
                TV2PlayConsentClickListener(
                    this,
                    service,
                    binding
                )
            )
            closeButton.setOnClickListener(DismissClickListener(this, 1))

            val viewModel = getConsentViewModel()

            // All three observers are registered only after every required view was found and
            // bound.
            viewModel.tv2Play.observe(viewLifecycleOwner, Observer(TV2PlayConsentStatusHandler(this, 0)))
            viewModel.tv2PlayConsentResponse.observe(viewLifecycleOwner, Observer(TV2PlayConsentStatusHandler(this, 1)))
            viewModel.customerInfo.observe(viewLifecycleOwner, Observer(TV2PlayConsentStatusHandler(this, 2)))
            return
        }
        // getResourceName throws Resources.NotFoundException if missingId is not a known resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun getConsentViewModel(): AccountViewModel = consentViewModel

    fun restartConsentJob() {
        // Cancels any running poll before launching a new one, so at most one poll started
        // here is active, and onDestroyView() cancels the latest.
        consentJob.cancel(null)
        consentJob = lifecycleScope.launch { pollTv2Consent(5) }
    }
}
