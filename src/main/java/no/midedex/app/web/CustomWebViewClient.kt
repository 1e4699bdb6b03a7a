/*
 * Passes each requested navigation URL to a callback without changing how the web view handles it.
 */
package no.midedex.app.web

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class CustomWebViewClient(val onNavigate: (String) -> Unit) : WebViewClient() {
    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        request?.url?.let { onNavigate(it.toString()) }
        // Still defers to the default decision.
        return super.shouldOverrideUrlLoading(view, request)
    }
}
