package no.midedex.app.collectionpage

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import com.strimmobile.R
import contentservice.ContentServer
import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.ContentLayoutApi
import no.midedex.api.IAuthenticator
import no.midedex.api.createApiMoshiInstance
import no.midedex.api.dtoModels.page.DTOPage
import no.midedex.api.dtoModels.swimlane.DTOMenu
import no.midedex.api.models.swimlane.Menu
import no.midedex.api.models.swimlane.MenuItemType
import no.midedex.app.MainApplication
import no.midedex.testing.stopsAfterTest
import no.midedex.app.gridpage.GridPage
import no.midedex.database.Database
import no.midedex.testing.Connected
import no.midedex.testing.composeRoots
import no.midedex.testing.fake
import no.midedex.testing.idleUntil
import no.midedex.testing.serveTheApp
import no.midedex.testing.startedMainActivity
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * Job 5 from the app's start, signed in, against the content-service stand-in: a super cover page's
 * collection card opens its collection page (title, filters, lanes); a lane's "Vis alle", at the end
 * of its row, opens the lane's grid page with all its cards, newest first, or by the names they show
 * once the page's sort menu has "A–Å"; a card there opens what it links to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi", application = MainApplication::class)
class CollectionPageTest {
    private val content = ContentServer().start()

    @get:Rule
    val stopped = stopsAfterTest(content)

    @Test
    fun collectionCardOpensTheCollectionPageAndShowMoreItsGrid() {
        content.serveTheApp(signedIn = true)
        val activity = startedMainActivity()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val page = { host.childFragmentManager.primaryNavigationFragment?.view }
        val shows = { destination: Int, text: String -> host.navController.currentDestination?.id == destination && page()?.let { text in texts(it) } == true }

        // Start page title → its cover page → play → the player's related list → a title's super cover page.
        idleUntil { tap(host.requireView(), "Fjellet") }
        idleUntil { textView(host.requireView(), "Skogen") != null }
        idleUntil { host.navController.currentDestination?.id == R.id.playerFragment || run { host.requireView().findViewById<View>(R.id.play_button).performClick(); false } }
        val related = { host.requireView().findViewById<ViewGroup>(R.id.related_content_button)?.getChildAt(0) }
        idleUntil { related()?.isSelected == true || run { related()?.performClick(); false } }
        idleUntil { tap(host.requireView(), "Skogen") }
        idleUntil { shows(R.id.syleLiaPage, "Drama og dokumentar") }

        // Its collections lane's card: the collection page.
        tap(page()!!, "Drama og dokumentar")
        idleUntil { shows(R.id.collectionPage, "Kysten") }
        assertTrue(texts(page()!!).toString(), texts(page()!!).containsAll(listOf("Drama og dokumentar", "Alle", "Drama", "Dokumentar", "Alt i samlingen", "Filmer", "Sendeplaner")))

        // The first lane's row, scrolled to its end, ends in "Vis alle": the lane's grid page with all its five titles.
        val scrollFirstRow = {
            nodes(page()!!).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Kysten" } }
                ?.let { n -> generateSequence(n) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) } }
                ?.action?.invoke(10_000f, 0f)
        }
        idleUntil { tap(page()!!, "Vis alle") || run { scrollFirstRow(); false } }
        idleUntil { shows(R.id.SwimlaneScreen, "Fjellet") }
        assertTrue(host.childFragmentManager.primaryNavigationFragment is GridPage)
        assertEquals(listOf("Alt i samlingen", "Kysten", "Skogen", "Nabolaget", "Havet", "Fjellet"), texts(page()!!))

        // Back on the collection page, its sort menu's "A–Å" (in the menu's own popup window): the grid lists the cards
        // by the names they show, the episode by its series'. While the popup is open, Robolectric's choreographer runs
        // frame after frame without end unless it is paused (each frame then waits for its vsync time).
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { shows(R.id.collectionPage, "Nyeste") }
        ShadowChoreographer.setPaused(true)
        tap(page()!!, "Nyeste")
        idleUntil { windows().size == 2 }
        tap(windows().last(), "A–Å")
        idleUntil { windows().size == 1 }
        ShadowChoreographer.setPaused(false)
        // The page comes again with its lanes in that order: the first row starts with Fjellet.
        idleUntil { texts(page()!!).let { it.getOrNull(it.indexOf("Alt i samlingen") + 1) == "Fjellet" } }
        idleUntil { tap(page()!!, "Vis alle") || run { scrollFirstRow(); false } }
        idleUntil { shows(R.id.SwimlaneScreen, "Fjellet") }
        assertEquals(listOf("Alt i samlingen", "Fjellet", "Havet", "Kysten", "Nabolaget", "Skogen"), texts(page()!!))

        // A card opens what it links to: the title's cover page.
        tap(page()!!, "Nabolaget")
        idleUntil { host.navController.currentDestination?.id == R.id.coverPage }
        assertEquals("${content.base}/title/2001", host.navController.currentBackStackEntry!!.arguments!!.getString("detailsUrl"))
    }

    /** Job 4's rule on the Compose pages: a hero lane turns to its next item by itself after 8 seconds (app.swimlane.autoscroll.AutoScroll). */
    @Test
    @Config(application = Application::class, qualifiers = "w480dp-h960dp")
    fun heroLaneScrollsByItself() {
        val moshi = createApiMoshiInstance()
        val pageJson = """{"id":"themes","lastUpdatedUtc":"2026-01-01T00:00:00Z","title":"Temaer","swimlanes":[
          {"id":"hero","name":"Utvalgt","type":"Menu","style":"Hero","lastUpdatedUtc":"2026-01-01T00:00:00Z","link":"https://content.example/swimlanes/hero"}]}"""
        val heroJson = (1..6).joinToString(",", "[", "]") { n ->
            """{"id":"theme-$n","name":"Tema $n","link":"https://content.example/pages/theme-$n","slug":"tema-$n","menuItemType":"Page"}"""
        }
        val absoluteApi: AbsoluteApi = fake { name, _ ->
            when (name) {
                "getPage" -> moshi.adapter(DTOPage::class.java).fromJson(pageJson)
                "getSwimlaneMenu" -> moshi.adapter<List<DTOMenu>>(Types.newParameterizedType(List::class.java, DTOMenu::class.java)).fromJson(heroJson)
                else -> throw UnsupportedOperationException(name)
            }
        }
        val tracker = object : AnalyticsTracker { override fun logEvent(analyticsEvent: AnalyticsEvent) {} }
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
        // The collection page a page link opens, in a NavHostFragment of the app's graph.
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val menu = Menu("themes", "Temaer", "https://content.example/pages/themes", "temaer", MenuItemType.PAGE, null, null)
        PageLinkAssetAction(tracker).execute(activity, menu, null) { id, args ->
            host.navController.setGraph(host.navController.navInflater.inflate(R.xml.nav_graph).apply { setStartDestination(id) }, args)
        }
        val shown = { texts(host.requireView()) }
        idleUntil(10_000) { "Tema 1" in shown() }
        assertTrue(shown().toString(), "Tema 1" in shown())

        // The first item leaves the row once it has turned to the second.
        idleUntil(20_000) { "Tema 1" !in shown() }
        assertTrue(shown().toString(), "Tema 1" !in shown() && "Tema 2" in shown())
    }

    /** The root views of the app's windows, a popup's after the activity's (WindowManagerGlobal is hidden API). */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { global ->
        global.getMethod("getWindowViews").invoke(global.getMethod("getInstance").invoke(null)) as List<View>
    }

    /** The Compose nodes under [root]; measured and laid out first, as a frame would (Robolectric does not draw every frame). */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(root: View): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return composeRoots(root).flatMap { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The texts shown under [root]: its text views', then its Compose nodes'. */
    private fun texts(root: View): List<String> =
        views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() } +
            nodes(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun textView(root: View, text: String): View? = views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }

    /** Taps the shown view or Compose node with [text] (its nearest clickable holder); false if none is shown yet. */
    private fun tap(root: View, text: String): Boolean {
        textView(root, text)?.let { view ->
            generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }?.performClick()
            return true
        }
        val node = nodes(root).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } } ?: return false
        generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick) }?.action?.invoke()
        return true
    }
}
