/*
 * Drives the TV 2 Play onboarding dialog by connecting view-model LiveData to observer objects and
 * offering entry points that either request the provisioning page or continue provisioning
 * directly. Status polling runs as a coroutine that reads tokens from retryChannel.
 * relaunchLoadJob replaces that coroutine and queues one token, and every token received leads to
 * one fetchTV2Play call five seconds later. onStop clears the TV 2 Play status and raises stopped.
 * onDestroyView clears the provisioning URL and response and cancels the polling coroutine.
 */
package no.midedex.app.coverpage.external

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.midedex.api.RequestStatus
import no.midedex.app.R
import app.tv2onboarding.BaseOnboardingDialog
import app.tv2onboarding.CustomerInfoObserver
import app.tv2onboarding.OnboardingWebViewClient
import app.tv2onboarding.ProvisioningResultObserver
import app.tv2onboarding.ProvisioningUrlObserver
import app.tv2onboarding.TV2PlayStatusObserver
import subscription.CancelSubscriptionListener
import kotlin.time.Duration.Companion.seconds

class TV2PlayOnboardingDialog : BaseOnboardingDialog() {
    /**
     * Built once with this dialog, so every call to createWebViewClient returns the same instance.
     */
    private val webViewClient = OnboardingWebViewClient(this)

    var signInStarted: Boolean = false
    var awaitingConnection: Boolean = false
    /**
     * Set to true in onStop, and nothing in this class sets it back to false.
     */
    var stopped: Boolean = false
    var cancelSubscriptionListener: CancelSubscriptionListener? = null
    override fun createWebViewClient(): WebViewClient {
        return webViewClient
    }

    /**
     * Capacity five means trySend fails once five tokens wait unread. Queued tokens are read one
     * at a time, each after its own five-second delay, so their fetches are spaced about five
     * seconds apart.
     */
    private val retryChannel = Channel<String>(5)
    /**
     * Starts as a plain Job so that the first cancel, in relaunchLoadJob or onDestroyView, has
     * something to cancel.
     */
    var loadJob: Job = Job()
    fun relaunchLoadJob() {
        // Cancelling first keeps a single loop reading the shared channel. Tokens still buffered
        // from earlier calls are read by the new loop.
        loadJob.cancel()
        loadJob = lifecycleScope.launch { provisioningStateJob(retryChannel, this@TV2PlayOnboardingDialog) }
        // trySend does not suspend, so when the buffer is full this token is dropped without an
        // error.
        retryChannel.trySend("relaunch")
    }

    /**
     * Asks for the TV 2 Play provisioning page, which leads back to the activation redirect that
     * OnboardingWebViewClient catches.
     */
    fun openProvisioningPage() {
        viewModel.fetchTV2PlayProvisioningUrl(ACTIVATED_REDIRECT_URL)
    }

    /**
     * First activation continues provisioning straight away, without the provisioning page.
     */
    fun startActivationFlow() {
        viewModel.continueTV2Provisioning()
    }

    override fun refreshUi() {
        binding?.let {
            val extName = service?.getDisplayName()
            it.infoText.text = getString(R.string.onboarding_external_service_tv2play_status_text, extName, "Vistaflix")
            it.status.text = getString(R.string.onboarding_external_service_tv2play_title, extName)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()

        val extName = service?.getDisplayName() ?: getString(R.string.service_name_tv2_play)
        val observer = CustomerInfoObserver(this, extName)
        viewModel.customerInfo.observe(viewLifecycleOwner, Observer(observer))
        viewModel.fetchCustomerInfo()

        // Observe states
        viewModel.tv2PlayProvisioningUrl.observe(viewLifecycleOwner, Observer(ProvisioningUrlObserver(this)))
        viewModel.tv2PlayProvisioningResponse.observe(viewLifecycleOwner, Observer(ProvisioningResultObserver(this)))
        viewModel.tv2Play.observe(viewLifecycleOwner, Observer(TV2PlayStatusObserver(this, extName)))
    }

    override fun onStop() {
        super.onStop()
        viewModel.clearTV2Play()
        stopped = true
    }

    override fun onDestroyView() {
        viewModel.clearTV2PlayProvisioningUrl()
        viewModel.clearTV2PlayProvisioningResponse()
        // lifecycleScope follows the fragment rather than its view, so without this the polling
        // loop could keep calling fetchTV2Play after the view is gone.
        loadJob.cancel()
        super.onDestroyView()
    }

    companion object {
        const val ACTIVATED_REDIRECT_URL = "https://www.streamly.example/tv2-activated"

        /**
         * Suspends on the channel until a token arrives and ignores the token's text. For example,
         * a relaunch at 0 s fetches at about 5 s. The loop ends only when its job is cancelled or
         * the channel is closed.
         */
        private suspend fun provisioningStateJob(channel: Channel<String>, dialog: TV2PlayOnboardingDialog) {
            for (item in channel) {
                delay(5.seconds)
                dialog.viewModel.fetchTV2Play()
            }
        }
    }
}
