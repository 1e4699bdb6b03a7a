/*
 * Shows a dialog, built from a PrestartInfo's title and minimum-supported message, telling the
 * user this app version is no longer supported. The public Activity extension passes the activity
 * itself as the Context to the private builder. The dialog cannot be cancelled, so its single
 * neutral button is the only way to close it. That button opens the store page for the given
 * application id, tells the callback, and then dismisses the dialog.
 */
package no.midedex.ui.prestartinfo

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import no.midedex.api.models.PrestartInfo
import no.midedex.ui.R
import no.midedex.ui.dialog.forceFocusOnButton
import no.midedex.ui.fragment.DialogCallback
import no.midedex.utils.goToPlayStore

fun Activity.showUnsupportedAppVersionDialog(
    prestartInfo: PrestartInfo,
    applicationId: String,
    themeId: Int = R.style.Theme_AppCompat_Light_Dialog_Alert,
    callback: DialogCallback,
) = let {
    showUnsupportedAppVersionDialog(it, prestartInfo, applicationId, themeId, callback)
}

private fun showUnsupportedAppVersionDialog(
    context: Context,
    prestartInfo: PrestartInfo,
    applicationId: String,
    themeId: Int,
    dialogCallback: DialogCallback,
) {
    AlertDialog.Builder(context, themeId)
        .setTitle(prestartInfo.messageTitle)
        .setMessage(prestartInfo.minSupportedMessage)
        .setCancelable(false)
        .setNeutralButton(context.getString(R.string.app_version_not_supported_button)) { dialog , _ ->
            context.goToPlayStore(applicationId)
            // The callback runs after the store has been opened and before the dialog is
            // dismissed.
            dialogCallback.onNeutralButtonClick()
            dialog.dismiss()
        }
        .create()
        .forceFocusOnButton(DialogInterface.BUTTON_NEUTRAL)
        .show()
}
