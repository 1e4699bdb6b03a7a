package no.midedex.app.startpage

import contentservice.ContentServer
import java.util.Date
import no.midedex.api.IAuthenticator
import no.midedex.api.RequestStatus
import no.midedex.api.models.page.Page
import no.midedex.api.models.page.PageShallow
import no.midedex.api.models.swimlane.SwimlaneStyle
import no.midedex.api.models.swimlane.SwimlaneType
import no.midedex.api.models.title.TitleBuilder
import no.midedex.app.MainApplication
import no.midedex.testing.idleUntil
import no.midedex.testing.serveTheApp
import no.midedex.ui.startpage.PageRow
import no.midedex.ui.startpage.StartPageViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Rule
import no.midedex.testing.stopsAfterTest

/** The rules the start page rests on: hero lanes and when a page is fetched again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class StartPageRulesTest {
    private val content = ContentServer().start()

    @get:Rule
    val stopped = stopsAfterTest(content)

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
        content.serveTheApp(signedIn = true)
        val authenticator = GlobalContext.get().get<IAuthenticator>()
        idleUntil { authenticator.isAuthenticated() }
        val viewModel = GlobalContext.get().get<StartPageViewModel>()
        val shallow = PageShallow("home", "${content.base}/content-layout/pages/home", "Forside", 0, "home")
        val loaded = RequestStatus.Success(Page("home", Date(0), "Forside", "home", null, null, emptyList(), emptyList(), null, null))

        assertFalse(viewModel.shouldRefetchPage(loaded, shallow, false))
        assertTrue(viewModel.shouldRefetchPage(loaded, shallow, true))
        assertTrue(viewModel.shouldRefetchPage(loaded, shallow.copy(id = "film"), false))
        // The app's own log-out.
        authenticator.logout()
        idleUntil { !authenticator.isAuthenticated() }
        assertTrue(viewModel.shouldRefetchPage(loaded, shallow, false))
    }
}
