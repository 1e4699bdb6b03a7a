package no.midedex.player

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.strimmobile.R
import contentservice.ContentServer
import no.midedex.api.RequestStatus
import no.midedex.app.MainActivity
import no.midedex.app.MainApplication
import no.midedex.exoplayer.ExoPlayer
import no.midedex.testing.composeRoots
import no.midedex.testing.idleUntil
import no.midedex.testing.serveTheApp
import no.midedex.testing.startedMainActivity
import no.midedex.testing.tapMenu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Rule
import no.midedex.testing.stopsAfterTest

/** Job 10: live channels play from their play link (tapped in the guide); a channel the customer may not watch shows the service's refusal. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class LivePlaybackTest {
    private val content = ContentServer().start()

    @get:Rule
    val stopped = stopsAfterTest(content)

    /** Opens the guide from the bottom menu, or goes back to it, and taps the channel at [position]. */
    private fun MainActivity.tapChannel(position: Int) {
        val navController = findNavController(R.id.nav_host_fragment)
        idleUntil { navController.currentDestination?.id == R.id.epgPage || navController.currentDestination?.id == R.id.startPage }
        if (navController.currentDestination?.id == R.id.startPage) tapMenu(R.id.epg)
        val row = { findViewById<RecyclerView>(R.id.channel_list)?.takeIf { navController.currentDestination?.id == R.id.epgPage }?.findViewHolderForAdapterPosition(position) }
        idleUntil { row() != null }
        row()!!.itemView.performClick()
    }

    /** The player opened a second time from the guide (channel 1, back, channel 2) plays channel 2. */
    @Test
    fun thePlayerOpensAgainFromTheGuide() {
        content.serveTheApp(signedIn = true)
        val activity = startedMainActivity()
        val player = GlobalContext.get().get<Player>()
        for (channel in 1..2) {
            activity.tapChannel(channel - 1)
            val manifest = { (player.streamingProtocol.value as? RequestStatus.Success)?.data?.manifestUrl }
            idleUntil { manifest()?.endsWith("/play/channel-$channel/manifest.mpd") == true }
            assertTrue(manifest()!!.endsWith("/play/channel-$channel/manifest.mpd"))
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    /** The film channel is not in the customer's subscription: its play link is refused and the player shows why. */
    @Test
    fun aRefusedPlayLinkShowsTheServicesMessage() {
        content.serveTheApp(signedIn = true)
        val activity = startedMainActivity()
        activity.tapChannel(2)
        val message = "Dette er ikke med i abonnementet ditt."
        fun shown(view: View): Boolean = view.isShown && (view as? TextView)?.text?.toString() == message ||
            view is ViewGroup && (0 until view.childCount).any { shown(view.getChildAt(it)) }
        idleUntil { shown(activity.window.decorView) }
        assertTrue(shown(activity.window.decorView))
    }

    /** Zoomed on a 2400x1080 screen the picture reaches 270 px past the screen, and the subtitles are lifted by those 270 px. */
    @Test
    @Config(qualifiers = "w800dp-h360dp-land-xxhdpi")
    fun zoomingInKeepsTheSubtitlesOnScreen() {
        content.serveTheApp(signedIn = true)
        val activity = startedMainActivity()
        activity.tapChannel(0)
        fun SemanticsNode.clickable(): SemanticsNode? =
            if (SemanticsActions.OnClick in config) this else children.firstNotNullOfOrNull { it.clickable() }
        val zoom = { activity.findViewById<View>(R.id.zoom_button)?.let { composeRoots(it) }?.firstNotNullOfOrNull { it.semanticsOwner.unmergedRootSemanticsNode.clickable() } }
        idleUntil { zoom() != null }
        zoom()!!.config[SemanticsActions.OnClick].action!!.invoke()
        val subtitles = (GlobalContext.get().get<Player>() as ExoPlayer).binding!!.subtitleView
        idleUntil { subtitles.paddingBottom != 0 }
        assertEquals(270, subtitles.paddingBottom)
    }
}
