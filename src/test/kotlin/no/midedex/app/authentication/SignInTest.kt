/*
 * Exercises sign-in, sign-out and token refresh through the app, against a local ContentServer and
 * IdentityProvider. Both servers are created with each test instance and stopped in tearDown,
 * after Koin. Before the activity is built, system properties point endpoint discovery and the
 * auth issuer at these servers and set the JVM trust store to IdentityProvider's, so that HTTPS
 * calls to the issuer succeed. Browser.install lets Browser(activity) act on the page the app
 * opens. The refresh tests call retryAuthorization on a worker thread while the test thread polls
 * the main looper. The last test builds an AuthModule directly and checks that an end-session call
 * reports an error.
 */
package no.midedex.app.authentication

import no.midedex.testing.idleUntil
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import contentservice.ContentServer
import identityprovider.IdentityProvider
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import no.midedex.api.oauth.AuthModule
import no.midedex.api.oauth.AuthenticatorSetup
import no.midedex.api.oauth.ServiceConfiguration
import no.midedex.api.oauth.UserAppDataRepository
import no.midedex.app.MainActivity
import no.midedex.app.MainApplication
import no.midedex.app.R
import no.midedex.testing.Browser
import no.midedex.testing.NoAnalytics
import no.midedex.testing.tokenRepository
import no.midedex.testing.composeRoots
import no.midedex.testing.find
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.json.JSONException
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Job 3 as a user does it, from MainActivity: the account page's log-in button opens the identity
 * provider's page (the stand-in, over TLS, reached through the app's `auth.issuer` setting; the
 * [Browser] plays the browser). Closing the browser leaves the user logged out; signing in stores
 * the tokens and shows the customer; logging out shows the logged-out page again. A client secret
 * stays out of the log-in page; a refresh answered without a new refresh token, or one that can't
 * reach the identity provider, keeps the signed-in user; a log-out page that can't be found is
 * reported to the caller.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SignInTest {
    private val content = ContentServer().start()
    private val identityProvider = IdentityProvider().start()

    /**
     * Koin is stopped so that the next test's MainApplication can start it again, since startKoin
     * fails while a context is already running.
     */
    @After
    fun tearDown() {
        GlobalContext.stopKoin()
        content.stop()
        identityProvider.stop()
    }

    @Test
    fun logInThroughTheIdentityProviderAndLogOut() {
        System.setProperty("endpointDiscovery.url", content.discoveryUrl)
        System.setProperty("auth.issuer", identityProvider.issuer)
        // The trust store is a JVM-wide setting, which is what lets TLS to the identity provider's
        // issuer succeed.
        System.setProperty("javax.net.ssl.trustStore", IdentityProvider.trustStore.path)
        System.setProperty("javax.net.ssl.trustStorePassword", IdentityProvider.TRUST_STORE_PASSWORD)
        Browser.install(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The tap goes to the first child of the bottom menu's account item, the view that handles
        // the click.
        activity.findViewById<ViewGroup>(R.id.account).getChildAt(0).performClick()
        // Each helper finds the page by view id and expects exactly one Compose root under it.
        // singleOrNull gives null for none or for several, so page stays null until the view has
        // composed.
        val page = { id: Int -> activity.findViewById<View>(id)?.let(::composeRoots)?.singleOrNull()?.semanticsOwner?.unmergedRootSemanticsNode }
        val tap = { id: Int, tag: String -> page(id)!!.find(tag)!!.config[SemanticsActions.OnClick].action!!.invoke() }
        val text = { id: Int, tag: String -> page(id)?.find(tag)?.config?.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } }
        idleUntil { page(R.id.logged_out_view)?.find("account_log_in") != null }

        tap(R.id.logged_out_view, "account_log_in")
        // Closing the browser without signing in must leave the logged-out view showing and raise
        // no toast, so a cancel is not treated as a failure.
        Browser(activity).close()
        // A single idle of the main looper is enough here, because no network answer is awaited.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.logged_out_view).visibility)
        assertNull(ShadowToast.getLatestToast())

        tap(R.id.logged_out_view, "account_log_in")
        Browser(activity).signIn()
        // The wait covers the asynchronous work between finishing in the browser and the name
        // appearing on the logged-in view.
        idleUntil { text(R.id.logged_in_view, "account_name") != null }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.logged_in_view).visibility)
        assertEquals(activity.getString(R.string.account_customer_number, "4711"), text(R.id.logged_in_view, "account_number"))
        assertEquals("Test Bruker", text(R.id.logged_in_view, "account_name"))

        tap(R.id.logged_in_view, "account_log_out")
        // Logging out completes asynchronously, so the test waits for the logged-out view before
        // checking that the logged-in one is gone.
        idleUntil { activity.findViewById<View>(R.id.logged_out_view).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.logged_in_view).visibility)
    }

    /** The app's settings pointed at the stand-ins, as in the case above. */
    private fun useStandIns() {
        System.setProperty("endpointDiscovery.url", content.discoveryUrl)
        System.setProperty("auth.issuer", identityProvider.issuer)
        System.setProperty("javax.net.ssl.trustStore", IdentityProvider.trustStore.path)
        System.setProperty("javax.net.ssl.trustStorePassword", IdentityProvider.TRUST_STORE_PASSWORD)
        Browser.install(RuntimeEnvironment.getApplication())
    }

    @Test
    fun theClientSecretStaysOutOfTheLogInPage() {
        useStandIns()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // copy on the data class gives a new setup with a client secret, leaving Koin's instance
        // as it was. The authenticator is built by hand so that this setup is the one used.
        val setup = GlobalContext.get().get<AuthenticatorSetup>().copy(clientSecret = "s3cret")
        MobileAuthenticator(activity, tokenRepository(activity), setup, NoAnalytics).authenticate(activity::startActivityForResult)
        // getQueryParameter returns null when the parameter is absent from the page the browser
        // was asked to open.
        assertNull(Browser(activity).page.getQueryParameter("client_secret"))
    }

    @Test
    fun aRefreshAnsweredWithoutARefreshTokenKeepsTheUserSignedIn() {
        useStandIns()
        // From here on, the identity provider answers refreshes without a new refresh token.
        identityProvider.refreshTokenOnRefresh = false
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val authenticator = GlobalContext.get().get<MobileAuthenticator>()
        authenticator.authenticate(activity::startActivityForResult)
        Browser(activity).signIn()
        idleUntil { authenticator.isAuthenticated() }

        // AppAuth answers on the main thread, so the refresh is awaited from another one.
        var refreshed: Boolean? = null
        // refreshed is written on the worker thread and read by idleUntil on the test thread. It
        // stays null until the call returns, so null means the refresh is still running.
        thread { refreshed = runBlocking { authenticator.retryAuthorization() } }
        idleUntil { refreshed != null }
        assertEquals(true, refreshed)
        assertTrue(authenticator.isAuthenticated())
    }

    @Test
    fun aRefreshThatCannotReachTheIdentityProviderKeepsTheUserSignedIn() {
        useStandIns()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val authenticator = GlobalContext.get().get<MobileAuthenticator>()
        authenticator.authenticate(activity::startActivityForResult)
        Browser(activity).signIn()
        idleUntil { authenticator.isAuthenticated() }
        // The identity provider is stopped after sign-in, so the refresh fails to connect while
        // tokens are already stored.
        identityProvider.stop()

        var refreshed: Boolean? = null
        thread { refreshed = runBlocking { authenticator.retryAuthorization() } }
        idleUntil { refreshed != null }
        // The refresh reports false, yet the check below still gets an access token, so a
        // connection failure does not clear the stored tokens.
        assertEquals(false, refreshed)
        assertNotNull(runBlocking { authenticator.getAccessToken() })
    }

    @Test
    fun aLogOutWithoutAnEndSessionEndpointIsReported() {
        // Uses the Koin context that MainApplication started. No properties point at the servers
        // in this test.
        val koin = GlobalContext.get()
        val setup = koin.get<AuthenticatorSetup>()
        // The blocking queue hands the error from whatever thread the callback runs on to the test
        // thread.
        val errors = LinkedBlockingQueue<Exception>()
        // The ServiceConfiguration has authorize and token URLs, with null as its third argument.
        // The callback queues only non-null errors.
        AuthModule(setup.issuer, RuntimeEnvironment.getApplication(), koin.get<UserAppDataRepository>()).endSession({ _, _ -> }, setup,
            ServiceConfiguration("https://sts.example/authorize", "https://sts.example/token", null)) { error -> error?.let(errors::put) }
        // poll waits up to 10 seconds and returns null on timeout, and null also fails the
        // is-check.
        assertTrue(errors.poll(10, TimeUnit.SECONDS) is JSONException)
    }
}
