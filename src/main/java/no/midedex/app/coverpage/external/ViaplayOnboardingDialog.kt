/*
 * Runs Viaplay activation, but only when the signed-in user's info carries a Viaplay signup URL.
 * Without that URL it logs and closes the dialog. With it, the view creation step installs the
 * activation callback as the pending handler, binds views, and connects the shared service state
 * and customer info to their observers. It then requests customer info, and refreshUi fills in the
 * title.
 */
package no.midedex.app.coverpage.external

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import androidx.lifecycle.Observer
import callbacks.ActivationCallback
import handlers.ActivationObserver
import handlers.ViaplayCustomerInfoObserver
import app.logging.Logger3
import no.midedex.api.IAuthenticator
import no.midedex.api.models.UserInfo
import no.midedex.app.R
import app.tv2onboarding.BaseOnboardingDialog
import org.koin.android.ext.android.inject
import app.onboarding.OnboardingWebViewClient

class ViaplayOnboardingDialog : BaseOnboardingDialog() {
    private val authenticator: IAuthenticator by inject()
    private val webViewClient = OnboardingWebViewClient(this, 2)
    override fun createWebViewClient(): WebViewClient {
        return webViewClient
    }

    override fun refreshUi() {
        binding?.let {
            it.status.text = getString(R.string.onboarding_external_service_viaplay_title, service?.getDisplayName(), "Vistaflix")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast yields null for any other user info type, which then takes the same
        // closing path as a missing URL.
        val info = authenticator.userInfo as? UserInfo.StrimUserInfo
        val signupUrl = info?.viaplay?.signupUrl
        if(signupUrl == null) {
            Logger3.d("Viaplay activation flow is initiated, but we don't have a signup URL. This is a bug and needs to be investigated.")
            closeDialog()
            return
        }
        // activationHandler is declared further down but is initialised during construction,
        // before onViewCreated runs, so it is already set here.
        pendingHandler = activationHandler
        bindViews()
        externalServiceViewModel.state.observe(viewLifecycleOwner, Observer(ActivationObserver(this, 15, signupUrl)))
        viewModel.customerInfo.observe(viewLifecycleOwner, Observer(ViaplayCustomerInfoObserver(this)))
        viewModel.fetchCustomerInfo()
    }

    private val activationHandler = ActivationCallback(this, 5)
}
