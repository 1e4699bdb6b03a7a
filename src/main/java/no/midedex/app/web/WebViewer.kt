package no.midedex.app.web

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import app.logging.Logger3
import app.onboarding.OnboardingWebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import no.midedex.app.R

class WebViewer : Fragment(R.layout.webpage) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val webView = view as WebView
        val arguments: Bundle? = getArguments()
        webView.getSettings().setJavaScriptEnabled(true)
        // Links open inside the viewer; each one is handed to onNavigate first.
        webView.setWebViewClient(OnboardingWebViewClient(::onNavigate))
        if (arguments != null) {
            val string = arguments.getString("URL")
            if (string != null) {
                // Only URLs whose host is under a midedex or strim domain are loaded; anything else closes the viewer
                if (isTrustedHost(string)) {
                    webView.loadUrl(string)
                    val activity: ComponentActivity? = getActivity()
                    if (activity != null) {
                        val dispatcher: OnBackPressedDispatcher? = activity.onBackPressedDispatcher
                        if (dispatcher != null) {
                            dispatcher.addCallback(getViewLifecycleOwner(), WebBackCallback(webView, this))
                        }
                    }
                } else {
                    findNavController().navigateUp()
                }
            }
        }
    }

    private fun isTrustedHost(url: String): Boolean {
        val labels = Uri.parse(url).host?.lowercase()?.split('.') ?: return false
        return labels.size >= 2 && labels[labels.size - 2].let { it == "midedex" || it == "strim" }
    }

    /** Each page the viewer opens (links included) is logged. */
    fun onNavigate(url: String) {
        Logger3.d("Web viewer opens $url")
    }
}

/** Back goes back in the web view's history; from its first page it closes the viewer. */
class WebBackCallback(private val webView: WebView, private val viewer: WebViewer) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (webView.canGoBack()) webView.goBack() else viewer.findNavController().navigateUp()
    }
}
