package no.midedex.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the app's page in the Play Store app, or in the browser when no store app is installed.
 */
fun Context.goToPlayStore(applicationId: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$applicationId"))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$applicationId"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
