package no.midedex.app.account

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.findNavController
import com.strimmobile.R
import contentservice.ContentServer
import no.midedex.app.MainApplication
import no.midedex.app.coverpage.external.TV2PlayOnboardingDialog
import no.midedex.testing.composeRoots
import no.midedex.testing.find
import no.midedex.testing.followLink
import no.midedex.testing.idleUntil
import no.midedex.testing.serveTheApp
import no.midedex.testing.startedMainActivity
import no.midedex.testing.tapMenu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.junit.Rule
import no.midedex.testing.stopsAfterTest

/**
 * Jobs 16 and 18: Konto → Partnertjenester lists the customer's partner services; TV 2 Play's
 * activation goes through its provisioning page and ends with TV 2 Play completed, no error dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class PartnerServicesPageTest {
    private val content = ContentServer().start()

    @get:Rule
    val stopped = stopsAfterTest(content)

    private fun View.node(tag: String) = composeRoots(this).firstNotNullOfOrNull { it.semanticsOwner.unmergedRootSemanticsNode.find(tag) }

    private fun View.tap(tag: String): Boolean {
        val node = node(tag) ?: return false
        node.config[SemanticsActions.OnClick].action!!.invoke()
        return true
    }

    @Test
    fun tv2PlayIsActivatedFromThePartnerServicesPage() {
        content.serveTheApp(signedIn = true)
        val activity = startedMainActivity()
        val nav = activity.findNavController(R.id.nav_host_fragment)
        val root = activity.window.decorView
        activity.tapMenu(R.id.account)
        idleUntil { root.tap("account_external_services") }
        // Viaplay, TV 2 Play and Max are the customer's, none activated yet.
        idleUntil { root.tap("activate_tv2play") }
        assertEquals(R.id.externalAssetOnboardingTV2Play, nav.currentDestination?.id)

        val dialogs = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        idleUntil { dialogs.fragments.any { it is TV2PlayOnboardingDialog } }
        val dialog = dialogs.fragments.filterIsInstance<TV2PlayOnboardingDialog>().single()
        idleUntil { dialog.binding?.actionButton?.isShown == true }
        dialog.binding!!.actionButton.performClick()
        // The provisioning page sends the browser on to the app's redirect, which the dialog's web view client takes.
        idleUntil { shadowOf(dialog.binding!!.webView).lastLoadedUrl != null }
        dialog.binding!!.webView.followLink()

        idleUntil { nav.currentDestination?.id == R.id.activateExternalServices }
        assertEquals(R.id.activateExternalServices, nav.currentDestination?.id)
        assertEquals("Completed", content.tv2PlayStatus)
        assertNotEquals(true, ShadowDialog.getLatestDialog()?.isShowing)
        // The page asks again once the dialog has closed: TV 2 Play shows as activated, Viaplay still offers activation.
        idleUntil { root.node("activate_tv2play") == null }
        assertEquals(null, root.node("activate_tv2play"))
        assertNotEquals(null, root.node("activate_viaplay"))
    }
}
