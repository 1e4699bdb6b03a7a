package no.midedex.app.epgpage

import no.midedex.testing.Connected
import no.midedex.testing.ImmediateDispatchers
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import no.midedex.api.ApiWrapper
import no.midedex.api.ChannelApi
import no.midedex.api.RequestStatus
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.common.Tracking
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.epg.TVChannelLinksBuilder
import no.midedex.api.models.title.TitleBuilder
import no.midedex.app.R
import no.midedex.app.epgpage.channel.ChannelAdapter
import no.midedex.utils.DispatcherProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import no.midedex.testing.fake

/** Job 8: the programme guide lists each channel with its programmes from now on, by time. */
@RunWith(RobolectricTestRunner::class)
class ProgrammeGuideTest {
    private val hour = 3_600_000L
    /** Programmes are an hour long; programme 0 is the one on now. */
    private val thisHour = System.currentTimeMillis() - hour / 2
    private val clock = no.midedex.utils.Clock()

    private fun program(name: String, hourFromNow: Int) = TitleBuilder(
        id = name, name = name,
        broadcastedTime = Date(thisHour + hourFromNow * hour), broadcastedTimeEnd = Date(thisHour + (hourFromNow + 1) * hour),
    ).asTitle()

    private fun channel(id: Int, name: String, vararg programs: no.midedex.api.models.title.Title) = TVChannel(
        id, null, name, null, true, null, false, false, Tracking("$id", name), TVChannelLinksBuilder().asLinks(), programs.toList(),
    )

    /** A channel as the service sends it, already read from the wire. */
    private class Wire(val channel: TVChannel) : DTOModel<TVChannel>() {
        override val requiredProperties: Map<String, Any?> = emptyMap()
        override fun toValidResponse() = channel
    }

    /** The channel service: every call of getChannelsWithPrograms is counted. */
    private var requests = 0
    private var served = listOf(
        channel(1, "One", program("later", 2), program("past", -1), program("now", 0), program("next", 1), program("last", 3)),
        channel(2, "Two", program("over", -2)),
    )
    private val channelApi = fake<ChannelApi> { name, _ ->
        when (name) {
            "getChannelsWithPrograms" -> { requests++; served.map { Wire(it) } }
            else -> throw UnsupportedOperationException(name)
        }
    }

    private val viewModel = EpgPageViewModel(ApiWrapper("ChannelApiWrapper", channelApi, Connected), ImmediateDispatchers)
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun loadedChannels(): List<TVChannel> {
        viewModel.fetchChannelsIfEmpty()
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        return (viewModel.channels.value as RequestStatus.Success<List<TVChannel>>).data
    }

    private fun row(adapter: ChannelAdapter, position: Int): View {
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, position)
        return holder.itemView
    }

    private fun View.text(id: Int) = (findViewById<android.widget.TextView>(id)).text.toString()

    @Test
    fun guideShowsEachChannelsNextThreeProgrammesInTimeOrder() {
        val adapter = ChannelAdapter(context, clock) {}
        adapter.setChannels(loadedChannels())

        val one = row(adapter, 0)
        assertEquals(listOf("now", "next", "later"), listOf(R.id.program_1_name, R.id.program_2_name, R.id.program_3_name).map { one.text(it) })
        assertEquals(View.GONE, one.findViewById<View>(R.id.service_name).visibility)
        // A channel whose programmes are all over shows its name instead of an empty row.
        val two = row(adapter, 1)
        assertEquals("Two", two.text(R.id.service_name))
        assertEquals("", two.text(R.id.program_1_name))
    }

    @Test
    fun theProgrammeOnNowIsMarkedInTheLiveColour() {
        val adapter = ChannelAdapter(context, clock) {}
        adapter.setChannels(loadedChannels())
        val one = row(adapter, 0)
        val live = ContextCompat.getColor(context, R.color.foreground_primary)
        val other = ContextCompat.getColor(context, R.color.foreground_secondary)
        assertEquals(live, one.findViewById<android.widget.TextView>(R.id.program_1_name).currentTextColor)
        assertEquals(other, one.findViewById<android.widget.TextView>(R.id.program_2_name).currentTextColor)
    }

    @Test
    fun channelsAreFetchedAgainOnlyWhileTheListIsEmpty() {
        loadedChannels()
        loadedChannels()
        assertEquals(1, requests)

        served = emptyList()
        viewModel.fetchChannels()
        shadowOf(Looper.getMainLooper()).idle()
        loadedChannels()
        assertEquals(3, requests)
    }
}
