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
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 9: the channel page (as the nav graph opens it, with "channelId") loads that channel and finds the programme on now. */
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

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun channelOfTheArgumentIsLoadedWithItsProgrammeOnNow() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        startKoin { modules(module { viewModel { ChannelCoverPageViewModel(ChannelSource(ApiWrapper("ContentSearchApiWrapper", api, Connected), ImmediateDispatchers)) } }) }
        val page = ChannelCoverPage().apply { arguments = bundleOf("channelId" to 7) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val channel = (page.getViewModel<ChannelCoverPageViewModel>().state.value as RequestStatus.Success<TVChannel>).data
        assertEquals(listOf(7), asked)
        assertEquals("Channel 7", channel.serviceName)
        assertEquals("now", channel.currentLiveProgram(app.time.EpochMillis(System.currentTimeMillis()))?.name)
    }
}
