package no.midedex.app.collectionpage

import no.midedex.testing.idleUntil
import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.room.Room
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.card.actions.CardRepository
import app.card.actions.StyleProvider
import app.mylist.channels.MyListRepository
import app.repository.SwimlaneRepository
import app.swimlane.PageViewModel
import app.swimlane.action.PageLinkAssetAction
import app.swimlane2.SwimlaneViewModel
import com.squareup.moshi.Types
import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.ContentLayoutApi
import no.midedex.api.IAuthenticator
import no.midedex.api.createApiMoshiInstance
import no.midedex.api.dtoModels.card.DTOCard
import no.midedex.api.dtoModels.page.DTOPage
import no.midedex.api.dtoModels.swimlane.DTOMenu
import no.midedex.api.models.swimlane.Menu
import no.midedex.api.models.swimlane.MenuItemType
import no.midedex.app.R
import no.midedex.database.Database
import no.midedex.testing.Connected
import no.midedex.testing.fake
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import no.midedex.testing.composeRoots

/**
 * Job 5: a menu item (or collection card) that links to a page opens it as a collection page; the
 * page loads from its link and shows its title, its filter menus, its swimlanes (each loaded from
 * its own link) and its grid lane's cards page by page; picking a filter loads the filter's page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w480dp-h960dp")
class CollectionPageTest {
    private val moshi = createApiMoshiInstance()
    private val requests = mutableListOf<String>()

    private var pageJson = """{"id":"films","lastUpdatedUtc":"2026-01-01T00:00:00Z","title":"Filmer","slug":"filmer",
        "swimlanes":[
          {"id":"genres","name":"Sjangre","type":"Menu","style":"MenuText","lastUpdatedUtc":"2026-01-01T00:00:00Z","link":"https://content.example/swimlanes/genres"},
          {"id":"all","name":"Alle filmer","type":"Default","style":"SwimmingPool","lastUpdatedUtc":"2026-01-01T00:00:00Z","link":"https://content.example/swimlanes/all/cards","supportsPaging":true}
        ],
        "filterMenus":[
          {"isDefaultSelected":true,"link":"https://content.example/pages/films","title":"Alle"},
          {"isDefaultSelected":false,"link":"https://content.example/pages/films?genre=comedy","title":"Komedier"}
        ]}"""

    private val menuJson = """[
        {"id":"comedy","name":"Komedie","link":"https://content.example/pages/comedy","slug":"komedie","menuItemType":"Page"},
        {"id":"drama","name":"Drama","link":"https://content.example/pages/drama","slug":"drama","menuItemType":"Page"}]"""

    private val heroJson = (1..6).joinToString(",", "[", "]") { n ->
        """{"id":"theme-$n","name":"Tema $n","link":"https://content.example/pages/theme-$n","slug":"tema-$n","menuItemType":"Page"}"""
    }

    private fun cardsJson(page: Int) = if (page > 1) "[]" else (1..2).joinToString(",", "[", "]") { n ->
        """{"id":"film-$n","title":"Film $n","image":"https://img.example/film-$n","behaviors":[],"states":[],
        "subtitles":[],"tracking":{"elementId":"film-$n","elementName":"Film $n"}}"""
    }

    private val absoluteApi: AbsoluteApi = fake { name, args ->
        requests += "$name ${args[0]}"
        when (name) {
            "getPage" -> moshi.adapter(DTOPage::class.java).fromJson(pageJson)
            "getSwimlaneMenu" -> moshi.adapter<List<DTOMenu>>(Types.newParameterizedType(List::class.java, DTOMenu::class.java))
                .fromJson(if ((args[0] as String).endsWith("hero")) heroJson else menuJson)
            "getSwimlaneCards" -> moshi.adapter<List<DTOCard>>(Types.newParameterizedType(List::class.java, DTOCard::class.java))
                .fromJson(cardsJson(args[1] as Int))
            else -> throw UnsupportedOperationException(name)
        }
    }

    private val tracked = mutableListOf<String>()
    private val tracker = object : AnalyticsTracker {
        override fun logEvent(analyticsEvent: AnalyticsEvent) {
            tracked += analyticsEvent.eventName
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun SemanticsNode.find(text: String): SemanticsNode? =
        if (config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) this
        else children.firstNotNullOfOrNull { it.find(text) }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    /** The collection page a page-link action opens for [menu], in a NavHostFragment of the app's graph. */
    private fun openCollectionPage(menu: Menu): NavHostFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val database = Room.inMemoryDatabaseBuilder(activity, Database::class.java).allowMainThreadQueries().build()
        val contentLayoutApi: ContentLayoutApi = fake { name, _ -> throw UnsupportedOperationException(name) }
        val authenticator: IAuthenticator = fake { name, _ -> if (name == "isAuthenticated") false else null }
        val absolute = ApiWrapper("AbsoluteApiWrapper", absoluteApi, Connected)
        val repository = SwimlaneRepository(ApiWrapper("ContentLayoutApiWrapper", contentLayoutApi, Connected), absolute, database)
        startKoin {
            modules(module {
                single<AnalyticsTracker> { tracker }
                viewModel { PageViewModel(repository, authenticator) }
                viewModel { SwimlaneViewModel(repository) }
                viewModel { StyleProvider(authenticator, CardRepository(absolute, tracker, repository, MyListRepository(absolute, tracker))) }
            })
        }
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()

        var destination: Pair<Int, Bundle?>? = null
        PageLinkAssetAction(tracker).execute(activity, menu, null) { id, args -> destination = id to args }
        assertEquals(R.id.collectionPage, destination!!.first)

        val graph = host.navController.navInflater.inflate(R.xml.nav_graph)
        graph.setStartDestination(destination!!.first)
        host.navController.setGraph(graph, destination!!.second)

        return host
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun texts(host: NavHostFragment): List<String> =
        composeRoots(host.requireView()).flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.unmergedRootSemanticsNode.texts() }

    @Test
    fun pageLinkOpensTheCollectionPageWithItsSwimlanesAndGrid() {
        // A menu item linking to a page: the app's page-link action says where to go.
        val host = openCollectionPage(Menu("films", "Filmer", "https://content.example/pages/films", "filmer", MenuItemType.PAGE, null, null))
        // Robolectric draws no frames, so the lazy lists are measured here as a frame would.
        val texts = { texts(host) }
        idleUntil(10_000) { texts().containsAll(listOf("Komedie", "Film 2")) }

        assertTrue(host.childFragmentManager.primaryNavigationFragment is CollectionPage)
        val shown = texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Filmer", "Sjangre", "Komedie", "Drama", "Alle filmer", "Film 1", "Film 2")))
        assertEquals("getPage https://content.example/pages/films", requests.first())
        assertTrue(shown.toString(), shown.containsAll(listOf("Alle", "Komedier")))

        // Picking the "Komedier" filter loads the page behind its link.
        val comedy = composeRoots(host.requireView()).firstNotNullOf { root -> root.semanticsOwner.unmergedRootSemanticsNode.find("Komedier") }
        comedy.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil(10_000) { "getPage https://content.example/pages/films?genre=comedy" in requests }
        assertTrue(requests.toString(), "getPage https://content.example/pages/films?genre=comedy" in requests)
    }

    /** Job 4: a hero lane turns to its next item by itself after 8 seconds (app.swimlane.autoscroll.AutoScroll). */
    @Test
    fun heroLaneScrollsByItself() {
        pageJson = """{"id":"themes","lastUpdatedUtc":"2026-01-01T00:00:00Z","title":"Temaer","swimlanes":[
          {"id":"hero","name":"Utvalgt","type":"Menu","style":"Hero","lastUpdatedUtc":"2026-01-01T00:00:00Z","link":"https://content.example/swimlanes/hero"}]}"""
        val host = openCollectionPage(Menu("themes", "Temaer", "https://content.example/pages/themes", "temaer", MenuItemType.PAGE, null, null))
        idleUntil(10_000) { "Tema 1" in texts(host) }
        assertTrue(texts(host).toString(), "Tema 1" in texts(host))

        // The first item leaves the row once it has turned to the second.
        idleUntil(20_000) { "Tema 1" !in texts(host) }
        assertTrue(texts(host).toString(), "Tema 1" !in texts(host) && "Tema 2" in texts(host))
    }
}
