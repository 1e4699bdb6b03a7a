package no.midedex.wss

import io.socket.emitter.Emitter
import no.midedex.api.IAuthenticator
import no.midedex.api.interceptors.IInstallationIdProvider
import no.midedex.testing.Connected
import no.midedex.testing.fake
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 22: the companion socket's forced logout logs the user out, a stream kick reaches the player. */
@RunWith(RobolectricTestRunner::class)
class CompanionSocketTest {
    @Test
    fun forcedLogoutLogsOutAndStreamKickReachesItsListeners() {
        val calls = mutableListOf<String>()
        val authenticator = fake<IAuthenticator> { name, _ -> calls += name; null }
        val socket = Emitter()
        val deviceInfo = DeviceInfoJSONProvider(
            WSSDeviceInfo("com.strimmobile", "2.1.16", WSSDeviceType.Mobile, "Google Pixel", "14"),
            Connected,
            fake<IInstallationIdProvider> { _, _ -> "installation" },
        )
        val listener = WSSListener(socket, WSSSender(socket, deviceInfo), authenticator)
        val reasons = mutableListOf<String>()
        listener.addStreamingKickListener { reasons += it }

        socket.emit(WSSEvent.ForcedLogout.name)
        socket.emit(WSSEvent.StreamingKick.name, """{"reason":"ConcurrentStreams"}""")
        // An unreadable kick still stops playback, with an empty reason.
        socket.emit(WSSEvent.StreamingKick.name, "not json")

        assertEquals(listOf("logout"), calls)
        assertEquals(listOf("ConcurrentStreams", ""), reasons)
    }
}
