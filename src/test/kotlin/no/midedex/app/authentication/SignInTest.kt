package no.midedex.app.authentication

import android.app.Activity
import android.os.Looper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.midedex.analytics.Analytics
import no.midedex.analytics.AnalyticsEvent
import no.midedex.api.models.UserInfo
import no.midedex.api.oauth.Token
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import no.midedex.testing.testAuthenticator
import no.midedex.testing.tokenRepository
import no.midedex.testing.signedInAccessToken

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
        val repository = tokenRepository(context)
        val token = signedInAccessToken()
        runBlocking { repository.storeToken(Token(token, 3600, "refresh-1", null)) }

        val authenticator = testAuthenticator(context, repository, analytics)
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
