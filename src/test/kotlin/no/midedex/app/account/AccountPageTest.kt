package no.midedex.app.account

import no.midedex.testing.idleUntil
import android.app.Application
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.fragment.app.FragmentActivity
import no.midedex.analytics.Analytics
import no.midedex.api.IAuthenticator
import no.midedex.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import no.midedex.api.ApiWrapper
import no.midedex.api.StrimGatewayApi
import no.midedex.testing.Connected
import no.midedex.ui.account.AccountViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import retrofit2.Retrofit
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import no.midedex.testing.testAuthenticator
import no.midedex.testing.tokenRepository
import no.midedex.testing.NoAnalytics
import no.midedex.testing.composeRoots
import no.midedex.testing.find

/**
 * Job 16: with no one logged in the account page shows the logged-out page, whose log-in button
 * starts the real sign-in of the authenticator (here the identity provider can't be reached, so
 * the sign-in ends with its "login failed" message).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountPageTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun loggedOutPageIsShownAndItsButtonStartsTheSignIn() {
        val context = RuntimeEnvironment.getApplication()
        val authenticator = testAuthenticator(context, tokenRepository(context), NoAnalytics)
        // The (hidden) logged-in page is created too; its customer request finds no server here.
        val gateway = Retrofit.Builder().baseUrl("https://gateway.invalid/").build().create(StrimGatewayApi::class.java)
        startKoin {
            modules(accountModule, module {
                single { authenticator }
                single<IAuthenticator> { authenticator }
                single<Analytics> { NoAnalytics }
                viewModel { AccountViewModel(ApiWrapper("StrimGatewayApiWrapper", gateway, Connected)) }
            })
        }
        idleUntil(10_000) { authenticator.state.value != null }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, AccountPage()).commitNow()
        idleUntil(10_000) { activity.findViewById<View>(R.id.logged_out_view)?.let(::composeRoots)?.isNotEmpty() == true }

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.logged_out_view)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.logged_in_view)!!.visibility)

        val root = composeRoots(activity.findViewById<View>(R.id.logged_out_view)!!).single()
        val button = root.semanticsOwner.unmergedRootSemanticsNode.find("account_log_in")!!
        button.config[SemanticsActions.OnClick].action!!.invoke()

        idleUntil(10_000) { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.showedToast(context.getString(R.string.login_failed_standard)))
    }
}
