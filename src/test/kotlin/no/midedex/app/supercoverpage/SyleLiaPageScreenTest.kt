package no.midedex.app.supercoverpage

import no.midedex.testing.idleUntil
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.strimmobile.R
import contentservice.ContentServer
import no.midedex.app.MainActivity
import no.midedex.app.MainApplication
import no.midedex.testing.stopsAfterTest
import no.midedex.testing.composeTexts
import org.junit.Rule
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 7, signed out, in the app as it starts (MainApplication's modules, MainActivity) against the
 * content-service stand-in: a title's super cover page link, opened as the player's related content
 * opens it, shows the title, its sections (a providers section through the first-commit
 * ProviderVariantsSection, headed by the section's title, facts, a related-content lane with its cards,
 * the collections holding it) and the sign-in button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SyleLiaPageScreenTest {
    private val content = ContentServer().start()

    @get:Rule
    val stopped = stopsAfterTest(content)

    @Test
    fun coverPageLinkOpensThePageWithTitleAndSections() {
        System.setProperty("endpointDiscovery.url", content.discoveryUrl)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        host.navController.navigate(R.id.action_syleLiaPage,
            bundleOf("coverPageUrl" to "${content.base}/content-search/coverpage/super/1001", "skipCoverPage" to false))
        idleUntil(20_000) { composeTexts(activity.window.decorView).containsAll(listOf("Skogen", "Drama og dokumentar")) }

        val shown = composeTexts(activity.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Fjellet", "Logg inn", "Se på", "Strim", "Sjanger", "Drama",
            "Mer som dette", "Skogen", "Kysten", "Samlinger", "Drama og dokumentar")))
    }
}
