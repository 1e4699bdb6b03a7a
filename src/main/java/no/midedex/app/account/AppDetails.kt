/*
 * Builds a multi-line text describing the signed-in user, the device, the app build, DRM support
 * and the browser, and shows it in an info dialog. The dialog can copy that text to the clipboard.
 * showAppDetails builds the text once and passes the same string to both the dialog body and the
 * copy action, so what is copied matches what is shown.
 */
package no.midedex.app.account

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import androidx.core.content.ContextCompat
import no.midedex.app.BuildConfig
import no.midedex.app.R
import no.midedex.app.alert.AlertType
import no.midedex.app.alert.AlertView
import no.midedex.app.authentication.MobileAuthenticator
import no.midedex.app.utilities.drm.DrmInfo

fun showAppDetails(context: Context, authenticator: MobileAuthenticator) {
    val appDetails = appDetails(context, authenticator)
    // The dialog is created before its view is set so that the button callbacks inside apply can
    // call dismiss on this same dialog.
    val dialog = AlertDialog.Builder(context).create().apply {
        setView(
            AlertView.builder(
                context,
                AlertType.INFO,
                R.string.build_details,
                appDetails,
            )
                .addPositiveButton(R.string.build_details_copy) {
                    // The text is copied before the dialog is dismissed, so the copy happens even
                    // though the dialog closes.
                    copy(context, appDetails)
                    dismiss()
                }
                .addNegativeButton(R.string.build_details_close) { dismiss() }
                .build(),
        )
    }
    dialog.show()
}

fun appDetails(context: Context, authenticator: MobileAuthenticator): String = buildString {
    val userInfo = authenticator.userInfo
    // If there is no user info or no customer number, an empty string is appended, so the first
    // line is blank but the following newline is still added.
    append(userInfo?.customerNumber?.let { context.getString(R.string.build_details_user_id, it) } ?: "")
    append("\n")
    append("${Build.BRAND} ${Build.MODEL} ${Build.VERSION.RELEASE}")
    append("\n")
    append(
        context.getString(
            R.string.build_info,
            BuildConfig.VERSION_NAME.split("-").first(),
            BuildConfig.VERSION_CODE,
        ),
    )
    append("\n")
    append(DrmInfo.drmInfo())
    append("\n")
    append(authenticator.browserDescriptor(context))
}

fun copy(context: Context, message: String) {
    // If the clipboard service cannot be obtained, the call returns null and nothing is copied,
    // with no error shown.
    ContextCompat.getSystemService(context, ClipboardManager::class.java)?.apply {
        val clip = ClipData.newPlainText(context.getString(R.string.build_details_label, BuildConfig.BRAND), message)
        setPrimaryClip(clip)
    }
}
