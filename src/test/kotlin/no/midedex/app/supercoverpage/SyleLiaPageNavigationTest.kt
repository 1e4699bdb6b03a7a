package no.midedex.app.supercoverpage

import no.midedex.testing.idleUntil
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.strimmobile.R
import contentservice.ContentServer
import kotlinx.coroutines.runBlocking
import no.midedex.api.RequestStatus
import no.midedex.api.models.ExternalServiceStatus
import no.midedex.api.models.supercoverpage.SyleLiaPage as Page
import no.midedex.api.oauth.Token
import no.midedex.app.MainActivity
import no.midedex.app.MainApplication
import no.midedex.app.coverpage.external.FirstAuthenticatedHopDialog
import no.midedex.testing.stopsAfterTest
import no.midedex.testing.composeRoots
import no.midedex.testing.composeTexts
import no.midedex.testing.serveTheApp
import no.midedex.testing.startedMainActivity
import no.midedex.testing.signedInAccessToken
import no.midedex.testing.tokenRepository
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 7 from the app's start, signed in, against the content-service stand-in: the start page's title,
 * its play button, the player's related list and a related title open that title's super cover page,
 * loaded by the page's view model; a card of the page's related lane opens that card's own super cover
 * page through the app's swimlane actions: a series' page, which lists its selected season's episodes
 * without a tap; an episode's tap opens the episode's own page, and from there a partner title's page
 * stays without a dialog until its card's provider button is tapped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi", application = MainApplication::class)
class SyleLiaPageNavigationTest {
    private val content = ContentServer().start()

    @get:Rule
    val stopped = stopsAfterTest(content)

    @Test
    fun relatedTitleOpensItsSuperCoverPageAndALaneCardTheNext() {
        System.setProperty("endpointDiscovery.url", content.discoveryUrl)
        runBlocking { tokenRepository(RuntimeEnvironment.getApplication()).storeToken(Token(signedInAccessToken(), 3600, "refresh-1", null)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val page = { host.childFragmentManager.primaryNavigationFragment as? SyleLiaPage }
        val loaded = { (page()?.getProviderRepository()?.requestStatus?.value as? RequestStatus.Success<*>)?.data as Page? }

        idleUntil(20_000) { tap(host.requireView(), "Fjellet") }
        // The related button is its fragment's view.
        // The title's cover page with its related titles, then its play button.
        idleUntil(20_000) { textView(host.requireView(), "Skogen") != null }
        idleUntil(20_000) {
            host.navController.currentDestination?.id == R.id.playerFragment ||
                run { host.requireView().findViewById<View>(R.id.play_button).performClick(); false }
        }
        idleUntil(20_000) { host.requireView().findViewById<ViewGroup>(R.id.related_content_button)?.getChildAt(0)?.isSelected == true ||
            run { host.requireView().findViewById<ViewGroup>(R.id.related_content_button)?.getChildAt(0)?.performClick(); false } }
        idleUntil(20_000) { tap(host.requireView(), "Skogen") }
        idleUntil(20_000) { loaded() != null }

        assertEquals(R.id.syleLiaPage, host.navController.currentDestination?.id)
        assertEquals("1003", loaded()!!.id)
        assertEquals("Skogen", loaded()!!.singleProgramOrMovie!!.metadata.title)

        idleUntil(20_000) { tap(activity.window.decorView, "Nabolaget") }
        idleUntil(20_000) { loaded()?.id == "s1" }
        assertEquals("${content.base}/content-search/coverpage/super/s1", host.navController.currentBackStackEntry!!.arguments?.getString("coverPageUrl"))
        assertEquals("Nabolaget", loaded()!!.series!!.metadata.title)
        val episodes = { page()!!.viewModel._episodes.values.flatMap { it.items }.map { it.id } }
        idleUntil(20_000) { episodes().isNotEmpty() }
        assertEquals(listOf("2001", "2002"), episodes())
        // Each episode's card names the episode, not its series.
        assertEquals(listOf("Flyttedagen", "Grillfesten"), page()!!.viewModel._episodes.values.flatMap { it.items }.map { it.title })

        idleUntil(20_000) { tap(activity.window.decorView, "Grillfesten") }
        idleUntil(20_000) { loaded()?.id == "2002" }
        assertEquals("${content.base}/content-search/coverpage/super/2002", host.navController.currentBackStackEntry!!.arguments?.getString("coverPageUrl"))
        assertEquals("Grillfesten", loaded()!!.singleProgramOrMovie!!.metadata.title)

        // The episode's related lane leads back to Skogen, whose related lane holds the partner title Kysten.
        idleUntil(20_000) { tap(activity.window.decorView, "Skogen") }
        idleUntil(20_000) { loaded()?.id == "1003" }
        idleUntil(20_000) { tap(activity.window.decorView, "Kysten") }
        idleUntil(20_000) { loaded()?.id == "4001" }
        // Drawn, its provider card leaves the page as it is.
        idleUntil(20_000) { "Åpne Viaplay" in composeTexts(activity.window.decorView) }
        repeat(10) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(R.id.syleLiaPage, host.navController.currentDestination?.id)
        idleUntil(20_000) { tap(activity.window.decorView, "Åpne Viaplay") }
        idleUntil(20_000) { host.navController.currentDestination?.id == R.id.externalAssetOnboardingViaplay }
    }

    /** An activated partner whose app is installed: its first-hop dialog names it, and its button opens the app at the title. */
    @Test
    fun activatedPartnersHopDialogNamesItAndOpensItsAppAtTheTitle() {
        content.viaplayActivated = true
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "com.viaplay.android" })
        content.serveTheApp(signedIn = true)
        val activity = startedMainActivity()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.action_syleLiaPage, bundleOf("coverPageUrl" to "${content.base}/content-search/coverpage/super/4001", "skipCoverPage" to false))
        idleUntil(20_000) { (host.childFragmentManager.primaryNavigationFragment as? SyleLiaPage)?.getCoverPageViewModel()?.viaplayStatus?.value == ExternalServiceStatus.ACTIVATED }
        idleUntil(20_000) { tap(activity.window.decorView, "Åpne Viaplay") }
        val dialog = { host.childFragmentManager.fragments.filterIsInstance<FirstAuthenticatedHopDialog>().singleOrNull()?.view }
        idleUntil(20_000) { dialog()?.let { "Se i Viaplay" in composeTexts(it) } == true }
        assertTrue(dialog()?.let { composeTexts(it) }.toString(), dialog()?.let { "Se i Viaplay" in composeTexts(it) } == true)

        tap(dialog()!!, "Åpne Viaplay")
        idleUntil(20_000) { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("viaplay://title/4001" to "com.viaplay.android", started?.dataString to started?.`package`)
    }

    private fun textView(root: View, text: String): View? {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        return views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
    }

    /** Taps the shown view or Compose node with [text] (its nearest clickable holder); false if none is shown yet. */
    private fun tap(root: View, text: String): Boolean {
        textView(root, text)?.let { view ->
            generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }?.performClick()
            return true
        }
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        val node = composeRoots(root).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } } ?: return false
        generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick) }?.action?.invoke()
        return true
    }
}
