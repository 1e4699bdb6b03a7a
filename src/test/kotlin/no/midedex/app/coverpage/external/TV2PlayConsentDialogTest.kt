package no.midedex.app.coverpage.external

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.util.Base64
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.analytics.AnalyticsEvent as AppAnalyticsEvent
import app.analytics.AnalyticsTracker
import app.evtetix.EvteTixInfo
import app.evtetix.EvteTixPreferenceStorage
import app.evtetix.ExternalAssetLauncher
import app.evtetix.ExternalServiceViewModel
import app.evtetix.ForMobileLinkMapper
import app.time.AlarmScheduler
import app.time.EpochMillis
import contentservice.ContentServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import no.midedex.analytics.Analytics
import no.midedex.analytics.AnalyticsEvent
import no.midedex.api.AbsoluteApi
import no.midedex.api.IAuthenticator
import no.midedex.api.StrimGatewayApi
import no.midedex.api.interceptors.TestAppSessionIdProvider
import no.midedex.api.interceptors.TestApplicationIdProvider
import no.midedex.api.interceptors.TestInstallationIdProvider
import no.midedex.api.models.UserInfo
import no.midedex.api.models.title.EvteTixProvider
import no.midedex.api.oauth.AuthenticatorSetup
import no.midedex.api.oauth.Token
import no.midedex.api.oauth.UserAppDataRepository
import no.midedex.app.R
import no.midedex.app.authentication.MobileAuthenticator
import no.midedex.testing.api
import no.midedex.testing.ImmediateDispatchers
import no.midedex.ui.account.AccountViewModel
import no.midedex.utils.DefaultDispatcherProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 18: a TV 2 Play title without consent opens the consent dialog of the navigation graph;
 * accepting sends the consent to the customer service, and once the customer shows it the dialog
 * closes and the partner service counts as consented.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TV2PlayConsentDialogTest {
    private val server = ContentServer().start()
    private val analytics = object : Analytics {
        override fun track(analyticsEvent: AnalyticsEvent) {}
        override fun logCurrentScreen(activity: Activity, currentScreenName: String) {}
        override fun userLoggedIn(userInfo: UserInfo) {}
        override fun userLoggedOut() {}
    }

    @After
    fun tearDown() {
        stopKoin()
        runCatching { server.stop() }
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            if (condition()) return
            Thread.sleep(20)
        }
    }


    private fun accessToken(): String {
        val encode = { s: String -> Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) }
        val claims = """{"http://midedex.no/claims/customernumber/1":"4711","urn:midedex:1:cid":"c-42"}"""
        return "${encode("""{"alg":"RS256"}""")}.${encode(claims)}.signature"
    }

    private val tv2Play = object : EvteTixInfo {
        override fun getAndroidAppId() = "TV 2 Play"
        override fun getAndroidPlaybackUri() = "no.tv2.play.example"
        override fun getDisplayName() = "TV 2 Play"
        override fun getLink() = null
        override fun getProvider() = EvteTixProvider.TV2_PLAY
        override fun getTracking() = null
        override fun isConsentGranted() = false
        override fun isPlaybackEnabled() = false
        override fun isServiceActivated() = true
    }

    @Test
    fun acceptingTheConsentClosesTheDialogOnceTheCustomerShowsIt() {
        val context = RuntimeEnvironment.getApplication()
        val repository = UserAppDataRepository(context, object : AlarmScheduler {
            override fun now() = EpochMillis(System.currentTimeMillis())
        })
        runBlocking { repository.storeToken(Token(accessToken(), 3600, "refresh-1", null)) }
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
        val tracked = mutableListOf<AppAnalyticsEvent>()
        val tracker = object : AnalyticsTracker {
            override fun logEvent(analyticsEvent: AppAnalyticsEvent) { tracked += analyticsEvent }
        }
        startKoin {
            modules(module {
                single<AnalyticsTracker> { tracker }
                viewModel { AccountViewModel(server.api<StrimGatewayApi>("strim-gateway-1"), ImmediateDispatchers) }
                viewModel {
                    ExternalServiceViewModel(
                        context, authenticator as IAuthenticator, ForMobileLinkMapper.INSTANCE,
                        ExternalAssetLauncher(context, analytics, server.api<AbsoluteApi>("strim-gateway-1")),
                        EvteTixPreferenceStorage(context, DefaultDispatcherProvider()),
                    )
                }
            })
        }

        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.Theme_Presentation)
        val activity = controller.setup().get()
        val services = activity.getViewModel<ExternalServiceViewModel>()
        services.selectService(tv2Play)
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.nav_graph)
        graph.setStartDestination(R.id.webViewer)
        host.navController.setGraph(graph, bundleOf("URL" to "https://www.strim.example/faq"))
        host.navController.navigate(R.id.externalAssetTV2Consent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.externalAssetTV2Consent, host.navController.currentDestination?.id)

        val dialog = host.childFragmentManager.fragments.filterIsInstance<TV2PlayConsentDialog>().single()
        dialog.requireView().findViewById<View>(R.id.accept_consent)!!.performClick()
        waitUntil { host.navController.currentDestination?.id != R.id.externalAssetTV2Consent }

        assertEquals(R.id.webViewer, host.navController.currentDestination?.id)
        assertEquals(true, server.tv2PlayConsent)
        assertTrue(services.consentGranted)
        assertEquals(1, tracked.size)
    }
}
