/*
 * Starts the app plainly, then navigates by hand to the search destination with a term argument.
 * The test polls until the page's view model holds a loaded lane for that term. It then checks
 * both the page built from the search result and the cards loaded into its lane. The lane status
 * is looked up under the key search:<term>.
 */
package no.midedex.app.searchpage

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.strimmobile.R
import contentservice.ContentServer
import no.midedex.api.RequestStatus
import no.midedex.api.models.card.Card
import no.midedex.api.models.page.Page
import no.midedex.app.MainActivity
import no.midedex.app.MainApplication
import no.midedex.testing.stopsAfterTest
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 12 on the first commit's search page (nav tvSearchPage), from the app's start: the "SEARCH"
 * argument is searched through the multi-search service, the result page reaches the page's
 * loader and its result lane is loaded with the matching titles.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class TvSearchPageTest {
    private val content = ContentServer().start()

    @get:Rule
    val stopped = stopsAfterTest(content)

    @Test
    fun searchArgumentShowsTheResultLaneOfTheTerm() {
        System.setProperty("endpointDiscovery.url", content.discoveryUrl)
        // No intent is passed: a plain start, after which the test does the navigation itself.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        host.navController.navigate(R.id.tvSearchPage, bundleOf("SEARCH" to "fjellet"))
        shadowOf(Looper.getMainLooper()).idle()
        // After idling, the shown fragment is the host's primary navigation fragment. The cast
        // fails if that fragment is not a SearchPage.
        val page = host.childFragmentManager.primaryNavigationFragment as SearchPage
        // Up to 100 rounds of about 30 ms. The return@repeat only ends the current round, so later
        // rounds still idle and sleep. The assertions below then report whatever state was
        // reached.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (page.pageViewModel.swimlaneStatuses["search:fjellet"] is RequestStatus.Success<*>) return@repeat
            Thread.sleep(30)
        }

        assertEquals(R.id.tvSearchPage, host.navController.currentDestination?.id)
        // The page itself holds one lane, named Treff, whose cards are checked below.
        val result = (page.pageViewModel.getRequestStatus() as RequestStatus.Success<*>).data as Page
        assertEquals(listOf("Treff"), result.swimlanes.map { it.name })
        @Suppress("UNCHECKED_CAST")
        val cards = (page.pageViewModel.swimlaneStatuses["search:fjellet"] as RequestStatus.Success<List<Card>>).data
        assertEquals(listOf("Fjellet"), cards.map { it.title })
    }
}
