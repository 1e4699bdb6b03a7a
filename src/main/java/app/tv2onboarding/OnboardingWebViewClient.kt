/*
 * Ties the onboarding web page to the dialog's views and view model. Page starts and finishes swap
 * the progress bar with the scroll view and the web view. One URL prefix is caught so the flow
 * leaves the web page and continues provisioning through the view model. When a page finishes
 * while the customer must cancel a subscription, a CancelSubscriptionListener is attached to the
 * dialog.
 */
package app.tv2onboarding

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.logging.Logger3
import no.midedex.api.RequestStatus
import no.midedex.api.models.customer.TV2PlayStatus
import no.midedex.app.coverpage.external.TV2PlayOnboardingDialog
import subscription.CancelSubscriptionListener
import no.midedex.ui.view.hide
import no.midedex.ui.view.show

class OnboardingWebViewClient(private val dialog: TV2PlayOnboardingDialog) : WebViewClient()
{
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val urlString = request.url.toString()
        // Returning true stops the WebView from loading the matched URL itself; every other URL
        // falls through to the default handling.
        if(urlString.startsWith("https://www.streamly.example/tv2-activated"))
        {
            dialog.trackInstalledActivation(dialog.activationSource, dialog.service)
            // Hide the web content and show progress while the customer info is loaded again.
            dialog.binding?.run {
                this.webView.hide()
                this.scrollView.hide()
                this.progressBar.show()
            }
            dialog.viewModel.continueTV2Provisioning()
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        dialog.binding?.progressBar?.show()
        dialog.binding?.scrollView?.hide()
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        dialog.binding?.progressBar?.hide()
        dialog.binding?.webView?.show()
        val status = dialog.viewModel.customerInfo.value
        // Reads the latest customer info value. Any state other than Success, or any other status,
        // leaves the listener unset.
        if(status is RequestStatus.Success && status.data.tv2Play?.status == TV2PlayStatus.NEEDS_TO_CANCEL_TV2_PLAY_SUBSCRIPTION)
        {
            dialog.cancelSubscriptionListener = CancelSubscriptionListener(dialog)
        }
        super.onPageFinished(view, url)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        Logger3.errorMessage("Received error from TV 2 Play WebView: ErrorCode: ${error?.errorCode} Description. ${error?.description}")
        super.onReceivedError(view, request, error)
    }
}
