package no.midedex.app.coverpage.external

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import no.midedex.api.RequestStatus
import no.midedex.app.R
import observers.ObserverWrapper
import app.tv2onboarding.BaseOnboardingDialog
import app.tv2onboarding.CustomerInfoObserver
import onboarding.OnboardingWebViewClient
import app.tv2onboarding.ProvisioningUrlObserver

internal class TV2PlayOnboardingDialog : BaseOnboardingDialog(0) {
    private val webViewClient = OnboardingWebViewClient(this)

    var signInStarted: Boolean = false
    override fun createWebViewClient(): WebViewClient {
        return webViewClient
    }

    /**
     * Holds up to five queued retry requests; once full, further sends wait (or trySend fails)
     * until the load job takes one.
     */
    private val retryChannel = Channel<String>(5)
    /**
     * Placeholder so the first relaunchLoadJob has something to cancel.
     */
    private var loadJob: Job = Job()
    fun relaunchLoadJob() {
        // Cancelling first keeps a single consumer on retryChannel; queued items stay in the
        // channel for the new job.
        loadJob.cancel()
        loadJob = lifecycleScope.launch { provisioningStateJob(retryChannel, this@TV2PlayOnboardingDialog) }
    }

    override fun refreshUi() {
        binding?.let {
            val extName = service?.getAndroidAppId()
            it.statusText.text = getString(R.string.onboarding_external_service_tv2play_status_text, extName, "Vistaflix")
            it.titleText.text = getString(R.string.onboarding_external_service_tv2play_title, extName)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()

        // With no selected service, the TV2 Play name from resources is used instead.
        val extName = service?.getAndroidAppId() ?: getString(R.string.service_name_tv2_play)
        val observer = CustomerInfoObserver(this, extName, 0)
        viewModel.selectedService.observe(viewLifecycleOwner, ObserverWrapper(6, observer))

        // Observe states
        viewModel.stateText.observe(viewLifecycleOwner, ObserverWrapper(6, ProvisioningUrlObserver(this, 0)))
        viewModel.dialogEvent.observe(viewLifecycleOwner, ObserverWrapper(6, ProvisioningUrlObserver(this, 1)))
        viewModel.tv2PlayStatusFlow.observe(viewLifecycleOwner, ObserverWrapper(6, CustomerInfoObserver(this, extName, 1)))
    }

    override fun onStop() {
        viewModel.state.value = RequestStatus.Initial
        stopped = true
    }

    override fun onDestroyView() {
        viewModel.viaplayStatusFlow.value = RequestStatus.Initial
        viewModel.maxStatusFlow.value = RequestStatus.Initial
        // lifecycleScope belongs to the fragment, not its view, so without this the polling loop
        // would outlive the destroyed view.
        loadJob.cancel()
        super.onDestroyView()
    }

    companion object {
        private suspend fun provisioningStateJob(channel: Channel<String>, dialog: TV2PlayOnboardingDialog) {
            // One poll per received item, whatever its text; the loop ends only when the job is
            // cancelled or the channel is closed.
            for (item in channel) {
                dialog.viewModel.pollTV2PlayStatus(retryDelay = 5)
            }
        }
    }
}
