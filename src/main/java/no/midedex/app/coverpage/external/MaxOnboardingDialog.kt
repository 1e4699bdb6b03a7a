/*
 * Runs the Max onboarding step on top of BaseOnboardingDialog. After the base class sets up the
 * view, it binds views and observes three LiveData sources: the external service state, and the
 * view model's activation and customer info. refreshUi writes the status text from the service's
 * display name. loadStatusPage records the activation, loads the given URL into the web view,
 * hides the scroll view and starts a fresh polling job, cancelling any earlier one.
 */
package no.midedex.app.coverpage.external

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.logging.Logger3
import app.onboarding.OnboardingWebViewClient
import handlers.MaxActivationObserver
import app.tv2onboarding.BaseOnboardingDialog
import app.tv2onboarding.pollMaxOnboarding
import app.tv2onboarding.trackActivation
import app.tv2onboarding.MaxOnboardingStatusHandler
import no.midedex.ui.view.hide
import no.midedex.app.R

class MaxOnboardingDialog : BaseOnboardingDialog() {

    /**
     * Starts as an unstarted Job, so the cancel in loadStatusPage has a target even on the first
     * call.
     */
    private var statusPollJob: Job = Job()
    val activationPollInterval = 5_000L
    /**
     * Created once per dialog, so createWebViewClient hands back this same instance every time.
     */
    val webViewClient = OnboardingWebViewClient(this, 1)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()

        // displayName is null when no service is set.
        externalServiceViewModel.state.observe(viewLifecycleOwner, Observer(MaxActivationObserver(this, 14, service?.displayName)))

        // Two handler instances, tagged 0 and 1, one for each of the two view model sources.
        viewModel.hboMaxActivation.observe(viewLifecycleOwner, Observer(MaxOnboardingStatusHandler(this, 0)))
        viewModel.customerInfo.observe(viewLifecycleOwner, Observer(MaxOnboardingStatusHandler(this, 1)))
    }

    override fun refreshUi() {
        binding?.let {
            // No-op while binding is null. The name may be null and is then formatted as given.
            val formatted = getString(R.string.max_onboarding_text, service?.displayName, "Viewora")
            (it.status as TextView).text = formatted
        }
    }

    override fun createWebViewClient(): WebViewClient = webViewClient

    fun loadStatusPage(statusUrl: String) {
        trackActivation(activationSource, service)
        binding?.let { (it.webView as WebView).loadUrl(statusUrl) }
        binding?.let { it.scrollView.hide() }

        Logger3.info("Poll Max status")
        // Cancelling before relaunching keeps a single poll alive across repeated calls. The poll
        // runs in the fragment's lifecycleScope, so it ends when the fragment is destroyed.
        statusPollJob.cancel(null)
        statusPollJob = lifecycleScope.launch { pollMaxOnboarding() }
    }
}
