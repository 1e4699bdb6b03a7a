package links

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import timber.log.Timber

/** Reports the link's label through [track], then opens the address in string [urlRes] in a browser. */
fun openTrackedLink(context: Context, urlRes: Int, labelRes: Int, track: (String) -> Unit) {
    track(context.getString(labelRes))
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(urlRes))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Timber.e(e)
    }
}
