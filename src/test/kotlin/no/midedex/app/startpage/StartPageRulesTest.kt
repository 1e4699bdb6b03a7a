/*
 * Checks three start-page rules, each in its own test. The first is a pure row check on hero
 * titles. The second asks StartPageViewModel, taken from Koin, whether to refetch a page before
 * and after the authenticator logs out. The third builds a PageViewModel over fakes and an
 * in-memory Room database holding a cached lane, and records which lanes reach the card service.
 */
package no.midedex.app.startpage

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.cache.entries.CachedSwimlane
import app.repository.SwimlaneRepository
import app.swimlane.PageViewModel
import contentservice.ContentServer
import java.util.Date
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.ContentLayoutApi
import no.midedex.api.IAuthenticator
import no.midedex.api.RequestStatus
import no.midedex.api.models.page.Page
import no.midedex.api.models.page.PageShallow
import no.midedex.api.models.swimlane.SwimlaneShallow
import no.midedex.api.models.swimlane.SwimlaneStyle
import no.midedex.api.models.swimlane.SwimlaneType
import no.midedex.api.models.title.TitleBuilder
import no.midedex.app.MainApplication
import no.midedex.database.Database
import no.midedex.testing.Connected
import no.midedex.testing.fake
import no.midedex.testing.idleUntil
import no.midedex.testing.serveTheApp
import no.midedex.ui.startpage.PageRow
import no.midedex.ui.startpage.StartPageViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Rule
import no.midedex.testing.stopsAfterTest

/** The rules the start page rests on: hero lanes, when a page is fetched again and when a lane comes from the cache. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class StartPageRulesTest {
    private val content = ContentServer().start()

    @get:Rule
    val stopped = stopsAfterTest(content)

    /**
     * Same fixed row shape as the adapter tests; only the id and style vary.
     */
    private fun placeholder(id: String, style: SwimlaneStyle) =
        PageRow.Placeholder(id, "Lane $id", SwimlaneType.DEFAULT, style, Date(0), "https://content.example/swimlanes/$id")

    private fun title(id: String) = TitleBuilder(id = id, name = id).asTitle()

    @Test
    fun heroLaneMarksItsTitlesAsHero() {
        // withTitles returns a row whose titles carry the lane's hero flag: true for HERO, false
        // for STANDARD.
        val row = placeholder("h", SwimlaneStyle.HERO).withTitles(listOf(title("t1")))
        assertTrue(row.titles.single().isHero)
        assertFalse(placeholder("s", SwimlaneStyle.STANDARD).withTitles(listOf(title("t1"))).titles.single().isHero)
    }

    @Test
    fun pageIsRefetchedOnlyWhenAnotherPageLoginChangeOrForced() {
        // Served signed in, so the log-out below is a real change of login state.
        content.serveTheApp(signedIn = true)
        val authenticator = GlobalContext.get().get<IAuthenticator>()
        // Sign-in completes asynchronously, so it is awaited before the first check.
        idleUntil { authenticator.isAuthenticated() }
        val viewModel = GlobalContext.get().get<StartPageViewModel>()
        val shallow = PageShallow("home", "${content.base}/content-layout/pages/home", "Forside", 0, "home")
        // A loaded page whose id, home, matches the shallow page's id.
        val loaded = RequestStatus.Success(Page("home", Date(0), "Forside", "home", null, null, emptyList(), emptyList(), null, null))

        // Same page, same login, not forced: no refetch. Forcing with true, or asking for another
        // id such as film, refetches.
        assertFalse(viewModel.shouldRefetchPage(loaded, shallow, false))
        assertTrue(viewModel.shouldRefetchPage(loaded, shallow, true))
        assertTrue(viewModel.shouldRefetchPage(loaded, shallow.copy(id = "film"), false))
        // The app's own log-out.
        authenticator.logout()
        // Log-out also settles asynchronously.
        idleUntil { !authenticator.isAuthenticated() }
        assertTrue(viewModel.shouldRefetchPage(loaded, shallow, false))
    }

    /** A lane's cards come from the cache until the cached lane's notAfter has passed, then from the service. */
    @Test
    fun laneCardsComeFromTheCacheUntilTheyExpire() {
        // Collects the first argument of each card fetch, which is the lane link.
        val fetched = mutableListOf<Any?>()
        // The fake answers every call by its name. Only getSwimlaneCards is recorded, and every
        // call gets an empty list back.
        val absoluteApi: AbsoluteApi = fake { name, args -> if (name == "getSwimlaneCards") fetched += args[0]; emptyList<Any>() }
        val contentLayoutApi: ContentLayoutApi = fake { name, _ -> throw UnsupportedOperationException(name) }
        // Every call returns false, so the view model never sees a signed-in user.
        val authenticator: IAuthenticator = fake { _, _ -> false }
        // Main-thread queries are allowed because runBlocking runs the DAO work on the test
        // thread.
        val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), Database::class.java).allowMainThreadQueries().build()
        val viewModel = PageViewModel(SwimlaneRepository(ApiWrapper("ContentLayoutApiWrapper", contentLayoutApi, Connected), ApiWrapper("AbsoluteApiWrapper", absoluteApi, Connected), database), authenticator)
        // One hour in milliseconds. The fresh lane expires an hour from now; the stale one expired
        // an hour ago.
        val hour = 3_600_000L
        for ((id, notAfter) in listOf("fresh" to Date(System.currentTimeMillis() + hour), "stale" to Date(System.currentTimeMillis() - hour))) {
            val lane = SwimlaneShallow(id, "Lane $id", SwimlaneType.DEFAULT, SwimlaneStyle.STANDARD, Date(0), "https://content.example/swimlanes/$id", false, null)
            runBlocking {
                // The lane is cached with its notAfter before loading, so the load finds it in the
                // database.
                database.programDao.insertSwimlane(CachedSwimlane(lane.id, lane.name, lane.type, lane.style, lane.lastUpdatedUtc, lane.link, notAfter))
                // withTimeoutOrNull caps each load at 2 s, so a load that keeps waiting cannot
                // hang the test.
                withTimeoutOrNull(2_000) { viewModel.loadSwimlane(lane) }
            }
        }
        // Only the stale lane reached the service, by its link; the fresh lane's cards came from
        // the cache.
        assertEquals(listOf("https://content.example/swimlanes/stale"), fetched)
    }
}
