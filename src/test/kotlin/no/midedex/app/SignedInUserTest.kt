package no.midedex.app

import app.launchdarkly.FeatureFlagViewModel
import app.time.PlayerType
import contentservice.ContentServer
import kotlinx.coroutines.runBlocking
import no.midedex.api.oauth.Token
import no.midedex.api.oauth.UserAppDataRepository
import no.midedex.testing.idleUntil
import no.midedex.testing.signedInAccessToken
import no.midedex.ui.account.AccountViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Rule
import no.midedex.testing.stopsAfterTest

/**
 * Jobs 1 and 23: a start with a signed-in user (a token kept from an earlier session) hands the
 * user the token names to the account; MainActivity then identifies them and starts the feature
 * flags (LaunchDarkly) for them, which it does for no one else; they hold the values of the
 * stand-in's data file (stubs/com/launchdarkly/sdk/android/flags.json).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SignedInUserTest {
    private val content = ContentServer().start()

    @get:Rule
    val stopped = stopsAfterTest(content)

    @Test
    fun signedInStartIdentifiesTheUserAndStartsTheFeatureFlags() {
        System.setProperty("endpointDiscovery.url", content.discoveryUrl)
        assertNull(FeatureFlagViewModel.getClient())
        runBlocking { GlobalContext.get().get<UserAppDataRepository>().storeToken(Token(signedInAccessToken(), 3600, "refresh-1", null)) }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val account = activity.getViewModel<AccountViewModel>()
        idleUntil { account.userInfo.value != null && FeatureFlagViewModel.getClient() != null }

        assertEquals("4711", account.userInfo.value?.customerIdentifier)
        assertNotNull(FeatureFlagViewModel.getClient())
        idleUntil { activity.featureFlags.value.playerType.value == PlayerType.Media3 }
        assertEquals(PlayerType.Media3, activity.featureFlags.value.playerType.value)
    }
}
