package no.midedex.app.account

import no.midedex.testing.idleUntil
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import contentservice.ContentServer
import kotlinx.coroutines.runBlocking
import no.midedex.analytics.Analytics
import no.midedex.api.IAuthenticator
import no.midedex.api.StrimGatewayApi
import no.midedex.api.oauth.Token
import no.midedex.app.R
import no.midedex.testing.api
import no.midedex.testing.ImmediateDispatchers
import no.midedex.ui.account.AccountViewModel
import no.midedex.utils.preferenceStorage.PreferenceStorageDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import no.midedex.testing.testAuthenticator
import no.midedex.testing.tokenRepository
import no.midedex.testing.signedInAccessToken
import no.midedex.testing.authorizedClient
import no.midedex.testing.NoAnalytics
import no.midedex.testing.composeRoots
import no.midedex.testing.find

/**
 * Job 16: a logged-in user's account page (in the app's navigation graph) shows the customer from
 * the customer service and the token's customer number; its settings entry opens the settings
 * page of the graph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoggedInAccountPageTest {
    private val server = ContentServer().start()

    @After
    fun tearDown() {
        stopKoin()
        runCatching { server.stop() }
    }

    private fun SemanticsNode.text(): String =
        config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } ?: ""

    @Test
    fun loggedInPageShowsTheCustomerAndOpensTheSettings() {
        val context = RuntimeEnvironment.getApplication()
        val repository = tokenRepository(context)
        runBlocking { repository.storeToken(Token(signedInAccessToken(), 3600, "refresh-1", null)) }
        val authenticator = testAuthenticator(context, repository, NoAnalytics)
        idleUntil { authenticator.state.value?.isAuthenticated == true }
        startKoin {
            modules(accountModule, module {
                single { authenticator }
                single<IAuthenticator> { authenticator }
                single<Analytics> { NoAnalytics }
                single { PreferenceStorageDatabase(context, ImmediateDispatchers) }
                viewModel { AccountViewModel(server.api<StrimGatewayApi>("strim-gateway-1", authorizedClient(authenticator)), ImmediateDispatchers) }
            })
        }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.nav_graph)
        graph.setStartDestination(R.id.accountPage)
        host.navController.graph = graph
        shadowOf(Looper.getMainLooper()).idle()

        val page = { composeRoots(activity.findViewById<View>(R.id.logged_in_view)!!).singleOrNull()?.semanticsOwner?.unmergedRootSemanticsNode }
        idleUntil { page()?.find("account_name") != null }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.logged_in_view)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.logged_out_view)!!.visibility)
        assertEquals("Test Bruker", page()!!.find("account_name")!!.text())
        assertEquals(context.getString(R.string.account_customer_number, "4711"), page()!!.find("account_number")!!.text())

        page()!!.find("account_settings")!!.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { host.navController.currentDestination?.id == R.id.settings_page }
        assertEquals(R.id.settings_page, host.navController.currentDestination?.id)
    }
}
