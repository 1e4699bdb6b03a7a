package no.midedex.ui.coverpage

import no.midedex.testing.ImmediateDispatchers
import android.os.Looper
import no.midedex.api.oauth.AuthenticationState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The play button keeps the sign-in, subscription and rental checks in force. */
@RunWith(RobolectricTestRunner::class)
class PlayButtonStateTest {
    private val content = FakeCoverPageContent()
    private val link = "https://content.example/title/1001"

    private fun stateFor(fields: String): PlayButtonState? {
        content.title(link, fields)
        val viewModel = CoverPageViewModel(
            CoverPageRepositoryImpl(content.wrapper, ImmediateDispatchers),
            content.authenticator,
            ImmediateDispatchers,
        )
        viewModel.playButtonState.observeForever { }
        viewModel.changeItem(link)
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.playButtonState.value
    }

    @Test
    fun signedOutUserMustLogInEvenForATitleInTheSubscription() {
        content.authState.value = AuthenticationState(false, null)
        assertEquals(PlayButtonState.UNAUTHENTICATED, stateFor(""))
    }

    @Test
    fun titleOutsideTheSubscriptionCannotBePlayed() {
        assertEquals(PlayButtonState.NOT_IN_SUBSCRIPTION, stateFor(""","subscription":false"""))
    }

    @Test
    fun rentalTitleMustBeRentedBeforePlaying() {
        assertEquals(PlayButtonState.RENTAL, stateFor(""","titleType":"TVOD","subscription":false,"price":49.0"""))
        assertEquals(
            PlayButtonState.CONTINUE_WATCHING,
            stateFor(""","titleType":"TVOD","subscription":false,"price":49.0,"rentedActive":true""")
        )
    }
}
