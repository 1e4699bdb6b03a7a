package no.midedex.app.supercoverpage

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.strimmobile.R
import no.midedex.api.createApiMoshiInstance
import no.midedex.api.dtoModels.card.DTOCard
import no.midedex.api.models.swimlane.SwimlaneType
import no.midedex.app.MainActivity
import no.midedex.app.MainApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 7 from the app's start: the nav graph's action_syleLiaPage (as the player's related content
 * navigates) opens the super cover page, whose page and partner-service view models come from the
 * app's own Koin modules; its settings and app-hop stores open without clashing with the others. A card of
 * one of its lanes opens that card's own super cover page through the app's swimlane actions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SyleLiaPageNavigationTest {
    @After
    fun tearDown() {
        // Leaves Compose's main dispatcher with no frame pending for the next test.
        shadowOf(Looper.getMainLooper()).idle()
        GlobalContext.stopKoin()
    }

    @Test
    fun actionOpensTheSuperCoverPageWithItsViewModels() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        host.navController.navigate(R.id.action_syleLiaPage, bundleOf("coverPageUrl" to "https://content.example/coverpage/super/s1"))
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        assertEquals(R.id.syleLiaPage, host.navController.currentDestination?.id)
        val page = host.childFragmentManager.primaryNavigationFragment as SyleLiaPage
        assertNotNull(page.getProviderRepository().requestStatus.value)
        assertNotNull(page.getCoverPageViewModel())

        // A card of a related lane goes through the app's swimlane action (no behavior: its super cover page).
        val card = createApiMoshiInstance().adapter(DTOCard::class.java).fromJson(
            """{"_links":{"syleLiaPage":{"href":"https://content.example/coverpage/super/s2"}},"behaviors":[],"id":"c2",
            "image":"https://images.example/c2.jpg","states":[],"subtitles":[],"title":"Naboens hage",
            "tracking":{"elementId":"c2","elementName":"Naboens hage"}}"""
        )!!.response!!
        page.onClick(SwimlaneType.DEFAULT, card, null)
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        val entry = host.navController.currentBackStackEntry!!
        assertEquals(R.id.syleLiaPage, entry.destination.id)
        assertEquals("https://content.example/coverpage/super/s2", entry.arguments?.getString("coverPageUrl"))
    }
}
