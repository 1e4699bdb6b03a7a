package no.midedex.app.gridpage

import no.midedex.testing.idleUntil
import no.midedex.api.createApiMoshiInstance
import android.app.Application
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.home.MenuNavigationAction
import app.home.SwimlaneActionResolver
import app.swimlane.action.AssetClickHandler
import app.swimlane.action.ChannelAssetAction
import app.swimlane.action.CoverPageAssetAction
import app.swimlane.action.PageLinkAssetAction
import no.midedex.api.IAuthenticator
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.room.Room
import app.repository.SwimlaneRepository
import app.swimlane2.SwimlaneViewModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date
import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.ContentLayoutApi
import no.midedex.api.dtoModels.card.DTOCard
import no.midedex.api.models.swimlane.Swimlane
import no.midedex.api.models.swimlane.SwimlaneStyle
import no.midedex.api.models.swimlane.SwimlaneType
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
import swimlanes.buildSwimlaneArguments
import no.midedex.testing.composeRoots

/**
 * Job 5: a swimlane's "see all" navigates to the swimlane screen of the nav graph with the
 * swimlane's arguments; the grid page loads the swimlane's cards page by page from its link and
 * shows its name and every card; a tapped card opens what its behavior names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w480dp-h960dp")
class GridPageTest {
    private val requests = mutableListOf<Pair<String, Int?>>()
    private val moshi = createApiMoshiInstance()

    private fun cardsJson(page: Int) = if (page > 1) "[]" else (1..3).joinToString(",", "[", "]") { n ->
        """{"id":"film-$n","title":"Film $n","image":"https://img.example/film-$n","behaviors":[{"target":"OpenSyleLiaPage"}],"states":[],
        "subtitles":[],"tracking":{"elementId":"film-$n","elementName":"Film $n"},
        "_links":{"syleLiaPage":{"href":"https://content.example/super/film-$n"}}}"""
    }

    private val absoluteApi: AbsoluteApi = fake { name, args ->
        when (name) {
            "getSwimlaneCards" -> {
                requests += (args[0] as String) to (args[1] as Int?)
                moshi.adapter<List<DTOCard>>(Types.newParameterizedType(List::class.java, DTOCard::class.java))
                    .fromJson(cardsJson(args[1] as Int))
            }
            else -> throw UnsupportedOperationException(name)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun SemanticsNode.clickables(): List<SemanticsNode> =
        (if (SemanticsActions.OnClick in config) listOf(this) else emptyList()) + children.flatMap { it.clickables() }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    @Test
    fun seeAllOpensTheSwimlaneGridWithAllItsCards() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val database = Room.inMemoryDatabaseBuilder(activity, Database::class.java).allowMainThreadQueries().build()
        val contentLayoutApi: ContentLayoutApi = fake { name, _ -> throw UnsupportedOperationException(name) }
        startKoin {
            modules(module {
                // A tapped card goes through the swimlane click actions (here: its super cover page).
                val tracker = object : AnalyticsTracker { override fun logEvent(analyticsEvent: AnalyticsEvent) {} }
                single { SwimlaneActionResolver() }
                single { CoverPageAssetAction(tracker) }
                single { PageLinkAssetAction(tracker) }
                single { ChannelAssetAction(tracker) }
                single { MenuNavigationAction(tracker) }
                single { AssetClickHandler(tracker, fake<IAuthenticator> { _, _ -> false }) }
                viewModel {
                    SwimlaneViewModel(
                        SwimlaneRepository(
                            ApiWrapper("ContentLayoutApiWrapper", contentLayoutApi, Connected),
                            ApiWrapper("AbsoluteApiWrapper", absoluteApi, Connected),
                            database,
                        )
                    )
                }
            })
        }
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()

        // The start page's "show more" of a swimlane: the app's graph, at its swimlane screen.
        val films = Swimlane(
            "films", "Lane films", SwimlaneType.DEFAULT, SwimlaneStyle.STANDARD, Date(),
            "https://content.example/swimlanes/films/cards", true, 2, emptyList(),
        )
        val graph = host.navController.navInflater.inflate(R.xml.nav_graph)
        graph.setStartDestination(R.id.SwimlaneScreen)
        host.navController.setGraph(graph, buildSwimlaneArguments("", films))

        // Robolectric draws no frames, so the lazy grid is measured here as a frame would (as the
        // Compose test rule does).
        val texts = {
            composeRoots(host.requireView()).flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.unmergedRootSemanticsNode.texts() }
        }
        idleUntil(10_000) { "Film 3" in texts() }

        assertTrue(host.childFragmentManager.primaryNavigationFragment is GridPage)
        assertEquals(listOf("Lane films", "Film 1", "Film 2", "Film 3"), texts())
        assertEquals("https://content.example/swimlanes/films/cards" to 1, requests.first())

        // Tapping "Film 2" opens its super cover page.
        val opened = mutableListOf<Pair<Int, String?>>()
        host.navController.addOnDestinationChangedListener { _, destination, args -> opened += destination.id to args?.getString("coverPageUrl") }
        val film2 = composeRoots(host.requireView()).flatMap { it.semanticsOwner.unmergedRootSemanticsNode.clickables() }
            .first { "Film 2" in it.texts() }
        film2.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(R.id.syleLiaPage to "https://content.example/super/film-2", opened.last())
    }
}
