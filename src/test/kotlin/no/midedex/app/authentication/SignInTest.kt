package no.midedex.app.authentication

import android.app.Activity
import android.os.Looper
import android.util.Base64
import app.time.AlarmScheduler
import app.time.EpochMillis
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.midedex.analytics.Analytics
import no.midedex.analytics.AnalyticsEvent
import no.midedex.api.interceptors.TestAppSessionIdProvider
import no.midedex.api.interceptors.TestApplicationIdProvider
import no.midedex.api.interceptors.TestInstallationIdProvider
import no.midedex.api.models.UserInfo
import no.midedex.api.oauth.AuthenticatorSetup
import no.midedex.api.oauth.Token
import no.midedex.api.oauth.UserAppDataRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 3: a signed-in user's tokens are kept; at start the authenticator reads them back, and
 * logging out forgets them.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val events = mutableListOf<String>()
    private val analytics = object : Analytics {
        override fun track(analyticsEvent: AnalyticsEvent) {}
        override fun logCurrentScreen(activity: Activity, currentScreenName: String) {}
        override fun userLoggedIn(userInfo: UserInfo) { events += "in ${userInfo.customerNumber}" }
        override fun userLoggedOut() { events += "out" }
    }

    private fun accessToken(): String {
        val encode = { s: String -> Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) }
        val claims = """{"http://midedex.no/claims/customernumber/1":"4711","urn:midedex:1:cid":"c-42"}"""
        return "${encode("""{"alg":"RS256"}""")}.${encode(claims)}.signature"
    }

    /** The authenticator works on background threads and posts its state to the main thread. */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun storedTokensSignTheUserInAndLogoutForgetsThem() {
        val context = RuntimeEnvironment.getApplication()
        val clock = object : AlarmScheduler {
            override fun now() = EpochMillis(System.currentTimeMillis())
        }
        val repository = UserAppDataRepository(context, clock)
        val token = accessToken()
        runBlocking { repository.storeToken(Token(token, 3600, "refresh-1", null)) }
        val setup = AuthenticatorSetup(
            issuer = "https://sts.example",
            redirectLoginUrl = "app.example.mobile:/login",
            redirectLogoutUrl = "app.example.mobile:/logout",
            clientId = "client",
            scopes = "openid offline_access",
            applicationIdProvider = TestApplicationIdProvider(),
            appSessionIdProvider = TestAppSessionIdProvider(),
            installationIdProvider = TestInstallationIdProvider(),
        )

        val authenticator = MobileAuthenticator(context, repository, setup, analytics)
        waitUntil { authenticator.state.value?.isAuthenticated == true }

        assertTrue(authenticator.isAuthenticated())
        assertEquals("4711", authenticator.userInfo?.customerNumber)
        assertEquals(token, runBlocking { authenticator.getAccessToken() })
        assertEquals(true, authenticator.state.value?.isAuthenticated)
        assertFalse(runBlocking { repository.hasTokenExpired() })

        authenticator.logout()
        waitUntil { authenticator.state.value?.isAuthenticated == false && events.size == 2 }

        assertFalse(authenticator.isAuthenticated())
        assertNull(authenticator.userInfo)
        assertNull(runBlocking { repository.accessToken().first() })
        assertEquals(false, authenticator.state.value?.isAuthenticated)
        assertEquals(listOf("in 4711", "out"), events)
    }
}
