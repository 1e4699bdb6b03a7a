/*
 * Drives ExternalAssetViewModel through two partner titles. The view model is built on a fake
 * authenticator and on a launcher whose analytics and API fakes answer null. Each test puts a user
 * in the shared userInfo, builds the view model and hands it a title. After running the main
 * looper, it reads the state, the button text and the action that a click emits.
 */
package no.midedex.apphopping

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import no.midedex.analytics.Analytics
import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.IAuthenticator
import no.midedex.api.models.UserInfo
import no.midedex.api.models.customer.TV2PlayConsent
import no.midedex.api.models.title.EvteTixLinks
import no.midedex.api.models.title.EvteTixProvider
import no.midedex.api.models.title.TitleBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import no.midedex.testing.Connected
import no.midedex.testing.fake

/** The cover page's partner button: which state a partner title gets and what a click does. */
@RunWith(RobolectricTestRunner::class)
class ExternalAssetViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The fake authenticator reads this on every getUserInfoState call. Each test fills it before
     * calling viewModel(), so the user is already known when the title arrives.
     */
    private val userInfo = MutableLiveData<UserInfo?>()

    private fun viewModel(): ExternalAssetViewModel {
        // Answers by the name it is handed: getUserInfoState gives userInfo, and every other name
        // gives null.
        val authenticator = fake<IAuthenticator> { it, _ -> if (it == "getUserInfoState") userInfo else null }
        val launcher = ExternalAssetLauncher(
            app, fake<Analytics> { _, _ -> null }, ApiWrapper("AbsoluteApiWrapper", fake<AbsoluteApi> { _, _ -> null }, Connected)
        )
        return ExternalAssetViewModel(app, authenticator, ClientLinkConverter.ForMobile, launcher, AppHopRecorder(app))
    }

    /**
     * All titles share these links and differ only in the provider; the first link field, Partner,
     * reappears in the download button's text.
     */
    private fun title(provider: EvteTixProvider) = TitleBuilder(
        id = "t1", name = "Title",
        evteTixLinks = EvteTixLinks(
            "Partner", "tvStore", "tvPlay", "tv.app", "store", "partner://play", "no.partner.app", provider
        )
    ).asTitle()

    /**
     * Runs the main looper's pending work first, so values the view model queued there are set
     * before they are read; gives null if nothing was ever set.
     */
    private fun <T> LiveData<T>.now(): T? {
        ShadowLooper.idleMainLooper()
        return value
    }

    @Test
    fun partnerTitleWithoutItsAppAsksForTheDownload() {
        userInfo.value = UserInfo.StrimUserInfo("c1", "1", emptyList())
        val vm = viewModel()
        vm.setTitle(title(EvteTixProvider.NRK))

        assertEquals(ExternalAssetState.APP_NOT_INSTALLED, vm.state.now())
        assertEquals("Last ned Partner", vm.buttonState.now()?.text)
        vm.handleClick()
        assertEquals(UIAction.DOWNLOAD_APP, vm.uiAction.now())
    }

    @Test
    fun tv2PlayWithoutConsentGoesToTheConsentPageFirst() {
        userInfo.value = UserInfo.StrimUserInfo("c1", "1", emptyList(), tv2PlayConsent = TV2PlayConsent.NOT_SET)
        val vm = viewModel()
        vm.setTitle(title(EvteTixProvider.TV2_PLAY))

        assertEquals(ExternalAssetState.CONSENT_NOT_GRANTED, vm.state.now())
        vm.handleClick()
        assertEquals(UIAction.GO_TO_CONSENT_PAGE, vm.uiAction.now())
    }
}
