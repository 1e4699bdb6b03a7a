/*
 * Checks which PlayButtonState the cover page's view model settles on for three titles, each from
 * a fresh MainActivity, signed in or out. stateFor loads a title by its full URL on the
 * ContentServer. It reads the button state only once both the item and the authenticator's sign-in
 * state have arrived.
 */
package no.midedex.ui.coverpage

import contentservice.ContentServer
import no.midedex.api.IAuthenticator
import no.midedex.app.MainApplication
import no.midedex.testing.idleUntil
import no.midedex.testing.serveTheApp
import no.midedex.testing.startedMainActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Rule
import no.midedex.testing.stopsAfterTest

/** The play button keeps the sign-in, subscription and rental checks in force. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class PlayButtonStateTest {
    private val content = ContentServer().start()

    @get:Rule
    val stopped = stopsAfterTest(content)

    /** The play button the cover page's view model in MainActivity offers for title [id]. */
    private fun stateFor(id: String, signedIn: Boolean = true): PlayButtonState? {
        content.serveTheApp(signedIn)
        val viewModel = startedMainActivity().getViewModel<CoverPageViewModel>()
        val koin = GlobalContext.get()
        // An active observer keeps the LiveData updating while the test reads its value.
        viewModel.playButtonState.observeForever { }
        viewModel.changeItem("${content.base}/title/$id")
        // The authenticator reads the stored token on its own, so the wait compares its state with
        // signedIn rather than assuming it is already set.
        idleUntil { viewModel.coverPageItem.value != null && koin.get<IAuthenticator>().state.value?.isAuthenticated == signedIn }
        return viewModel.playButtonState.value
    }

    @Test
    fun signedOutUserMustLogInEvenForATitleInTheSubscription() {
        // Title 1001 plays in the on-demand test, yet signed out, the button still asks for
        // sign-in.
        assertEquals(PlayButtonState.UNAUTHENTICATED, stateFor("1001", signedIn = false))
    }

    @Test
    fun titleOutsideTheSubscriptionCannotBePlayed() {
        assertEquals(PlayButtonState.NOT_IN_SUBSCRIPTION, stateFor("1004"))
    }

    @Test
    fun rentalTitleMustBeRentedBeforePlaying() {
        assertEquals(PlayButtonState.RENTAL, stateFor("1002"))
    }
}
