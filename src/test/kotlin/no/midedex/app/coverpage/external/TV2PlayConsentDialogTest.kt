package no.midedex.app.coverpage.external

import android.view.View
import androidx.navigation.findNavController
import app.evtetix.EvteTixInfo
import app.evtetix.ExternalServiceViewModel
import com.strimmobile.R
import contentservice.ContentServer
import no.midedex.api.IAuthenticator
import no.midedex.api.models.UserInfo
import no.midedex.api.models.customer.TV2PlayConsent
import no.midedex.api.models.title.EvteTixProvider
import no.midedex.app.MainApplication
import no.midedex.testing.idleUntil
import no.midedex.testing.serveTheApp
import no.midedex.testing.startedMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 18's consent rule: the consent dialog a TV 2 Play title's partner button opens (the data has
 * no TV 2 Play title, so it is opened here by its nav id, as that button does); accepting sends the
 * consent, and once the customer info shows it the dialog closes and the signed-in user carries it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class TV2PlayConsentDialogTest {
    private val content = ContentServer().start()

    @After
    fun tearDown() {
        content.stop()
        GlobalContext.stopKoin()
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
        content.serveTheApp(signedIn = true)
        val activity = startedMainActivity()
        val nav = activity.findNavController(R.id.nav_host_fragment)
        val services = activity.getViewModel<ExternalServiceViewModel>()
        services.selectService(tv2Play)
        nav.navigate(R.id.externalAssetTV2Consent)
        idleUntil { nav.currentDestination?.id == R.id.externalAssetTV2Consent }

        val dialog = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<TV2PlayConsentDialog>().single()
        idleUntil { dialog.view != null }
        dialog.requireView().findViewById<View>(R.id.accept_consent)!!.performClick()
        idleUntil { nav.currentDestination?.id == R.id.startPage }

        assertEquals(R.id.startPage, nav.currentDestination?.id)
        assertEquals(true, content.tv2PlayConsent)
        assertTrue(services.consentGranted)
        idleUntil { (activity.get<IAuthenticator>().userInfo as UserInfo.StrimUserInfo).tv2PlayConsent == TV2PlayConsent.ACCEPTED }
        assertEquals(TV2PlayConsent.ACCEPTED, (activity.get<IAuthenticator>().userInfo as UserInfo.StrimUserInfo).tv2PlayConsent)
    }
}
