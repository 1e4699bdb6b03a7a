package no.midedex.app.widget

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import kotlinx.coroutines.runBlocking
import no.midedex.api.models.epg.ITVChannel
import no.midedex.api.models.epg.TVChannelLinks
import no.midedex.app.widget.epg.filter
import no.midedex.app.widget.epg.widgetStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Job 19: a programme-guide widget lists only the channels picked for it in the config store.
@RunWith(RobolectricTestRunner::class)
class EpgWidgetFilterTest {
    private class Channel(override val channelId: Int, override val serviceName: String) : ITVChannel {
        override val _links: TVChannelLinks get() = throw UnsupportedOperationException()
    }

    @Test
    fun widgetShowsItsSelectedChannelsOrAllWhenNoneSelected() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val channels = listOf(Channel(1, "NRK1"), Channel(2, "TV2"), Channel(3, "TVNorge"))
        widgetStore(context).postChannelIds(7, listOf(3, 1))

        assertEquals(listOf(1, 3), filter(context, 7, channels).map { it.channelId })
        assertEquals(listOf(1, 2, 3), filter(context, 8, channels).map { it.channelId })
    }
}
