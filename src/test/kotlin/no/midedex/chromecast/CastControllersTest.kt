package no.midedex.chromecast

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.strimmobile.R
import contentservice.ContentServer
import kotlinx.coroutines.launch
import no.midedex.api.RequestStatus
import no.midedex.api.models.title.TitleBuilder
import no.midedex.app.MainApplication
import no.midedex.chromecast.models.CastConnectionState
import no.midedex.testing.idleUntil
import no.midedex.testing.serveTheApp
import no.midedex.testing.startedMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.Rule
import no.midedex.testing.stopsAfterTest

/**
 * Job 13: MainActivity's cast controllers follow the app's cast session. Once the receiver is
 * connected and reports playing, the title it plays (its details url, as the session's
 * onNowPlayingChanged hands it to loadVodTitle) is fetched from the content service and named in
 * the mini controller; its expand button opens the expanded controller, whose back button
 * collapses it to the mini one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class CastControllersTest {
    private val content = ContentServer().start()

    @get:Rule
    val stopped = stopsAfterTest(content)

    @Test
    fun theCastTitleShowsInTheMiniControllerWhichExpandsAndCollapses() {
        content.serveTheApp()
        val activity = startedMainActivity()
        val chromecast = GlobalContext.get().get<Chromecast>()
        val mini = (activity.findViewById<View>(R.id.mini_controller) as ViewGroup).getChildAt(0)
        val expanded = (activity.findViewById<View>(R.id.expanded_controller) as ViewGroup).getChildAt(0)
        assertEquals(View.GONE, mini.visibility)

        chromecast.viewModel.setCastConnectionState(CastConnectionState.CONNECTED)
        chromecast.onMessageReceived("""{"messageType":"CAST_PLAYER_STATE_CHANGED","messageData":{"type":"PLAYING"}}""")
        activity.lifecycleScope.launch { chromecast.loadVodTitle("${content.base}/title/2001") }
        val miniTitle = mini.findViewById<TextView>(R.id.mini_controller_title)
        idleUntil { miniTitle.text.isNotEmpty() }
        assertEquals(View.VISIBLE, mini.visibility)
        assertEquals("Nabolaget S1 E1", miniTitle.text.toString())

        mini.findViewById<View>(R.id.expand_controller).performClick()
        idleUntil { expanded.visibility == View.VISIBLE }
        assertEquals(View.GONE, mini.visibility)
        assertEquals("Nabolaget S1 E1", expanded.findViewById<TextView>(R.id.asset_title).text.toString())
        assertEquals("Første episode.", expanded.findViewById<TextView>(R.id.asset_description).text.toString())

        expanded.findViewById<View>(R.id.back_button).performClick()
        idleUntil { mini.visibility == View.VISIBLE }
        assertEquals(View.GONE, expanded.visibility)
    }

    @Test
    fun aFailedCastOpensOneErrorDialog() {
        content.serveTheApp()
        startedMainActivity()
        val viewModel = GlobalContext.get().get<Chromecast>().viewModel
        viewModel.setCastConnectionState(CastConnectionState.CONNECTED)
        viewModel.setNowPlayingStatus(RequestStatus.Error(Exception("The title could not be cast.")))
        idleUntil { ShadowDialog.getShownDialogs().isNotEmpty() }
        // A change of the programme on air is no second error.
        viewModel.setNowPlayingLiveTitle(TitleBuilder(id = "next").asTitle())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
    }
}
