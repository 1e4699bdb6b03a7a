package no.midedex.app.coverpage.external

import account.ConsentViewModel
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.m0_2
import com.google.android.gms.internal.measurement.Q1_2
import connectivity.ConnectivityObserverAdapter
import content.BaseHopDialog
import G9.AppScope
import databinding.IncludeBinding
import app.evtetix.ExternalServiceViewModel
import app.home.UiHelpers
import app.logging.Logger3
import navigation.NavigationUtils
import no.midedex.api.RequestStatus
import tv2onboarding.DismissClickListener
import app.tv2onboarding.TV2PlayConsentClickListener
import app.tv2onboarding.TV2PlayConsentPollCoroutine
import app.tv2onboarding.TV2PlayConsentStatusHandler
import app.tv2onboarding.TV2PlayConsentViewModelInitializer
import views.ViewFinder

class TV2PlayConsentDialog : BaseHopDialog(2131558443) {
    private val serviceViewModel: ExternalServiceViewModel by lazy(LazyThreadSafetyMode.NONE, androidx.compose.animation.core.e_2(this, 18, TV2PlayConsentViewModelInitializer(this, 0)))
    private val consentViewModel: ConsentViewModel by lazy(LazyThreadSafetyMode.NONE, androidx.compose.animation.core.e_2(this, 19, TV2PlayConsentViewModelInitializer(this, 1)))
    private val consentStateProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, TV2PlayConsentViewModelInitializer(this, 2))
    /**
     * Starts as a fresh job, so the cancel in C() and in restartConsentJob always has a job to act
     * on.
     */
    private var consentJob = AppScope.createJob()

    /**
     * Cancels polling first. requestStatus is reset to Initial only while the activity exists and
     * is not destroyed, and super.C() runs last.
     */
    override fun C() {
        consentJob.cancel(null)
        this.i()?.let { activity ->
            if (!activity.isDestroyed) {
                getConsentViewModel().requestStatus.k(RequestStatus.Initial)
            }
        }

        super.C()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a selected service, the method logs, shows a toast, pops the back stack and
        // returns before any view lookup.
        val service = serviceViewModel.selectedService.d()
        if (service == null) {
            Logger3.error("Tried to display onboarding dialog for external service, but service was null. This is a bug and needs to be investigated.")
            UiHelpers.showToast(this)
            NavigationUtils.findNavController(this).popBackStack()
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
            val activateButton = ViewFinder.findChildById(view, 2131361808) as Button? ?: return@run
            missingId = 2131361927
            // The Barrier and LinearLayout are only checked for presence and are not kept.
            if (ViewFinder.findChildById(view, 2131361927) as Barrier? == null) return@run
            missingId = 2131361956
            if (ViewFinder.findChildById(view, 2131361956) as LinearLayout? == null) return@run
            missingId = 2131362008
            val introText = ViewFinder.findChildById(view, 2131362008) as TextView? ?: return@run
            missingId = 2131362009
            val detailsText = ViewFinder.findChildById(view, 2131362009) as TextView? ?: return@run
            missingId = 2131362010
            val dismissButton = ViewFinder.findChildById(view, 2131362010) as TextView? ?: return@run
            missingId = 2131362011
            val contentLayout = ViewFinder.findChildById(view, 2131362011) as ConstraintLayout? ?: return@run
            missingId = 2131362182
            val divider = ViewFinder.findChildById(view, 2131362182) ?: return@run
            IncludeBinding.bind(divider)
            missingId = 2131362216
            val subtitleText = ViewFinder.findChildById(view, 2131362216) as TextView? ?: return@run
            missingId = 2131362233
            val progressBar = ViewFinder.findChildById(view, 2131362233) as ContentLoadingProgressBar? ?: return@run
            missingId = 2131362456
            val closeButton = ViewFinder.findChildById(view, 2131362456) as TextView? ?: return@run
            missingId = 2131362599
            val titleText = ViewFinder.findChildById(view, 2131362599) as TextView? ?: return@run

            Q1_2.d
            // The cast throws ClassCastException if the root view is not a ScrollView.
            view as ScrollView
            // Bundles the looked-up views for the activate click listener.
            val binding = Q1_2(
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
            viewModel.consentStatus.e(q(), ConnectivityObserverAdapter(5, TV2PlayConsentStatusHandler(this, 0)))
            viewModel.activationStatus.e(q(), ConnectivityObserverAdapter(5, TV2PlayConsentStatusHandler(this, 1)))
            viewModel.events.e(q(), ConnectivityObserverAdapter(5, TV2PlayConsentStatusHandler(this, 2)))
            return
        }
        // getResourceName throws Resources.NotFoundException if missingId is not a known resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun getConsentViewModel(): ConsentViewModel = consentViewModel

    companion object {
        @JvmStatic
        fun restartConsentJob(dialog: TV2PlayConsentDialog) {
            // Cancels any running poll before launching a new one, so at most one poll started
            // here is active, and C() cancels the latest.
            dialog.consentJob.cancel(null)
            dialog.consentJob = AppScope.launch(m0_2.i(dialog), null, null, TV2PlayConsentPollCoroutine(5, dialog, null), 3)
        }
    }
}
