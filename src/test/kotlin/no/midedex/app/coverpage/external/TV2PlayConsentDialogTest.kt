package no.midedex.app.coverpage.external

import no.midedex.testing.idleUntil
import android.app.Application
import android.os.Looper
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
import contentservice.ContentServer
import no.midedex.api.AbsoluteApi
import no.midedex.api.IAuthenticator
import no.midedex.api.StrimGatewayApi
import no.midedex.api.models.title.EvteTixProvider
import no.midedex.app.R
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
import no.midedex.testing.signedInAuthenticator
import no.midedex.testing.authorizedClient
import no.midedex.testing.NoAnalytics

/**
 * Job 18: a TV 2 Play title without consent opens the consent dialog of the navigation graph;
 * accepting sends the consent to the customer service, and once the customer shows it the dialog
 * closes and the partner service counts as consented.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TV2PlayConsentDialogTest {
    private val server = ContentServer().start()

    @After
    fun tearDown() {
        stopKoin()
        runCatching { server.stop() }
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
        val authenticator = signedInAuthenticator(context)
        val tracked = mutableListOf<AppAnalyticsEvent>()
        val tracker = object : AnalyticsTracker {
            override fun logEvent(analyticsEvent: AppAnalyticsEvent) { tracked += analyticsEvent }
        }
        startKoin {
            modules(module {
                single<AnalyticsTracker> { tracker }
                viewModel { AccountViewModel(server.api<StrimGatewayApi>("strim-gateway-1", authorizedClient(authenticator)), ImmediateDispatchers) }
                viewModel {
                    ExternalServiceViewModel(
                        context, authenticator as IAuthenticator, ForMobileLinkMapper.INSTANCE,
                        ExternalAssetLauncher(context, NoAnalytics, server.api<AbsoluteApi>("strim-gateway-1", authorizedClient(authenticator))),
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
        idleUntil { host.navController.currentDestination?.id != R.id.externalAssetTV2Consent }

        assertEquals(R.id.webViewer, host.navController.currentDestination?.id)
        assertEquals(true, server.tv2PlayConsent)
        assertTrue(services.consentGranted)
        assertEquals(1, tracked.size)
    }
}
