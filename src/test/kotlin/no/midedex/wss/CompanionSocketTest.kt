package no.midedex.wss

import no.midedex.testing.idleUntil
import app.time.EpochMillis
import contentservice.ContentServer
import kotlinx.coroutines.runBlocking
import no.midedex.api.IAuthenticator
import no.midedex.api.oauth.Token
import no.midedex.app.MainActivity
import no.midedex.app.MainApplication
import no.midedex.testing.stopsAfterTest
import no.midedex.testing.signedInAccessToken
import no.midedex.testing.tokenRepository
import org.json.JSONObject
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job 22 in the app as it starts, signed in: the app's companion socket connects to the service
 * (the Socket.IO stand-in, found through discovery) and reports the device; the service's forced
 * logout logs the user out, which also closes the socket.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class CompanionSocketTest {
    private val content = ContentServer().start()

    @get:Rule
    val stopped = stopsAfterTest(content)

    @Test
    fun signedInAppReportsItsDeviceAndForcedLogoutLogsOut() {
        System.setProperty("endpointDiscovery.url", content.discoveryUrl)
        runBlocking { tokenRepository(RuntimeEnvironment.getApplication()).storeToken(Token(signedInAccessToken(), 3600, "refresh-1", null)) }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil(20_000) { content.companion.received.isNotEmpty() }
        assertEquals("DeviceInfo", content.companion.received.first().first)
        val authenticator = GlobalContext.get().get<IAuthenticator>()
        assertTrue(authenticator.isAuthenticated())

        // The player's state names its position as UTC time with six fraction digits: 123 ms is .123000.
        GlobalContext.get().get<WSSSender>().sendMediaPlayerState("https://example.invalid/live.mpd", MediaPlayerStateState.PLAY, EpochMillis(1_765_974_645_123L))
        idleUntil(20_000) { content.companion.received.any { it.first == "MediaPlayerState" } }
        assertEquals("2025-12-17T12:30:45.123000Z",
            JSONObject(content.companion.received.first { it.first == "MediaPlayerState" }.second).getString("positionDateTime"))

        content.companion.send(WSSEvent.ForcedLogout.name)
        idleUntil(20_000) { content.companion.connected == 0 }
        assertFalse(authenticator.isAuthenticated())
        assertEquals(0, content.companion.connected)
    }

}
