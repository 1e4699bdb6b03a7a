/*
 * Drives the whole app under Robolectric against a ContentServer. A signed-in start, a search and
 * a tap on the first result reach the cover page, and its play button makes the Player resolve a
 * streaming protocol. A pause reported with a position must then reach the server's progress
 * store. Each step waits with idleUntil, as answers land only once the main looper runs.
 */
package no.midedex.player

import android.view.View
import com.strimmobile.R
import contentservice.ContentServer
import no.midedex.api.RequestStatus
import no.midedex.app.MainApplication
import no.midedex.testing.idleUntil
import no.midedex.testing.search
import no.midedex.testing.serveTheApp
import no.midedex.testing.startedMainActivity
import no.midedex.utils.Seconds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Rule
import no.midedex.testing.stopsAfterTest

/** Job 11: a title found by search plays on demand from its cover page, and its progress is saved through the API when paused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class OnDemandPlaybackTest {
    private val content = ContentServer().start()

    @get:Rule
    val stopped = stopsAfterTest(content)

    @Test
    fun titlePlaysFromItsCoverPageAndProgressIsSavedWhenPaused() {
        content.serveTheApp(signedIn = true)
        val activity = startedMainActivity()
        activity.search("Fjellet").findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val button = { activity.findViewById<View>(R.id.play_button) }
        // The button is looked up again on each check, since the cover page view exists only after
        // the tap on the search result.
        idleUntil { button()?.isShown == true }
        button().performClick()

        val player = GlobalContext.get().get<Player>()
        // Gives null while the status is Loading or a failure, so the wait below ends only on a
        // Success that carries a manifest URL.
        val manifest = { (player.streamingProtocol.value as? RequestStatus.Success)?.data?.manifestUrl }
        idleUntil { manifest() != null }
        // The tapped result is title 1001, so its manifest comes from that title's play path under
        // the server's base URL.
        assertEquals("${content.base}/play/1001/manifest.mpd", manifest())

        // What the engine reports when the user pauses 754 s into the film.
        player.setPlayerMoment(PlayerMoment.VOD(Seconds(5400), Seconds(754), Seconds(800)))
        // The position is set before the state changes, so the pause can carry 754 s for title
        // 1001. If nothing is saved, the wait times out and the assertion below fails.
        player.setPlaybackState(PlaybackState.PAUSED)
        idleUntil { content.progress["1001"] == 754L }
        assertEquals(754L, content.progress["1001"])
    }
}
