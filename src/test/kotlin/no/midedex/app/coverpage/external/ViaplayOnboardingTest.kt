/*
 * Drives the app under Robolectric from a search hit to a cover page's external button, then into
 * its onboarding dialog. In that dialog, the action button loads a sign-up address into a web
 * view, which the shadow records instead of rendering. Following a link in the web view must then
 * close the dialog, leave the server marking the service activated, and change the cover page's
 * button label. Each check rests on the wait before it.
 */
package no.midedex.app.coverpage.external

import android.widget.Button
import androidx.navigation.findNavController
import com.strimmobile.R
import contentservice.ContentServer
import no.midedex.app.MainApplication
import no.midedex.testing.followLink
import no.midedex.testing.idleUntil
import no.midedex.testing.search
import no.midedex.testing.serveTheApp
import no.midedex.testing.startedMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.junit.Rule
import no.midedex.testing.stopsAfterTest

/**
 * Job 18: a Viaplay title's cover page offers to get started with Viaplay (not yet activated for
 * the signed-in customer); its onboarding dialog stays open and opens the customer's sign-up page,
 * with its close button shown. Signing up there leads to the address the app's web-view client
 * waits for: the dialog closes by itself and the cover page offers to download Viaplay.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ViaplayOnboardingTest {
    private val content = ContentServer().start()

    @get:Rule
    val stopped = stopsAfterTest(content)

    @Test
    fun getStartedWithViaplayActivatesItThroughTheSignUpPage() {
        content.serveTheApp(signedIn = true)
        val activity = startedMainActivity()
        val nav = activity.findNavController(R.id.nav_host_fragment)
        // The list binds rows asynchronously, so the first holder is awaited before it is clicked.
        activity.search("Kysten").let { idleUntil { it.findViewHolderForAdapterPosition(0) != null }; it.findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
        idleUntil { activity.findViewById<Button>(R.id.extra_info_external_asset_button)?.isShown == true }
        // Saved so the test can later check that the dialog returns to this same cover page,
        // whatever its id.
        val coverPage = nav.currentDestination?.id
        val button = activity.findViewById<Button>(R.id.extra_info_external_asset_button)
        // Comparing upper-cased text keeps the check independent of how the label's case is
        // styled.
        assertEquals("KOM I GANG MED VIAPLAY", button.text.toString().uppercase())
        button.performClick()

        idleUntil { nav.currentDestination?.id == R.id.externalAssetOnboardingViaplay }
        val dialogs = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        // The check uses any while waiting, since the dialog may not be added yet. Then single()
        // also proves only one was opened.
        idleUntil { dialogs.fragments.any { it is ViaplayOnboardingDialog } }
        val dialog = dialogs.fragments.filterIsInstance<ViaplayOnboardingDialog>().single()
        // The binding is nullable until the dialog's view exists, so the binding and its button
        // are awaited together.
        idleUntil { dialog.binding?.actionButton?.isShown == true }
        dialog.binding!!.actionButton.performClick()
        // Robolectric's web view shadow keeps the last URL passed to it, and stays null until the
        // button's click has loaded one.
        idleUntil { shadowOf(dialog.binding!!.webView).lastLoadedUrl != null }

        // Loading the sign-up page leaves the dialog as the current destination.
        assertEquals(R.id.externalAssetOnboardingViaplay, nav.currentDestination?.id)
        assertEquals("${content.base}/viaplay/signup", shadowOf(dialog.binding!!.webView).lastLoadedUrl)
        assertTrue(dialog.binding!!.includedLayout.closeButton.isShown)

        // Stands in for the customer finishing sign-up; nothing on the page itself is touched.
        dialog.binding!!.webView.followLink()
        idleUntil { nav.currentDestination?.id == coverPage }
        assertEquals(coverPage, nav.currentDestination?.id)
        assertTrue(content.viaplayActivated)
        // A lambda so that each call rereads the button's current label. The label changes only
        // after the activation reaches the cover page.
        val changed = { activity.findViewById<Button>(R.id.extra_info_external_asset_button).text.toString().uppercase() }
        // The label is compared after upper-casing, as with the first label above.
        idleUntil { changed() == "LAST NED VIAPLAY" }
        assertEquals("LAST NED VIAPLAY", changed())
    }
}
