/*
 * Runs an onboarding dialog that takes the user through installing or activating an external
 * provider, using a web page for activation and a web-socket listener to learn when it is done.
 * App state sets the action and close buttons and decides whether back is intercepted. Customer
 * info closes the dialog when the provider is already activated and otherwise reveals the scroll
 * view. A not-yet-activated status loads the activation URL; when that page finishes,
 * PageFinishedClient registers ActivationListener, whose callback refreshes the status. An
 * activated result then shows a snackbar and reports completion.
 */
package no.midedex.app.coverpage.external

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.p2_2
import appstatus.ExternalAppState
import com.google.android.material.snackbar.Snackbar
import com.strimmobile.R
import common.ActionClickListener
import common.AppConfig
import common.ButtonClickListener
import core.AppBrand
import errors.ErrorDialogs
import externalclicks.DismissActionListener
import externalclicks.PrimaryActionListener
import app.logging.Logger
import navigation.FragmentNav
import no.midedex.api.RequestStatus
import no.midedex.wss.HBOMaxActivationListener
import no.midedex.wss.WSSClient
import onboarding.ExternalOnboardingDialog
import viewext.hide
import viewext.show

class HBOMaxOnboardingDialog : ExternalOnboardingDialog() {

    /**
     * Does nothing while vb is null; otherwise fills the info label with the provider's app name
     * and a fixed second argument.
     */
    override fun updateInfoText() {
        vb?.apply {
            val infoText = getString(
                R.string.onboarding_dialog_info,
                externalProvider().appName(),
                "Northwave"
            )
            infoLabel.text = infoText

        }
    }

    /**
     * Resolved on first access and then reused; SYNCHRONIZED makes concurrent first accesses share
     * one instance.
     */
    private val wssClient: WSSClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        p2_2.T0(this).a(null, WSSClient::class, null) as WSSClient
    }
    /**
     * A single client, so every read of webViewClient yields the same object with the
     * onPageFinished hook below.
     */
    private val pageClient = PageFinishedClient()
    /**
     * Starts disabled; the app-state observer enables it only in SERVICE_NOT_ACTIVATED.
     */
    private val backCallback = BackCallback()
    override val webViewClient: WebViewClient
        get() = pageClient

    override fun onDestroyView() {
        // Unregistered before the view is torn down so activation callbacks stop first.
        wssClient.removeHBOMaxActivatedListener()
        super.onDestroyView()
        customerViewModel().hboMaxRequest.k(RequestStatus.Initial)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        backPressedCallback = backCallback
        initViews()
        val appName = externalProvider().appName()
        appStateViewModel().appState.observe(viewLifecycleOwner) { state ->
            backCallback.isEnabled = state == ExternalAppState.SERVICE_NOT_ACTIVATED
            // Each emission rebinds the action and close listeners; any state other than the two
            // handled here closes the dialog by navigating back.
            when (state) {
                ExternalAppState.APP_NOT_INSTALLED -> {
                    vb?.apply {
                        val action = getString(R.string.external_asset_onboarding_download_app, appName)
                        actionButton.text = action
                        actionButton.setOnClickListener(
                            PrimaryActionListener(this@HBOMaxOnboardingDialog, 3)
                        )
                        (cancelButton.closeIcon as ImageButton).setOnClickListener(
                            DismissActionListener(this@HBOMaxOnboardingDialog, 1)
                        )
                    }
                }

                ExternalAppState.SERVICE_NOT_ACTIVATED -> {
                    vb?.apply {
                        val action = getString(R.string.external_asset_onboarding_create_account_or_log_in)
                        actionButton.text = action
                        actionButton.setOnClickListener(
                            ActionClickListener(this@HBOMaxOnboardingDialog, 2)
                        )
                        (cancelButton.closeIcon as ImageButton).setOnClickListener(
                            ButtonClickListener(this@HBOMaxOnboardingDialog, 3)
                        )
                    }

                }

                else -> {
                    FragmentNav.navController(this).navigateBack()
                }
            }
        }
        // Initial and Loading change nothing; only Success, Error and NoInternet update the
        // screen.
        customerViewModel().customerInfoStatus.observe(viewLifecycleOwner) { requestResult ->
            if (requestResult == RequestStatus.Initial) return@observe
            if (requestResult is RequestStatus.Success) {
                val strimCustomerInfo = requestResult.data.hboMax
                // A null provider entry fails the == true check, so it counts as not activated and
                // the scroll view is shown.
                if (strimCustomerInfo?.isActivated == true) {
                    FragmentNav.navController(this@HBOMaxOnboardingDialog).navigateBack()
                } else {
                    vb?.scrollView?.show()
                }
                return@observe
            }
            if (requestResult is RequestStatus.Loading) {
                return@observe
            }
            if (requestResult is RequestStatus.Error) {
                ErrorDialogs.showError(this, requestResult.throwable, CustomerInfoErrorCallback())
                return@observe
            }
            if (requestResult is RequestStatus.NoInternet) {
                ErrorDialogs.showNoInternet(this, CustomerInfoRetryCallback(this))
                return@observe
            }
        }
        customerViewModel().hboMaxStatus.observe(viewLifecycleOwner) { requestResult ->
            if (requestResult is RequestStatus.Error) {
                ErrorDialogs.showError(this, requestResult.throwable, ActivationErrorCallback())
            } else {
                if (requestResult == RequestStatus.Initial || requestResult == RequestStatus.Loading) {
                    return@observe
                }
                if (requestResult == RequestStatus.NoInternet) {
                    ErrorDialogs.showNoInternet(this, ActivationRetryCallback(this))
                    return@observe
                }
                if (requestResult is RequestStatus.Success) {
                    if (requestResult.data.isActivated) {
                        // Removed first so later activation callbacks cannot trigger another
                        // refresh once activation is known.
                        wssClient.removeHBOMaxActivatedListener()
                        vb?.webView?.hide()
                        val action = getString(
                            R.string.external_provider_onboarding_complete,
                            appName
                        )
                        val snackbar = Snackbar.make(v, action, Snackbar.LENGTH_SHORT)
                        // Anchored to the app menu only when the hosting activity has that view;
                        // otherwise the snackbar keeps its default position.
                        activity?.findViewById<FrameLayout>(R.id.app_menu)?.let {
                            snackbar.setAnchorView(it)
                        }
                        snackbar.k()
                        onboardingEvents().onCompleted(externalProvider())
                        // Customer info is refreshed only for the AppBrand value compared here.
                        if (AppConfig.hboMaxUrlIntent == AppBrand.STRIM) {
                            customerViewModel().refreshCustomerInfo()
                        }

                    } else {
                        // Not activated yet: the scroll view is hidden and the activation URL
                        // loads; the web view appears only once PageFinishedClient sees the page
                        // finish.
                        vb?.scrollView?.hide()
                        vb?.progressView?.b()
                        vb?.webView?.loadUrl(requestResult.data.activationUrl)
                    }
                }
            }
        }
    }

    private inner class PageFinishedClient : WebViewClient() {
        /**
         * Runs on every finished page load; the previous activation listener is replaced so only
         * one is held while the dialog is open.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            vb?.progressView?.a()
            vb?.webView?.show()
            wssClient.removeHBOMaxActivatedListener()
            // The new listener holds this dialog; its activation callback refreshes the status,
            // which feeds the hboMaxStatus observer above.
            wssClient.addHBOMaxActivationListener(ActivationListener(this@HBOMaxOnboardingDialog))
            super.onPageFinished(view, url)
        }
    }

    private inner class BackCallback : OnBackPressedCallback(false) {
        /**
         * Reachable only while enabled, i.e. in SERVICE_NOT_ACTIVATED; reports the abort before
         * leaving.
         */
        override fun handleOnBackPressed() {
            onboardingEvents().onAborted(externalProvider())
            FragmentNav.navController(this@HBOMaxOnboardingDialog).navigateBack()
        }
    }

    /**
     * Nested rather than inner, so it reaches the dialog only through the explicit reference; a
     * failed activation is just logged and leaves the screen as it is.
     */
    private class ActivationListener(private val dialog: HBOMaxOnboardingDialog) :
        HBOMaxActivationListener {
        override fun onHBOMaxActivated() {
            dialog.customerViewModel().refreshHboMaxStatus()
        }

        override fun onHboMaxActivationFailed() {
            Logger.tree.error("There has been an error when activating HBO Max.")
        }
    }
}
