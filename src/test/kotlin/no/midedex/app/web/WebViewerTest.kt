package no.midedex.app.web

import android.app.Application
import android.os.Looper
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import no.midedex.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 21: the web viewer of the app's navigation graph loads the service's own page it is given;
 * a page of anyone else is not loaded and the viewer closes again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewerTest {
    @Test
    fun loadsOwnPagesAndClosesOnOthers() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val nav = host.navController
        val graph = nav.navInflater.inflate(R.xml.nav_graph)
        graph.setStartDestination(R.id.webViewer)
        nav.setGraph(graph, bundleOf("URL" to "https://www.strim.example/faq"))
        shadowOf(Looper.getMainLooper()).idle()

        val webView = host.childFragmentManager.primaryNavigationFragment!!.requireView() as WebView
        assertEquals("https://www.strim.example/faq", shadowOf(webView).lastLoadedUrl)

        nav.navigate(R.id.action_webViewer, bundleOf("URL" to "https://other.example/page"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.webViewer, nav.currentDestination?.id)
        assertEquals("https://www.strim.example/faq", nav.currentBackStackEntry?.arguments?.getString("URL"))
        assertEquals(1, nav.currentBackStack.value.count { it.destination.id == R.id.webViewer })
    }
}
