package no.midedex.app.account

import no.midedex.testing.idleUntil
import android.app.Activity
import android.app.Application
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.analytics.AnalyticsEvent as AppAnalyticsEvent
import app.analytics.AnalyticsTracker
import app.evtetix.EvteTixPreferenceStorage
import app.evtetix.ExternalAssetLauncher
import app.evtetix.ExternalServiceViewModel
import app.evtetix.ForMobileLinkMapper
import contentservice.ContentServer
import kotlinx.coroutines.runBlocking
import no.midedex.analytics.Analytics
import no.midedex.analytics.AnalyticsEvent
import no.midedex.api.AbsoluteApi
import no.midedex.api.IAuthenticator
import no.midedex.api.StrimGatewayApi
import no.midedex.api.models.UserInfo
import no.midedex.api.models.title.EvteTixProvider
import no.midedex.api.oauth.Token
import no.midedex.app.R
import no.midedex.testing.ImmediateDispatchers
import no.midedex.testing.api
import no.midedex.ui.account.AccountViewModel
import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.utils.preferenceStorage.PreferenceStorageDatabase
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.Config
import no.midedex.testing.testAuthenticator
import no.midedex.testing.tokenRepository
import no.midedex.testing.signedInAccessToken
import no.midedex.testing.authorizedClient
import no.midedex.testing.composeRoots
import no.midedex.testing.find

/**
 * Job 16: the logged-in account page's partner-services entry opens the partner-services page
 * (ActivateExternalServices) of the navigation graph; it lists the customer's services not yet
 * activated, and "activate" opens the service's onboarding dialog with the service selected.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PartnerServicesPageTest {
    private val server = ContentServer().start()
    private val events = mutableListOf<String>()
    private val analytics = object : Analytics {
        override fun track(analyticsEvent: AnalyticsEvent) { events += analyticsEvent.eventName() }
        override fun logCurrentScreen(activity: Activity, currentScreenName: String) {}
        override fun userLoggedIn(userInfo: UserInfo) {}
        override fun userLoggedOut() {}
    }

    @After
    fun tearDown() {
        stopKoin()
        runCatching { server.stop() }
    }

    private fun View.node(tag: String): SemanticsNode? =
        composeRoots(this).firstNotNullOfOrNull { it.semanticsOwner.unmergedRootSemanticsNode.find(tag) }

    @Test
    fun partnerServicesEntryOpensThePageAndActivateOpensTheOnboarding() {
        val context = RuntimeEnvironment.getApplication()
        val repository = tokenRepository(context)
        runBlocking { repository.storeToken(Token(signedInAccessToken(), 3600, "refresh-1", null)) }
        val authenticator = testAuthenticator(context, repository, analytics)
        idleUntil { authenticator.state.value?.isAuthenticated == true }
        val gateway = server.api<StrimGatewayApi>("strim-gateway-1", authorizedClient(authenticator))
        startKoin {
            modules(accountModule, module {
                single { authenticator }
                single<IAuthenticator> { authenticator }
                single<Analytics> { analytics }
                single<AnalyticsTracker> { object : AnalyticsTracker { override fun logEvent(analyticsEvent: AppAnalyticsEvent) {} } }
                single { PreferenceStorageDatabase(context, ImmediateDispatchers) }
                viewModel { AccountViewModel(gateway, ImmediateDispatchers) }
                viewModel { ExternalServicesViewModel(context, gateway, analytics, ImmediateDispatchers) }
                viewModel {
                    ExternalServiceViewModel(
                        context, authenticator as IAuthenticator, ForMobileLinkMapper.INSTANCE,
                        ExternalAssetLauncher(context, analytics, server.api<AbsoluteApi>("strim-gateway-1", authorizedClient(authenticator))),
                        EvteTixPreferenceStorage(context, DefaultDispatcherProvider()),
                    )
                }
            })
        }

        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.Theme_Presentation)
        val activity = controller.setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.nav_graph)
        graph.setStartDestination(R.id.accountPage)
        host.navController.graph = graph
        val root = activity.findViewById<View>(android.R.id.content)!!

        // The stand-in customer has TV 2 Play and Max, neither activated yet.
        idleUntil { root.node("account_external_services") != null }
        root.node("account_external_services")!!.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { root.node("activate_tv2play") != null }
        assertEquals(R.id.activateExternalServices, host.navController.currentDestination?.id)

        root.node("activate_tv2play")!!.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { host.navController.currentDestination?.id == R.id.externalAssetOnboardingTV2Play }
        assertEquals(R.id.externalAssetOnboardingTV2Play, host.navController.currentDestination?.id)
        assertEquals(EvteTixProvider.TV2_PLAY, activity.getViewModel<ExternalServiceViewModel>().selectedService.value?.provider)
        assertEquals(listOf("external_service_activate"), events.filter { it.startsWith("external_service") })
    }
}
