/*
 * Serves onboarding web views through one WebViewClient whose kind chooses the behavior. The
 * callback constructor always yields kind 0, while the dialog constructor takes a caller-given
 * kind. owner holds either the callback or the dialog, and each branch casts it to what it needs.
 */
package app.onboarding

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.tv2onboarding.BaseOnboardingDialog
import app.tv2onboarding.trackInstalledActivation
import no.midedex.ui.view.hide
import no.midedex.ui.view.show
import no.midedex.app.coverpage.external.ViaplayOnboardingDialog

/**
 * Kind 0 hands every requested url to a callback; kinds 1 and 2 reveal the web view of the
 * Max or Viaplay onboarding dialog once the page has loaded.
 */
class OnboardingWebViewClient private constructor(
    @JvmField val kind: Int,
    @JvmField val owner: Any,
) : WebViewClient() {

    /**
     * The caller picks kind; onPageFinished reveals the web view only for 1 or 2.
     */
    constructor(owner: BaseOnboardingDialog, kind: Int) : this(kind, owner)

    constructor(onUrlLoading: (String) -> Unit) : this(0, onUrlLoading)

    override fun onPageFinished(view: WebView?, url: String?) {
        when (kind) {
            1 -> {
                // The owner must be an onboarding dialog here (the Max one); any other type throws
                // ClassCastException.
                val dialog: BaseOnboardingDialog = owner as BaseOnboardingDialog
                dialog.binding?.progressBar?.hide()
                dialog.binding?.webView?.show()
                super.onPageFinished(view, url)
            }
            2 -> {
                // Kind 2 calls super before revealing the view, kind 1 after, and requires the
                // owner to be the more specific dialog subclass.
                super.onPageFinished(view, url)
                val dialog: BaseOnboardingDialog = owner as ViaplayOnboardingDialog
                dialog.binding?.progressBar?.hide()
                dialog.binding?.webView?.show()
            }
            else -> super.onPageFinished(view, url)
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                request?.url?.toString()?.let { (owner as (String) -> Unit)(it) }
                super.shouldOverrideUrlLoading(view, request)
            }
            2 -> {
                // request is asserted non-null; on the activation url the activation is tracked,
                // pendingHandler runs if set, and true keeps the web view from loading it.
                if (request!!.url.toString() == "https://www.tvapp.example/viaplay-activated") {
                    val dialog: BaseOnboardingDialog = owner as ViaplayOnboardingDialog
                    dialog.trackInstalledActivation(dialog.activationSource, dialog.service)
                    dialog.pendingHandler?.invoke()
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, request)
                }
            }
            else -> super.shouldOverrideUrlLoading(view, request)
        }
    }
}
