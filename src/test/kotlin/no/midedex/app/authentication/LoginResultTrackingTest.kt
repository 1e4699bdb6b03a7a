/*
 * Feeds three activity results straight into an authenticator built over a test token repository,
 * then checks the analytics event names that the fake Analytics records, in order. Only track
 * records anything; the other callbacks do nothing.
 */
package no.midedex.app.authentication

import no.midedex.testing.idleUntil
import android.app.Activity
import net.openid.appauth.AuthorizationException
import no.midedex.analytics.Analytics
import no.midedex.analytics.AnalyticsEvent
import no.midedex.api.models.UserInfo
import no.midedex.api.oauth.REQUEST_CODE_AUTH
import no.midedex.api.oauth.REQUEST_CODE_LOG_OUT
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import no.midedex.testing.testAuthenticator
import no.midedex.testing.tokenRepository

/**
 * Job 3: the outcome of the log-in and log-out pages goes to analytics (login_fail with the
 * error, logout); a cancelled log-in page is no failure.
 */
@RunWith(RobolectricTestRunner::class)
class LoginResultTrackingTest {
    private val events = mutableListOf<String>()
    private val analytics = object : Analytics {
        // Only the event name is kept, so the assertion compares names and their order, not the
        // events' contents.
        override fun track(analyticsEvent: AnalyticsEvent) { events += analyticsEvent.eventName() }
        override fun logCurrentScreen(activity: Activity, currentScreenName: String) {}
        override fun userLoggedIn(userInfo: UserInfo) {}
        override fun userLoggedOut() {}
    }

    @Test
    fun logInAndLogOutPageResultsAreTracked() {
        val context = RuntimeEnvironment.getApplication()
        val repository = tokenRepository(context)
        val authenticator = testAuthenticator(context, repository, analytics)

        // The user closing the flow is the case that must not produce login_fail.
        authenticator.onActivityResult(REQUEST_CODE_AUTH, Activity.RESULT_CANCELED,
            AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.toIntent())
        // Access denied is the failure expected to give the single login_fail.
        authenticator.onActivityResult(REQUEST_CODE_AUTH, Activity.RESULT_CANCELED,
            AuthorizationException.AuthorizationRequestErrors.ACCESS_DENIED.toIntent())
        authenticator.onActivityResult(REQUEST_CODE_LOG_OUT, Activity.RESULT_OK, null)
        // The test waits up to 5 seconds for at least two events. The exact list comparison below
        // then also fails if an extra event was recorded by that time.
        idleUntil(5_000) { events.size >= 2 }

        assertEquals(listOf("login_fail", "logout"), events)
    }
}
