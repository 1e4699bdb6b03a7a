/*
 * Starts MainActivity cold with a crafted intent, the way a link or widget would, and waits until
 * navigation settles on an expected destination. A shared helper polls the navigation controller
 * and advances the main looper until that destination is current, then asserts on it. Each test
 * then checks the arguments of the current back-stack entry, or the view model, against ids and
 * URLs from the test server's data.
 */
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.junit.Rule
import no.midedex.testing.stopsAfterTest

/**
 * Job 20: a link handed to MainActivity at a cold start opens its page once the start-up checks
 * have opened the start page: a live channel (watch/live/<service name>), a title (se/program/<id>)
 * and a series' first episode (se/serie/<id>) in the player; an unknown path opens nothing. A
 * "featureParam" opens the bottom-menu page it names, a "term" the search page; a widget's channel
 * shortcut (job 19) the player. (A push's newsletter url: WebViewerTest, job 21.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class DeepLinkTest {
    private val content = ContentServer().start()

    @get:Rule
    val stopped = stopsAfterTest(content)

    /**
     * Polls for up to 30 s. Each round sleeps 100 ms of real time, so server responses on other
     * threads can arrive, then advances the main looper by 100 ms to run delayed main-thread work.
     * If time runs out, the assertion reports the destination actually reached.
     */
    private fun open(intent: Intent, destination: Int): MainActivity {
        // Set before the activity is built, so the property is already in place when the app
        // starts.
        System.setProperty("endpointDiscovery.url", content.discoveryUrl)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val navController = activity.findNavController(R.id.nav_host_fragment)
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end && navController.currentDestination?.id != destination) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertEquals(destination, navController.currentDestination?.id)
        return activity
    }

    /**
     * Only the path differs between tests; the host stays fixed.
     */
    private fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.strim.example$path"))

    /**
     * The current entry's arguments are those the navigation from the intent passed.
     */
    private fun MainActivity.arguments() = findNavController(R.id.nav_host_fragment).currentBackStackEntry?.arguments

    @Test
    fun liveChannelLinkOpensThePlayerOverTheStartPage() {
        val activity = open(link("/watch/live/kanalen"), R.id.playerFragment)
        // The path segment kanalen resolves to channel 1 of the served data.
        assertEquals(1, activity.arguments()?.getInt("channelId"))
        // The player is pushed on top of the start page, which stays below it on the back stack.
        assertEquals(R.id.startPage, activity.findNavController(R.id.nav_host_fragment).previousBackStackEntry?.destination?.id)
        // The channel reaches the player only as a navigation argument; the content manager's
        // channel stays unset.
        assertNull(activity.mainViewModel.contentManager.channel.value)
    }

    @Test
    fun liveChannelLinkWithCapitalsOpensItsChannel() {
        val activity = open(link("/watch/live/Sportskanalen"), R.id.playerFragment)
        // Capitals in the path still resolve to a channel, here id 2.
        assertEquals(2, activity.arguments()?.getInt("channelId"))
    }

    @Test
    fun programmeLinkOpensItsTitleInThePlayer() {
        // The query string is dropped: the details URL is built from the server base and the id
        // 1001 alone.
        val activity = open(link("/se/program/1001?utm=push"), R.id.playerFragment)
        assertEquals("${content.base}/title/1001", activity.arguments()?.getString("detailsUrl"))
    }

    @Test
    fun seriesLinkOpensItsFirstEpisodeInThePlayer() {
        val activity = open(link("/se/serie/s1"), R.id.playerFragment)
        // Series s1 opens title 2001, the first episode in the served data.
        assertEquals("${content.base}/title/2001", activity.arguments()?.getString("detailsUrl"))
    }

    @Test
    fun unknownLinkLeavesTheStartPage() {
        // Because an unknown path navigates nowhere, the helper waits for the start page itself.
        // The extra idle below gives any late navigation a chance to happen before the check.
        val activity = open(link("/se/ukjent/1001"), R.id.startPage)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.startPage, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        assertNull(activity.mainViewModel.title.value)
    }

    @Test
    fun widgetChannelShortcutOpensThePlayer() {
        // An intent with no action and no data, only the widget's channel extra.
        val activity = open(Intent().putExtra("com.strimmobile.widget.CHANNEL_ID", 1), R.id.playerFragment)
        assertEquals(1, activity.arguments()?.getInt("channelId"))
    }

    @Test
    fun featureParamOpensTheSectionPage() {
        // The helper's own assertion on the destination is the whole check here.
        open(Intent(Intent.ACTION_VIEW).putExtra("featureParam", "EPG"), R.id.epgPage)
    }

    @Test
    fun searchTermIsSearchedOnTheSearchPage() {
        val activity = open(Intent(Intent.ACTION_VIEW).putExtra("term", "Nyheter"), R.id.searchPage)
        // Idles so the search page has filled its input before the input is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Nyheter", activity.findViewById<android.widget.EditText>(R.id.search_input)?.text?.toString())
    }
}
