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

class TV2PlayConsentDialog : BaseHopDialog(2131558443) {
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

        val androidAppId = service.androidAppId

        // Each required view is looked up in turn; the id of the first missing one is reported.
        var missingId = 2131361808
        // Any null lookup leaves run early with missingId still naming that view. The last
        // statement returns from onViewCreated, so the throw is reached only on a miss. Example:
        // if the activate button and Barrier are found but the LinearLayout is missing, missingId
        // is 2131361956 and the exception names that resource.
        run {
            val activateButton = ViewBindings.findChildViewById<View>(view, 2131361808) as Button? ?: return@run
            missingId = 2131361927
            // The Barrier and LinearLayout are only checked for presence and are not kept.
            if (ViewBindings.findChildViewById<View>(view, 2131361927) as Barrier? == null) return@run
            missingId = 2131361956
            if (ViewBindings.findChildViewById<View>(view, 2131361956) as LinearLayout? == null) return@run
            missingId = 2131362008
            val introText = ViewBindings.findChildViewById<View>(view, 2131362008) as TextView? ?: return@run
            missingId = 2131362009
            val detailsText = ViewBindings.findChildViewById<View>(view, 2131362009) as TextView? ?: return@run
            missingId = 2131362010
            val dismissButton = ViewBindings.findChildViewById<View>(view, 2131362010) as TextView? ?: return@run
            missingId = 2131362011
            val contentLayout = ViewBindings.findChildViewById<View>(view, 2131362011) as ConstraintLayout? ?: return@run
            missingId = 2131362182
            val divider = ViewBindings.findChildViewById<View>(view, 2131362182) ?: return@run
            CloseableHeaderBinding.bind(divider)
            missingId = 2131362216
            val subtitleText = ViewBindings.findChildViewById<View>(view, 2131362216) as TextView? ?: return@run
            missingId = 2131362233
            val progressBar = ViewBindings.findChildViewById<View>(view, 2131362233) as ContentLoadingProgressBar? ?: return@run
            missingId = 2131362456
            val closeButton = ViewBindings.findChildViewById<View>(view, 2131362456) as TextView? ?: return@run
            missingId = 2131362599
            val titleText = ViewBindings.findChildViewById<View>(view, 2131362599) as TextView? ?: return@run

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

            // Each text is formatted with the service's Android app id and, where given,
            // "Viewora".
            titleText.text = getString(2131952027, androidAppId, "Viewora")
            subtitleText.text = getString(2131951809, androidAppId, "Viewora")
            introText.text = getString(2131951807, androidAppId)
            detailsText.text = getString(2131951808, androidAppId, "Viewora")
            dismissButton.text = getString(2131951810, "Viewora")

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
