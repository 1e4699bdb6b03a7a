/*
 * Checks that the widget's channel filter returns every channel, in the order given, when no
 * channels are picked for the widget. The stub channels hold only an id and a name.
 */
package no.midedex.app.widget

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import kotlinx.coroutines.runBlocking
import no.midedex.api.models.epg.ITVChannel
import no.midedex.api.models.epg.TVChannelLinks
import no.midedex.app.widget.epg.filter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Job 19: a programme-guide widget with no channels picked for it lists every channel (the job's test picks some).
@RunWith(RobolectricTestRunner::class)
class EpgWidgetFilterTest {
    private class Channel(override val channelId: Int, override val serviceName: String) : ITVChannel {
        /**
         * Throws if it is read, so the test also shows that filter does not use the channel links.
         */
        override val _links: TVChannelLinks get() = throw UnsupportedOperationException()
    }

    @Test
    fun widgetWithNoChannelsPickedShowsAll() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val channels = listOf(Channel(1, "NRK1"), Channel(2, "TV2"), Channel(3, "TVNorge"))

        // All three channels come back in input order: 1, 2, 3.
        assertEquals(listOf(1, 2, 3), filter(context, 8, channels).map { it.channelId })
    }
}
