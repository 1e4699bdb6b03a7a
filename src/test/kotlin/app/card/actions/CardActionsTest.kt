/*
 * Runs a card's my-list actions end to end under Robolectric against a local ContentServer. It
 * fetches a lane's cards through an ApiWrapper and builds a CardRepository over an in-memory Room
 * database and a recording tracker. It then drives StyleProvider's actions. After each action it
 * waits for inProgress to clear, then checks the server's list and the single action offered.
 */
package app.card.actions

import no.midedex.testing.idleUntil
import android.app.Application
import androidx.room.Room
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.mylist.channels.MyListRepository
import app.repository.SwimlaneRepository
import contentservice.ContentServer
import kotlinx.coroutines.runBlocking
import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.createWebService
import no.midedex.testing.Connected
import no.midedex.api.ContentLayoutApi
import no.midedex.api.models.card.Card
import no.midedex.api.successOrNull
import no.midedex.database.Database
import no.midedex.testing.api
import no.midedex.testing.authorizedClient
import no.midedex.testing.signedInAuthenticator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job 14 (TV card actions): a card's action menu offers "add to my list" for a card not in the
 * list; running it adds the title on the service and the menu then offers "remove from my list",
 * which takes it out again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardActionsTest {
    /**
     * Started when the test instance is built and stopped in stop after the test. JUnit builds a
     * new instance for each test, so each test gets its own server.
     */
    private val server = ContentServer().start()
    private val authenticator = signedInAuthenticator(RuntimeEnvironment.getApplication())
    private val client = authorizedClient(authenticator)
    /**
     * Event names in the order the tracker received them. They are checked only after the add
     * step.
     */
    private val events = mutableListOf<String>()

    @After
    fun stop() = server.stop()

    @Test
    fun myListActionAddsTheTitleAndThenOffersRemove() {
        // As the app's ABSOLUTE_API: no resource rewrite, absolute links only.
        val absolute = ApiWrapper("AbsoluteApi", createWebService<AbsoluteApi>(client), Connected)
        val cards: List<Card?> = runBlocking {
            // The result is unwrapped with successOrNull and !!, so a failed request fails the
            // test at this line.
            absolute.getAll("test") { getSwimlaneCards("${server.base}/swimlanes/lane-new/cards") }.successOrNull()!!
        }
        // first throws when no card has id 1002. The server's list must start without it for the
        // add action to be offered.
        val card = cards.filterNotNull().first { it.id == "1002" }
        assertFalse("1002" in server.myList)

        // allowMainThreadQueries lets the repositories query the database from the test's own
        // thread.
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database::class.java)
            .allowMainThreadQueries().build()
        val tracker = object : AnalyticsTracker {
            override fun logEvent(analyticsEvent: AnalyticsEvent) { events += analyticsEvent.eventName }
        }
        val repository = CardRepository(
            absolute,
            tracker,
            SwimlaneRepository(server.api<ContentLayoutApi>("content-layout-1"), absolute, database),
            MyListRepository(absolute, tracker),
        )
        val viewModel = StyleProvider(authenticator, repository)

        viewModel.loadActions(card, isContinueWatching = false)
        // Keys are compared as an ordered list: exactly one action, ADD_TO_MY_LIST, must be
        // offered.
        assertEquals(listOf(CardActionType.ADD_TO_MY_LIST), viewModel.actions().keys.toList())

        viewModel.actions().getValue(CardActionType.ADD_TO_MY_LIST).invoke()
        // The action finishes asynchronously. The test waits, within the 10_000 limit, for
        // inProgress to turn false before reading the server's list and the new actions.
        idleUntil(10_000) { !viewModel.inProgress.value }
        assertTrue("1002" in server.myList)
        assertEquals(listOf(CardActionType.REMOVE_FROM_MY_LIST), viewModel.actions().keys.toList())
        assertEquals(listOf("add_to_my_list"), events)

        viewModel.actions().getValue(CardActionType.REMOVE_FROM_MY_LIST).invoke()
        idleUntil(10_000) { !viewModel.inProgress.value }
        assertFalse("1002" in server.myList)
        assertEquals(listOf(CardActionType.ADD_TO_MY_LIST), viewModel.actions().keys.toList())
    }
}
