package no.midedex.app.push

import no.midedex.api.ApiWrapper
import no.midedex.api.ChannelApi
import no.midedex.api.TitleApi
import no.midedex.api.connectivity.IConnectivityManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import no.midedex.testing.fake

// Job 20: a push or deep-link url is handled only for watch/live and watch/vod paths, and names
// its channel or title by the last path segment without the query.
@RunWith(RobolectricTestRunner::class)
class PushRepositoryTest {
    private inline fun <reified T> unused(): T = fake { _, _ -> error("not called") }

    private val repository = PushRepository(
        ApiWrapper("ChannelApiWrapper", unused<ChannelApi>(), unused<IConnectivityManager>()),
        ApiWrapper("TitleApiWrapper", unused<TitleApi>(), unused<IConnectivityManager>())
    )

    @Test
    fun watchUrlsAreHandledAndNameTheirLastSegment() {
        assertTrue(repository.validUrl("https://example.no/watch/live/nrk1?x=1"))
        assertFalse(repository.validUrl("https://example.no/se/serie/42"))
        assertEquals("nrk1", repository.parseIdentifier("https://example.no/watch/live/nrk1?x=1"))
    }
}
