package no.midedex.testing

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Plays the browser's part in a sign-in, as no browser runs under Robolectric. [install] puts a
 * browser on the device (AppAuth opens the sign-in page in it). A Browser takes the sign-in
 * [activity] has started (AppAuth's management activity, which opens the page in the browser);
 * [signIn] loads the page from the identity provider and hands its redirect to the app that takes
 * the redirect's scheme, as a browser does; [close] is the user closing the browser instead.
 */
class Browser(private val activity: Activity) {
    private val request = run {
        val end = System.currentTimeMillis() + 30_000
        var next = shadowOf(activity).nextStartedActivityForResult
        // Activities started without asking for a result (the browser's page) are listed with code -1.
        while ((next == null || next.requestCode < 0) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            next = shadowOf(activity).nextStartedActivityForResult
        }
        next!!
    }
    private val management = Robolectric.buildActivity(activityClass(request.intent.component!!.className), request.intent).setup()

    /** The page the app opened in the browser. */
    val page: Uri = shadowOf(management.get()).nextStartedActivity.data!!

    fun signIn() {
        val connection = URL(page.toString()).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(connection.getHeaderField("Location")))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val receiver = activity.packageManager.resolveActivity(redirect, 0)!!.activityInfo.name
        val received = Robolectric.buildActivity(activityClass(receiver), redirect).create().get()
        returnToApp(shadowOf(received).nextStartedActivity)
    }

    fun close() = returnToApp(null)

    /** The management activity comes back to the front (with the redirect, if any) and answers [activity]. */
    private fun returnToApp(redirect: Intent?) {
        management.pause().stop()
        redirect?.let { management.newIntent(it) }
        management.restart().resume()
        val answer = shadowOf(management.get())
        shadowOf(activity).receiveResult(request.intent, answer.resultCode, answer.resultIntent)
    }

    companion object {
        private val BROWSER = ComponentName("org.example.browser", "org.example.browser.BrowserActivity")

        fun install(context: Context) {
            val packages = shadowOf(context.packageManager)
            packages.installPackage(PackageInfo().apply {
                packageName = BROWSER.packageName
                versionName = "1.0"
                signatures = arrayOf(Signature("0b0b"))
            })
            packages.addActivityIfNotPresent(BROWSER)
            packages.addIntentFilterForActivity(BROWSER, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("http")
                addDataScheme("https")
            })
        }

        @Suppress("UNCHECKED_CAST")
        private fun activityClass(name: String) = Class.forName(name) as Class<Activity>
    }
}

/**
 * Plays the web view's part on a partner's page, as a WebView loads no page under Robolectric: the page
 * [this] last loaded finishes loading and the user taps its link; each address that leads to (the link's,
 * then the server's redirects) goes to the web view's client first, as a WebView hands it over, until the
 * client takes one (an address the app waits for) or a page answers.
 */
fun WebView.followLink() {
    val page = shadowOf(this).lastLoadedUrl
    val client = shadowOf(this).webViewClient
    client.onPageFinished(this, page)
    var url: String? = Regex("href=\"([^\"]+)\"").find(URL(page).readText())!!.groupValues[1]
    var redirect = false
    while (url != null && !client.shouldOverrideUrlLoading(this, Request(url, redirect))) {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        url = connection.getHeaderField("Location")
        redirect = true
    }
}

private class Request(private val url: String, private val redirect: Boolean) : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = redirect
    override fun hasGesture() = !redirect
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}
