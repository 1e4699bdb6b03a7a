package no.midedex.app.startup

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import no.midedex.api.models.PrestartInfo
import no.midedex.ui.fragment.DialogCallback
import no.midedex.ui.prestartinfo.isVersionSupported
import no.midedex.ui.prestartinfo.showUnsupportedAppVersionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 2: the supported-version gate blocks an app older than the service's minimum version. */
@RunWith(RobolectricTestRunner::class)
class VersionGateTest {
    private val minimum = PrestartInfo("20200000", "Denne versjonen støttes ikke lenger.", "Oppdater appen")

    @Test
    fun olderVersionGetsABlockingDialogThatLeadsToTheStore() {
        assertFalse(listOf(minimum).isVersionSupported(20136000))
        assertTrue(listOf(minimum).isVersionSupported(20200000))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        var neutralClicks = 0
        activity.showUnsupportedAppVersionDialog(minimum, "com.strimmobile", callback = object : DialogCallback {
            override fun onNeutralButtonClick() {
                neutralClicks++
            }
        })
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // Back and outside taps do nothing: the only way out is the update button.
        assertFalse(shadowOf(dialog as Dialog).isCancelable)
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)

        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("market://details?id=com.strimmobile", started.dataString)
        assertEquals(1, neutralClicks)
    }
}
