package no.midedex.app.push

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.findNavController
import com.strimmobile.R
import contentservice.ContentServer
import java.time.Duration
import no.midedex.app.MainActivity
import no.midedex.app.MainApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 20: a deep link to a live channel (watch/live/<service name>) handed to MainActivity opens
 * that channel in the player; the push target is cleared afterwards. A push's newsletter url opens
 * in the web viewer (job 21), a "featureParam" on the bottom-menu page it names, a "term" on the
 * search page; a widget's channel shortcut (job 19) opens its channel in the player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class DeepLinkTest {
    private val content = ContentServer().start()

    @After
    fun tearDown() {
        content.stop()
        GlobalContext.stopKoin()
    }

    @Test
    fun liveChannelLinkOpensThePlayerOnThatChannel() {
        System.setProperty("endpointDiscovery.url", content.discoveryUrl)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.strim.example/watch/live/kanalen"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val navController = activity.findNavController(R.id.nav_host_fragment)
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end && navController.currentDestination?.id != R.id.playerFragment) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        assertEquals(R.id.playerFragment, navController.currentDestination?.id)
        assertEquals(1, navController.currentBackStackEntry?.arguments?.getInt("channelId"))
        assertNull(activity.mainViewModel.channel.value)
    }

    private fun open(intent: Intent, destination: Int): MainActivity {
        System.setProperty("endpointDiscovery.url", content.discoveryUrl)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val navController = activity.findNavController(R.id.nav_host_fragment)
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end && navController.currentDestination?.id != destination) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return activity
    }

    @Test
    fun newsletterUrlOpensTheWebViewer() {
        val activity = open(Intent().putExtra("news", "https://www.strim.example/nyhetsbrev"), R.id.webViewer)
        val navController = activity.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.webViewer, navController.currentDestination?.id)
        assertEquals("https://www.strim.example/nyhetsbrev", navController.currentBackStackEntry?.arguments?.getString("URL"))
    }

    @Test
    fun featureParamOpensTheSectionPage() {
        val intent = Intent(Intent.ACTION_VIEW).putExtra("featureParam", "EPG")
        val activity = open(intent, R.id.epgPage)
        assertEquals(R.id.epgPage, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }

    @Test
    fun searchTermIsSearchedOnTheSearchPage() {
        val activity = open(Intent(Intent.ACTION_VIEW).putExtra("term", "Nyheter"), R.id.searchPage)
        assertEquals(R.id.searchPage, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Nyheter", activity.findViewById<android.widget.EditText>(R.id.search_input)?.text?.toString())
    }

    @Test
    fun widgetChannelShortcutOpensThePlayer() {
        val activity = open(Intent().putExtra("com.strimmobile.widget.CHANNEL_ID", 1), R.id.playerFragment)
        val navController = activity.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.playerFragment, navController.currentDestination?.id)
        assertEquals(1, navController.currentBackStackEntry?.arguments?.getInt("channelId"))
    }
}
