package app.tornetro

import no.midedex.testing.idleUntil
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.strimmobile.R
import contentservice.ContentServer
import kotlinx.coroutines.runBlocking
import no.midedex.api.oauth.Token
import no.midedex.app.MainActivity
import no.midedex.app.MainApplication
import no.midedex.testing.signedInAccessToken
import no.midedex.testing.tokenRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job 17: a signed-in user finds the rentable title (search "Havet"); its cover page offers it for
 * rent, and a tap on the button rents it with the free rental voucher, after which the button plays it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class RentTitleTest {
    private val server = ContentServer().start()

    @After
    fun stop() {
        server.stop()
        GlobalContext.stopKoin()
    }

    @Test
    fun coverPageRentsTheTitleWithTheVoucherAndThenPlaysIt() {
        val context = RuntimeEnvironment.getApplication()
        runBlocking { tokenRepository(context).storeToken(Token(signedInAccessToken(), 3600, "refresh-1", null)) }
        System.setProperty("endpointDiscovery.url", server.discoveryUrl)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        activity.findViewById<ViewGroup>(R.id.search).getChildAt(0).performClick()
        idleUntil { activity.findViewById<EditText>(R.id.search_input) != null }
        activity.findViewById<EditText>(R.id.search_input).apply { setText("Havet") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = { activity.findViewById<RecyclerView>(R.id.search_results) }
        idleUntil { results().findViewHolderForAdapterPosition(0) != null }
        results().findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val button = { activity.findViewById<View>(R.id.play_button) }
        idleUntil { button()?.isShown == true }
        val price = context.getString(R.string.rent_dialog_price, "49")
        assertEquals(context.getString(R.string.play_rental, price), button().contentDescription.toString())

        button().performClick()
        idleUntil { button()?.contentDescription?.toString() == context.getString(R.string.continue_watching) }
        assertTrue("1002" in server.rented)
        assertEquals(context.getString(R.string.continue_watching), button().contentDescription.toString())
        assertTrue(button().isShown)
    }
}
