package no.midedex.app.coverpage.external

import actions.DismissAction
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.m0_2
import connectivity.ConnectivityObserverAdapter
import G9.AppScope
import app.logging.Logger3
import app.onboarding.OnboardingWebViewClient
import app.ui4.ScreenHelpers
import swimlane.ServiceNameLambda
import app.tv2onboarding.BaseOnboardingDialog
import app.tv2onboarding.MaxOnboardingPollCoroutine
import app.tv2onboarding.MaxOnboardingStatusHandler
import viewext.hide

class MaxOnboardingDialog : BaseOnboardingDialog(0) {

    /**
     * Starts as a fresh job, so the cancel in loadStatusPage always has a job to act on.
     */
    private var statusPollJob = AppScope.createJob()
    val webViewClient = OnboardingWebViewClient(this, 1)
    val dismissAction = DismissAction(this, 3)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dismissListener = dismissAction
        bindViews()

        // androidAppId is null when no service is set.
        externalServiceViewModel.state.e(q(), ConnectivityObserverAdapter(4, ServiceNameLambda(this, 14, service?.androidAppId)))

        getViewModel().status.e(q(), ConnectivityObserverAdapter(4, MaxOnboardingStatusHandler(this, 0)))
        getViewModel().events.e(q(), ConnectivityObserverAdapter(4, MaxOnboardingStatusHandler(this, 1)))
    }

    override fun refreshUi() {
        binding?.let {
            // No-op while binding is null. The app id may be null and is then formatted as given.
            val formatted = getString(2131952307, service?.androidAppId, "Viewora")
            (it.description as TextView).text = formatted
        }
    }

    override fun createWebViewClient(): WebViewClient = webViewClient

    /**
     * Tracks the event, loads the status page and hides the scroll view. It then cancels any
     * earlier poll before starting a new one, so repeated calls keep at most one poll from this
     * method running.
     */
    fun loadStatusPage(statusUrl: String) {
        ScreenHelpers.trackProviderEvent(this, activationSource, service)
        binding?.let { (it.webView as WebView).loadUrl(statusUrl) }
        binding?.let { (it.scrollView as ScrollView).hide() }

        Logger3.info("Poll Max status")
        statusPollJob.cancel(null)
        statusPollJob = AppScope.launch(m0_2.i(this), null, null, MaxOnboardingPollCoroutine(this, null), 3)
    }
}
