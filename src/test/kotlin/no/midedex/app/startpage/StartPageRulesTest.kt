package no.midedex.app.startpage

import androidx.test.core.app.ApplicationProvider
import java.util.Date
import no.midedex.api.RequestStatus
import no.midedex.api.models.page.Page
import no.midedex.api.models.page.PageShallow
import no.midedex.api.models.swimlane.SwimlaneStyle
import no.midedex.api.models.swimlane.SwimlaneType
import no.midedex.api.models.title.TitleBuilder
import no.midedex.ui.startpage.PageRow
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the start page rests on: hero lanes and when a page is fetched again. */
@RunWith(RobolectricTestRunner::class)
class StartPageRulesTest {
    private fun placeholder(id: String, style: SwimlaneStyle) =
        PageRow.Placeholder(id, "Lane $id", SwimlaneType.DEFAULT, style, Date(0), "https://content.example/swimlanes/$id")

    private fun title(id: String) = TitleBuilder(id = id, name = id).asTitle()

    @Test
    fun heroLaneMarksItsTitlesAsHero() {
        val row = placeholder("h", SwimlaneStyle.HERO).withTitles(listOf(title("t1")))
        assertTrue(row.titles.single().isHero)
        assertFalse(placeholder("s", SwimlaneStyle.STANDARD).withTitles(listOf(title("t1"))).titles.single().isHero)
    }

    @Test
    fun pageIsRefetchedOnlyWhenAnotherPageLoginChangeOrForced() {
        val content = FakeStartPageContent()
        val viewModel = content.viewModel(ApplicationProvider.getApplicationContext())
        val shallow = PageShallow("start", "https://content.example/pages/start", "Forside", 1, "start")
        val loaded = RequestStatus.Success(Page("start", Date(0), "Forside", "start", null, null, emptyList(), emptyList(), null, null))

        assertFalse(viewModel.shouldRefetchPage(loaded, shallow, false))
        assertTrue(viewModel.shouldRefetchPage(loaded, shallow, true))
        assertTrue(viewModel.shouldRefetchPage(loaded, shallow.copy(id = "films"), false))
        content.loggedIn = true
        assertTrue(viewModel.shouldRefetchPage(loaded, shallow, false))
    }
}
