package app.tornetro

import no.midedex.testing.idleUntil
import no.midedex.testing.search
import no.midedex.testing.serveTheApp
import no.midedex.testing.startedMainActivity
import android.view.View
import android.widget.TextView
import com.strimmobile.R
import contentservice.ContentServer
import no.midedex.app.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.junit.Rule
import no.midedex.testing.stopsAfterTest

/**
 * Job 17: a signed-in user finds the rentable title (search "Havet"); its cover page's button offers it for rent at
 * its price. Without a free rental voucher (the stand-in's data has none) a tap is refused; once the test grants one,
 * a tap rents the title with it, after which the button plays it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class RentTitleTest {
    private val server = ContentServer().start()

    @get:Rule
    val stopped = stopsAfterTest(server)

    @Test
    fun coverPageRentsTheTitleOnlyWithAVoucherAndThenPlaysIt() {
        server.serveTheApp(signedIn = true)
        val activity = startedMainActivity()
        val results = activity.search("Havet")
        idleUntil { results.findViewHolderForAdapterPosition(0) != null }
        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val button = { activity.findViewById<View>(R.id.play_button) }
        val words = { activity.findViewById<TextView>(R.id.play_button_text) }
        idleUntil { button()?.isShown == true }
        val rent = activity.getString(R.string.play_rental, activity.getString(R.string.rent_dialog_price, "49"))
        assertEquals(rent, words().text.toString())

        button().performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.generic_error), ShadowToast.getTextOfLatestToast())
        assertFalse("1002" in server.rented)
        assertEquals(rent, words().text.toString())

        server.vouchers = 1
        button().performClick()
        idleUntil { words()?.text?.toString() == activity.getString(R.string.continue_watching) }
        assertTrue("1002" in server.rented)
        assertEquals(activity.getString(R.string.continue_watching), words().text.toString())
        assertTrue(button().isShown)
    }
}
