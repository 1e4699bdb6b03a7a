/*
 * Runs the app under Robolectric against a content server started for each test. The test reaches
 * a title's cover page from search, taps the external button, and accepts in the consent dialog.
 * It then checks three separate results: where navigation ends, what the server recorded, and what
 * the authenticator's user info holds. Every step waits through idleUntil, because each one needs
 * the work started by the step before to have settled.
 */
package no.midedex.app.coverpage.external

import android.view.View
import android.widget.Button
import androidx.navigation.findNavController
import com.strimmobile.R
import contentservice.ContentServer
import no.midedex.api.IAuthenticator
import no.midedex.api.models.UserInfo
import no.midedex.api.models.customer.TV2PlayConsent
import no.midedex.app.MainApplication
import no.midedex.testing.idleUntil
import no.midedex.testing.search
import no.midedex.testing.serveTheApp
import no.midedex.testing.startedMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Rule
import no.midedex.testing.stopsAfterTest

/**
 * Job 18's consent rule: a TV 2 Play title (Dalen) without the customer's consent offers to get
 * started; its consent dialog sends the acceptance, and once the customer info shows it the dialog
 * closes back to the cover page and the signed-in user carries the consent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class TV2PlayConsentDialogTest {
    /**
     * Built with the test instance, so each test method gets its own running server.
     */
    private val content = ContentServer().start()

    /**
     * JUnit reads rules only from public fields or getters, so the annotation targets the getter.
     */
    @get:Rule
    val stopped = stopsAfterTest(content)

    @Test
    fun acceptingTheConsentClosesTheDialogOnceTheCustomerShowsIt() {
        content.serveTheApp(signedIn = true)
        val activity = startedMainActivity()
        val nav = activity.findNavController(R.id.nav_host_fragment)
        // The result list fills asynchronously, and a row's view holder exists only once the list
        // has bound it. So the wait comes before the click on position 0, the first hit.
        activity.search("Dalen").let { idleUntil { it.findViewHolderForAdapterPosition(0) != null }; it.findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
        // Checking isShown == true covers both cases: a button that is not inflated yet (null) and
        // one that is present but hidden.
        idleUntil { activity.findViewById<Button>(R.id.extra_info_external_asset_button)?.isShown == true }
        activity.findViewById<Button>(R.id.extra_info_external_asset_button).performClick()

        idleUntil { nav.currentDestination?.id == R.id.externalAssetTV2Consent }
        // Dialogs opened by the nav graph live in the nav host fragment's child fragment manager,
        // not the activity's.
        val dialogs = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        // The singleOrNull()?.view check waits for both the dialog and its view. The single()
        // below then fails if more than one dialog was opened.
        idleUntil { dialogs.fragments.filterIsInstance<TV2PlayConsentDialog>().singleOrNull()?.view != null }
        dialogs.fragments.filterIsInstance<TV2PlayConsentDialog>().single().requireView().findViewById<View>(R.id.accept_consent)!!.performClick()
        idleUntil { nav.currentDestination?.id == R.id.coverPage }

        assertEquals(R.id.coverPage, nav.currentDestination?.id)
        // The server records the acceptance it was sent.
        assertEquals(true, content.tv2PlayConsent)
        // The user info is updated apart from navigation, so it is awaited too. The cast fails the
        // test if the user is not a StrimUserInfo.
        idleUntil { (activity.get<IAuthenticator>().userInfo as UserInfo.StrimUserInfo).tv2PlayConsent == TV2PlayConsent.ACCEPTED }
        assertEquals(TV2PlayConsent.ACCEPTED, (activity.get<IAuthenticator>().userInfo as UserInfo.StrimUserInfo).tv2PlayConsent)
    }
}
