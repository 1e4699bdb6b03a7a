/*
 * Opens external links and wires them to views, recording an analytics event before each launch.
 * Both openUrl overloads end in the String version, which prefers a Chrome custom tab when that
 * package is installed and otherwise falls back to a plain view intent. The chosen intent is
 * always wrapped in a chooser. setupExternalLink resolves the link once, at setup time, and either
 * attaches a click handler or hides the view.
 */
package no.midedex.app.utilities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import no.midedex.analytics.Analytics
import no.midedex.analytics.events.ExternalLinkClick
import no.midedex.app.R
import no.midedex.ui.view.hide
import no.midedex.ui.view.show
import no.midedex.utils.PackageUtils

const val CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome"

/**
 * Resolves the URL from a string resource, then delegates to the String overload.
 */
fun openUrl(context: Context, analytics: Analytics, urlId: Int, textId: Int) {
    val url = context.getString(urlId)
    openUrl(context, analytics, url, textId)
}

fun openUrl(context: Context, analytics: Analytics, url: String, textId: Int) {

    val uri = Uri.parse(url)

    val text = context.getString(textId)

    // The event is tracked before the activity starts, so it is recorded even if no app can handle
    // the intent.
    analytics.track(ExternalLinkClick(url, text))

    // The custom tab intent is pinned to Chrome and given the URI. Without Chrome, a generic
    // ACTION_VIEW intent lets any browser answer.
    val intent = if (PackageUtils.isPackageInstalled(context, CUSTOM_TAB_PACKAGE_NAME)) {
        CustomTabsIntent.Builder()
            .setShowTitle(true)
            .build()
            .apply { this.intent.setPackage(CUSTOM_TAB_PACKAGE_NAME) }
            .apply { this.intent.data = uri }
            .intent
    } else {
        Intent(Intent.ACTION_VIEW, uri)
    }
    context.startActivity(
        Intent.createChooser(intent, context.getString(R.string.account_page_select_browser))
    )
}

fun Fragment.setupExternalLink(urlResId: Int, textResId: Int, view: View, analytics: Analytics) {
    // requireContext throws if the fragment is not attached, so this must be called while
    // attached.
    val context = requireContext()
    val link = context.getString(urlResId)

    // A blank link hides the view and sets no listener, so a missing URL resource never produces a
    // dead click target.
    if (link.isNotBlank()) {
        view.setOnClickListener { openUrl(context, analytics, link, textResId) }
        view.show()
    } else {
        view.hide()
    }
}
