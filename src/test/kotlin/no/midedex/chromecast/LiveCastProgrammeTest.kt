package no.midedex.chromecast

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.strimmobile.R
import java.util.Date
import no.midedex.api.RequestStatus
import no.midedex.api.models.common.Tracking
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.epg.TVChannelLinksBuilder
import no.midedex.api.models.title.TitleBuilder
import no.midedex.app.MainActivity
import no.midedex.app.MainApplication
import no.midedex.chromecast.models.CastConnectionState
import no.midedex.chromecast.models.Playable
import no.midedex.utils.asSeconds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 13, a live channel cast: once the app has started, MainActivity's LivePlayableManager (made
 * by Chromecast.onCreate) names the programme on air at the receiver's live position; the cast
 * controllers and the live programme list show it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class LiveCastProgrammeTest {
    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun programme(id: String, start: Long, end: Long) =
        TitleBuilder(id = id, name = id, broadcastedTime = Date(start * 1000), broadcastedTimeEnd = Date(end * 1000)).asTitle()

    @Test
    fun theProgrammeOnAirAtTheReceiversPositionBecomesTheLiveTitle() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val chromecast = GlobalContext.get().get<Chromecast>()
        val viewModel = chromecast.viewModel

        val now = System.currentTimeMillis() / 1000
        val channel = TVChannel(
            channelId = 1, stbId = null, serviceName = "Channel 1", serviceId = null, subscription = true,
            colorCode = null, isFavorite = false, isExternal = false, tracking = Tracking("1", "Channel 1"),
            _links = TVChannelLinksBuilder().asLinks(),
            programs = listOf(programme("earlier", now - 10_800, now - 3_600), programme("now", now - 3_600, now + 3_600)),
        )
        // The receiver plays an hour and a half behind the live edge of its two-hour window.
        viewModel.setLiveEnd(7_200.asSeconds())
        viewModel.setCurrentPosition(1_800.asSeconds())
        viewModel.setCastConnectionState(CastConnectionState.CONNECTED)
        viewModel.setNowPlayingStatus(RequestStatus.Success(Playable.Live(channel)))
        idle()
        assertEquals("earlier", viewModel.getNowPlayingLiveTitle().value?.id)
        // The app's layout holds the mini controller, which names the programme, not the channel.
        val mini = (activity.findViewById<View>(R.id.mini_controller) as ViewGroup).getChildAt(0)
        assertEquals(View.VISIBLE, mini.visibility)
        assertEquals("earlier", mini.findViewById<TextView>(R.id.mini_controller_title)!!.text.toString())

        // A title (VOD) cast has no programme on air.
        viewModel.setNowPlayingStatus(RequestStatus.Success(Playable.VOD(TitleBuilder(id = "film").asTitle())))
        idle()
        assertNull(viewModel.getNowPlayingLiveTitle().value)
    }
}
