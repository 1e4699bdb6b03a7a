package no.midedex.app.startup

import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import com.strimmobile.R
import contentservice.ContentServer
import no.midedex.app.BuildConfig
import no.midedex.app.MainActivity
import no.midedex.app.MainApplication
import no.midedex.testing.idleUntil
import no.midedex.testing.tapMenu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.junit.Rule
import no.midedex.testing.stopsAfterTest

/**
 * Job 2: when the service's minimum version is above the app's, the start-up shows a blocking
 * dialog; its button opens the store and the app goes no further. A check that failed leads
 * nowhere past the gate.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class VersionGateTest {
    private val content = ContentServer().start()

    @get:Rule
    val stopped = stopsAfterTest(content)

    @Test
    fun olderVersionGetsABlockingDialogThatLeadsToTheStoreOnly() {
        content.supportedVersions = listOf(mapOf("minSupportedVersion" to "99999999", "minSupportedMessage" to "Oppdater appen.", "messageTitle" to "Oppdater"))
        System.setProperty("endpointDiscovery.url", content.discoveryUrl)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Back and outside taps do nothing: the only way out is the update button.
        assertFalse(shadowOf(dialog as Dialog).isCancelable)
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        assertEquals(R.id.splashPage, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)

        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("market://details?id=${BuildConfig.APPLICATION_ID}", shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun failedCheckClosedWithBackKeepsTheAppBehindTheGate() {
        // An answer the app can't read: the check fails.
        content.supportedVersions = "unreadable"
        System.setProperty("endpointDiscovery.url", content.discoveryUrl)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        // The error dialog closed with back, then the bottom menu's Start.
        (ShadowDialog.getLatestDialog() as AlertDialog).onBackPressed()
        activity.tapMenu(R.id.start)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.splashPage, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }
}
