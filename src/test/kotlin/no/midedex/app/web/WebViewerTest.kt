package no.midedex.app.web

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
import android.app.NotificationManager
import android.os.Process
import android.content.Intent
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.strimmobile.R
import contentservice.ContentServer
import no.midedex.app.MainActivity
import no.midedex.app.MainApplication
import no.midedex.app.push.PushNotificationService
import no.midedex.testing.idleUntil
import no.midedex.testing.serveTheApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.junit.Rule
import no.midedex.testing.stopsAfterTest

/**
 * Job 21: a push with a newsletter link reaches the app's messaging service (through Firebase's
 * receiver), which shows it as a notification; its tap starts MainActivity with the intent the
 * notification carries, and the link opens in the web viewer over the start page. The viewer loads
 * only an address with one of its two words in it: a push linking a site without them closes its viewer again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class WebViewerTest {
    private val content = ContentServer().start()

    @get:Rule
    val stopped = stopsAfterTest(content)

    /**
     * A push with the link [news], as Google Play services broadcasts it (high priority) while the
     * app is not in front; the intent its notification carries.
     */
    private fun pushedNotification(news: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo(app.packageName, Process.myPid(), null).apply { importance = IMPORTANCE_CACHED }
        ))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        app.sendBroadcast(Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
            .addFlags(Intent.FLAG_RECEIVER_FOREGROUND).putExtras(bundleOf(
                "google.message_id" to news, "from" to "1234", "gcm.n.e" to "1",
                "gcm.n.title" to "Nyhetsbrev", "gcm.n.body" to "Nytt denne uken", "news" to news,
            )))
        // The receiver starts the app's messaging service with the message, which shows it.
        var started: Intent? = null
        idleUntil { shadowOf(app).nextStartedService?.takeIf { it.action == "com.google.firebase.MESSAGING_EVENT" }?.also { started = it } != null }
        Robolectric.buildService(PushNotificationService::class.java, started).create().startCommand(0, 1)
        var tap: Intent? = null
        idleUntil {
            tap = notifications.allNotifications.map { shadowOf(it.contentIntent).savedIntent }.firstOrNull { it.getStringExtra("news") == news }
            tap != null
        }
        return tap!!
    }

    @Test
    fun aPushedNewsletterOpensInTheWebViewer() {
        content.serveTheApp()
        val controller = Robolectric.buildActivity(MainActivity::class.java, pushedNotification("https://www.strim.example/nyhetsbrev")).setup()
        val nav = controller.get().findNavController(R.id.nav_host_fragment)
        idleUntil { nav.currentDestination?.id == R.id.webViewer }
        assertEquals(R.id.startPage, nav.previousBackStackEntry?.destination?.id)
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val webView = host.childFragmentManager.primaryNavigationFragment!!.requireView() as WebView
        assertEquals("https://www.strim.example/nyhetsbrev", shadowOf(webView).lastLoadedUrl)

        val opened = mutableListOf<String?>()
        nav.addOnDestinationChangedListener { _, _, arguments -> opened += arguments?.getString("URL") }
        controller.newIntent(pushedNotification("https://other.example/side"))
        idleUntil { opened.size == 3 }
        assertEquals(listOf("https://www.strim.example/nyhetsbrev", "https://other.example/side", "https://www.strim.example/nyhetsbrev"), opened)
    }
}
