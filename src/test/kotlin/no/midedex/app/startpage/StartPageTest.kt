package no.midedex.app.startpage

import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.strimmobile.R
import contentservice.ContentServer
import no.midedex.app.MainApplication
import no.midedex.testing.idleUntil
import no.midedex.testing.serveTheApp
import no.midedex.testing.startedMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Rule
import no.midedex.testing.stopsAfterTest

/**
 * Job 4: after the start-up, the start page shows the first page of the service's page list as one
 * row per swimlane with its cards; the signed-in customer's continue-watching row shows each card's
 * progress.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class StartPageTest {
    private val content = ContentServer().start()

    @get:Rule
    val stopped = stopsAfterTest(content)

    @Test
    fun firstPageShowsItsSwimlanesAsRowsOfCards() {
        content.serveTheApp(signedIn = true)
        val activity = startedMainActivity()
        val list = activity.findViewById<RecyclerView>(R.id.swimlane_list)
        val cards = { row: Int -> list.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<RecyclerView>(R.id.swimlane_titles)?.adapter?.itemCount }
        idleUntil { list.adapter?.itemCount == 7 && cards(0) == 3 }

        // The page's seven lanes, the first (hero) with its three titles, the fifth (series) with its one series.
        assertEquals(7, list.adapter!!.itemCount)
        assertEquals(3, cards(0))
        idleUntil { cards(4) == 1 || run { list.scrollToPosition(4); false } }
        assertEquals(1, cards(4))

        // The sixth (continue watching): the episode the customer left 900 of its 2700 seconds in, with its progress bar a third full.
        val watched = { list.findViewHolderForAdapterPosition(5)?.itemView?.findViewById<RecyclerView>(R.id.swimlane_titles)?.findViewHolderForAdapterPosition(0)?.itemView }
        idleUntil { watched()?.findViewById<ProgressBar>(R.id.program_progress)?.isShown == true || run { list.scrollToPosition(5); false } }
        assertEquals("Nabolaget", watched()!!.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(true, watched()!!.findViewById<ProgressBar>(R.id.program_progress)?.isShown)
        assertEquals(33, watched()!!.findViewById<ProgressBar>(R.id.program_progress).progress)
    }
}
