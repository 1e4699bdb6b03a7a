package no.midedex.app.utilities

import android.content.DialogInterface
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import com.strimmobile.R
import contentservice.ContentServer
import no.midedex.app.MainActivity
import no.midedex.app.MainApplication
import no.midedex.testing.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.junit.Rule
import no.midedex.testing.stopsAfterTest

/**
 * Job 1, offline banner, and job 2, an offline start: started without a network, the app shows the
 * offline banner (its button opens the internet settings) and the no-internet dialog; once the
 * network is back the banner goes, and with the dialog closed the start page opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class OfflineBannerTest {
    private val content = ContentServer().start()

    @get:Rule
    val stopped = stopsAfterTest(content)

    @Test
    fun offlineStartGoesOnOnceTheNetworkIsBack() {
        System.setProperty("endpointDiscovery.url", content.discoveryUrl)
        val network = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        val wifi = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java).activeNetwork!!
        network.setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val noInternet = ShadowDialog.getLatestDialog() as AlertDialog

        val banner = activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!
        assertEquals(activity.getString(R.string.disconnected_message), banner.text.toString())
        // Above the bottom menu, though shown before the menu was laid out.
        assertTrue((banner.parent.parent as View).bottom <= activity.findViewById<View>(R.id.app_menu).top)
        activity.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        assertEquals("android.settings.panel.action.INTERNET_CONNECTIVITY", shadowOf(activity).nextStartedActivity.action)

        // The network comes back, as the system reports it; the user closes the dialog.
        network.networkCallbacks.forEach { it.onAvailable(wifi) }
        noInternet.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        val navController = activity.findNavController(R.id.nav_host_fragment)
        idleUntil { navController.currentDestination?.id == R.id.startPage }

        assertEquals(R.id.startPage, navController.currentDestination?.id)
        assertNull(activity.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_text))
    }
}
