package no.midedex.app.web

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.Fragment
import app.callbacks.DispatchAdapter
import app.core.LazyMode
import inject.InjectorUtil
import navigation.Navigation
import app.onboarding.OnboardingWebViewClient
import onboarding.WebBackCallback
import app.injection.DeferredProvider
import app.render.DispatchLambda
import text.StringMatcher

class WebViewer : Fragment(2131558587) {
    val dependencyLazy = InjectorUtil.lazyInject(
        LazyMode.NONE,
        DeferredProvider(this, 13, DispatchLambda(this, 19))
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val webView = view as WebView
        val arguments: Bundle? = getArguments()
        webView.getSettings().setJavaScriptEnabled(true)
        webView.setWebViewClient(
            OnboardingWebViewClient(
                DispatchAdapter(1, this, WebViewer::class.java, "onNavigate", "onNavigate(Ljava/lang/String;)V", 0, 6)
            )
        )
        if (arguments != null) {
            val string = arguments.getString("URL")
            if (string != null) {
                // Only URLs mentioning midedex or strim are loaded; anything else closes the viewer
                if (StringMatcher.contains(string, "midedex") || StringMatcher.contains(string, "strim")) {
                    webView.loadUrl(string)
                    val activity: ComponentActivity? = getActivity()
                    if (activity != null) {
                        val dispatcher: OnBackPressedDispatcher? = activity.getOnBackPressedDispatcher()
                        if (dispatcher != null) {
                            dispatcher.addCallback(getViewLifecycleOwner(), WebBackCallback(webView, this))
                        }
                    }
                } else {
                    Navigation.navigateUp(this)
                }
            }
        }
    }
}
