/*
 * Opens the cover page through the app's search and checks what its view model and description
 * view show. The first test clears all saved progress and taps episode 2002, then expects the page
 * to settle on 2001 with the play button ready. The second copies the server's data files to a
 * temporary directory and rewrites one description there. It then starts its own ContentServer on
 * that copy, with the data property set only while that server starts.
 */
package no.midedex.ui.coverpage

import contentservice.ContentServer
import no.midedex.app.MainApplication
import no.midedex.testing.idleUntil
import no.midedex.testing.search
import no.midedex.testing.serveTheApp
import no.midedex.testing.startedMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Rule
import no.midedex.testing.stopsAfterTest
import android.widget.TextView
import com.strimmobile.R
import java.io.File
import kotlin.io.path.createTempDirectory

/** Job 6: a series' episode found by search opens the cover page on the series' first unwatched episode, ready to play. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class CoverPageTest {
    private val content = ContentServer().start()

    @get:Rule
    val stopped = stopsAfterTest(content)

    @Test
    fun seriesWithNothingWatchedOpensOnItsFirstEpisode() {
        content.serveTheApp(signedIn = true)
        // With no progress, no episode counts as watched, so the first unwatched one is the
        // series' first.
        content.progress.clear()
        val activity = startedMainActivity()
        // The second result is episode 2 (2002).
        activity.search("Nabolaget").let { idleUntil { it.findViewHolderForAdapterPosition(1) != null }; it.findViewHolderForAdapterPosition(1)!!.itemView.performClick() }
        val viewModel = activity.getViewModel<CoverPageViewModel>()
        // Both must hold at once, because the item can arrive before the play button state has
        // been worked out.
        idleUntil { viewModel.coverPageItem.value != null && viewModel.playButtonState.value == PlayButtonState.PLAY }

        val item = viewModel.coverPageItem.value
        assertTrue(item is CoverPageItem.SeriesAsset)
        // The tap was on 2002, yet the page shows 2001, the first unwatched episode.
        assertEquals("2001", item!!.title.id)
        assertEquals("Nabolaget", item.series!!.name)
        assertEquals(CoverPageUIState.MORE_EPISODES, viewModel.coverPageUIState.value)
        assertEquals(PlayButtonState.PLAY, viewModel.playButtonState.value)
    }

    @Test
    fun aDescriptionOfShortLinesIsCutToReadMore() {
        // The series' description is three lines that end before "Les mer" is long.
        val data = createTempDirectory().toFile().also { File("stubs/contentservice/data").copyRecursively(it) }
        // Only the quoted text with its quotes is replaced, giving a JSON string with two escaped
        // newlines: three lines, A, B and C.
        File(data, "titles.json").run { writeText(readText().replace("\"Første episode.\"", "\"A\\nB\\nC\"")) }
        System.setProperty("contentservice.data", data.path)
        // The property is cleared even when start throws, so later servers read the default data
        // again.
        val shortLines = try { ContentServer().start() } finally { System.clearProperty("contentservice.data") }
        try {
            shortLines.serveTheApp(signedIn = true)
            shortLines.progress.clear()
            val activity = startedMainActivity()
            activity.search("Nabolaget").let { idleUntil { it.findViewHolderForAdapterPosition(1) != null }; it.findViewHolderForAdapterPosition(1)!!.itemView.performClick() }
            // The view is looked up on each check because the cover page appears only after the
            // tap.
            idleUntil { activity.findViewById<TextView>(R.id.description)?.text?.toString() == "Les mer" }
            assertEquals("Les mer", activity.findViewById<TextView>(R.id.description).text.toString())
        } finally {
            // The rule stops only the class's own server, so this one is stopped here, and the
            // temporary copy is deleted after it.
            shortLines.stop()
            data.deleteRecursively()
        }
    }
}
