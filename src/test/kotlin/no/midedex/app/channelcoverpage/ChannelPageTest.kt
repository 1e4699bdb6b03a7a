/*
 * Opens destinations in MainActivity's nav host directly, with arguments, and checks what they
 * load from the served content. The first test polls the channel page's view model until its state
 * is a Success, then checks the channel's name and programme names. The second test, under the
 * television qualifier, checks the schedule page's label for today.
 */
package no.midedex.app.channelcoverpage

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.strimmobile.R
import contentservice.ContentServer
import no.midedex.api.RequestStatus
import no.midedex.api.models.epg.TVChannel
import no.midedex.app.MainApplication
import app.time.DateFormatter
import java.util.Date
import no.midedex.testing.composeTexts
import no.midedex.testing.idleUntil
import no.midedex.testing.serveTheApp
import no.midedex.testing.startedMainActivity
import no.midedex.ui.compose.channelcoverpage.ChannelCoverPageViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Rule
import no.midedex.testing.stopsAfterTest

/**
 * Job 9: the channel page, opened in MainActivity's navigation with "channelId" (no tap of the app
 * opens it), loads that channel with its programmes of the day.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ChannelPageTest {
    private val content = ContentServer().start()

    @get:Rule
    val stopped = stopsAfterTest(content)

    @Test
    fun channelOfTheArgumentIsLoadedWithItsProgrammes() {
        content.serveTheApp()
        val activity = startedMainActivity()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The channel to load is chosen only by this argument.
        host.navController.navigate(R.id.channelCoverPage, bundleOf("channelId" to 2))
        // The lambda looks up the primary navigation fragment on every call. It gives null until
        // the channel page is shown, then that page's view model state.
        val state = { (host.childFragmentManager.primaryNavigationFragment as? ChannelCoverPage)?.getViewModel<ChannelCoverPageViewModel>()?.state?.value }
        idleUntil { state() is RequestStatus.Success<*> }

        // The cast is unchecked because generics are erased at runtime; the is-check above proved
        // only Success.
        @Suppress("UNCHECKED_CAST")
        val channel = (state() as RequestStatus.Success<TVChannel>).data
        assertEquals("Sportskanalen", channel.serviceName)
        // The two programmes share a name, so comparing whole lists also checks how many there
        // are.
        assertEquals(listOf("Fotballkveld", "Fotballkveld"), channel.programs.map { it.name })
    }

    @Test
    @Config(qualifiers = "television")
    fun schedulePageOnTvNamesTodaysDate() {
        content.serveTheApp()
        val activity = startedMainActivity()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The schedule link is a URL under the server's base, handed over as the page's argument.
        host.navController.navigate(R.id.nav_filtered_page, bundleOf("SCHEDULE_LINK" to "${content.base}/schedule/2"))
        val today = "I dag " + DateFormatter.format(Date(), "d. MMMM")
        // The wait matches only the prefix, so the exact date is compared in the assertion below
        // rather than hidden in a timeout.
        idleUntil { composeTexts(activity.window.decorView).any { it.startsWith("I dag ") } }
        assertEquals(today, composeTexts(activity.window.decorView).first { it.startsWith("I dag ") })
    }
}
