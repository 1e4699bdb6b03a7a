package no.midedex.testing

import android.app.Activity
import android.content.Context
import android.util.Base64
import app.time.AlarmScheduler
import app.time.EpochMillis
import kotlinx.coroutines.runBlocking
import no.midedex.analytics.Analytics
import no.midedex.analytics.AnalyticsEvent
import no.midedex.api.IAuthenticator
import no.midedex.api.interceptors.AuthorizationInterceptor
import no.midedex.api.interceptors.TestAppSessionIdProvider
import no.midedex.api.interceptors.TestApplicationIdProvider
import no.midedex.api.interceptors.TestInstallationIdProvider
import no.midedex.api.models.UserInfo
import no.midedex.api.oauth.AuthenticatorSetup
import no.midedex.api.oauth.Token
import no.midedex.api.oauth.UserAppDataRepository
import no.midedex.app.authentication.MobileAuthenticator
import okhttp3.OkHttpClient

/** Analytics that drops every call. */
object NoAnalytics : Analytics {
    override fun track(analyticsEvent: AnalyticsEvent) {}
    override fun logCurrentScreen(activity: Activity, currentScreenName: String) {}
    override fun userLoggedIn(userInfo: UserInfo) {}
    override fun userLoggedOut() {}
}

/** A signed-in customer's access token (customer number 4711, cid c-42), as the identity provider issues it. */
fun signedInAccessToken(): String {
    val encode = { s: String -> Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) }
    val claims = """{"http://midedex.no/claims/customernumber/1":"4711","urn:midedex:1:cid":"c-42"}"""
    return "${encode("""{"alg":"RS256"}""")}.${encode(claims)}.signature"
}

/** The app's token store on the system clock. */
fun tokenRepository(context: Context) = UserAppDataRepository(context, object : AlarmScheduler {
    override fun now() = EpochMillis(System.currentTimeMillis())
})

/** The app's authenticator over [repository], set up for an identity provider that can't be reached here. */
fun testAuthenticator(context: Context, repository: UserAppDataRepository, analytics: Analytics) = MobileAuthenticator(
    context,
    repository,
    AuthenticatorSetup(
        issuer = "https://sts.example",
        redirectLoginUrl = "app.example.mobile:/login",
        redirectLogoutUrl = "app.example.mobile:/logout",
        clientId = "client",
        scopes = "openid offline_access",
        applicationIdProvider = TestApplicationIdProvider(),
        appSessionIdProvider = TestAppSessionIdProvider(),
        installationIdProvider = TestInstallationIdProvider(),
    ),
    analytics,
)

/** The app's authenticator over a token store holding [signedInAccessToken], once it has read the token. */
fun signedInAuthenticator(context: Context): MobileAuthenticator {
    val repository = tokenRepository(context)
    runBlocking { repository.storeToken(Token(signedInAccessToken(), 3600, "refresh-1", null)) }
    val authenticator = testAuthenticator(context, repository, NoAnalytics)
    val end = System.currentTimeMillis() + 10_000
    while (!authenticator.isAuthenticated() && System.currentTimeMillis() < end) Thread.sleep(10)
    return authenticator
}

/** An HTTP client that sends [authenticator]'s token as the app's clients do (its AuthorizationInterceptor). */
fun authorizedClient(authenticator: IAuthenticator): OkHttpClient =
    OkHttpClient.Builder().addInterceptor(AuthorizationInterceptor(authenticator)).build()
