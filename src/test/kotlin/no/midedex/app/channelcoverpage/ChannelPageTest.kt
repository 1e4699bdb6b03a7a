package no.midedex.app.channelcoverpage

import android.os.Looper
import androidx.core.os.bundleOf
import app.channel2.ChannelSource
import java.util.Date
import no.midedex.api.ApiWrapper
import no.midedex.api.ContentSearchApi
import no.midedex.api.RequestStatus
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.common.Tracking
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.epg.TVChannelLinksBuilder
import no.midedex.api.models.title.TitleBuilder
import no.midedex.testing.Connected
import no.midedex.testing.ImmediateDispatchers
import no.midedex.testing.fake
import no.midedex.ui.compose.channelcoverpage.ChannelCoverPageViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 9: the channel page loads the channel of its "channelId" argument and finds the programme on now. */
@RunWith(RobolectricTestRunner::class)
class ChannelPageTest {
    private val hour = 3_600_000L
    private val thisHour = System.currentTimeMillis() - hour / 2

    private fun program(name: String, hourFromNow: Int) = TitleBuilder(
        id = name, name = name,
        broadcastedTime = Date(thisHour + hourFromNow * hour), broadcastedTimeEnd = Date(thisHour + (hourFromNow + 1) * hour),
    ).asTitle()

    private class Wire(val channel: TVChannel) : DTOModel<TVChannel>() {
        override val requiredProperties: Map<String, Any?> = emptyMap()
        override fun toValidResponse() = channel
    }

    private val asked = mutableListOf<Int>()
    private val api = fake<ContentSearchApi> { name, args ->
        if (name != "channelDetails") throw UnsupportedOperationException(name)
        val id = args[0] as Int
        asked += id
        Wire(TVChannel(id, null, "Channel $id", null, true, null, false, false, Tracking("$id", "c"), TVChannelLinksBuilder().asLinks(),
            listOf(program("before", -1), program("now", 0), program("after", 1))))
    }

    @Test
    fun channelOfTheArgumentIsLoadedWithItsProgrammeOnNow() {
        val viewModel = ChannelCoverPageViewModel(ChannelSource(ApiWrapper("ContentSearchApiWrapper", api, Connected), ImmediateDispatchers))
        viewModel.load(bundleOf("channelId" to 7))
        shadowOf(Looper.getMainLooper()).idle()

        val channel = (viewModel.state.value as RequestStatus.Success<TVChannel>).data
        assertEquals(listOf(7), asked)
        assertEquals("Channel 7", channel.serviceName)
        assertEquals("now", channel.currentLiveProgram(app.time.EpochMillis(System.currentTimeMillis()))?.name)
    }
}
