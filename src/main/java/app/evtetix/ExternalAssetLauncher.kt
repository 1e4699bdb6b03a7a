/*
 * Starts a provider's own app for playback by firing a view intent aimed at that app's package.
 * Before the intent, it records an install-tracking event and, when a report link exists, sends a
 * report request. A null playback URI is logged and ends the call. A failed start is logged and
 * shown to the user as a toast.
 */
package app.evtetix

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import no.midedex.analytics.Analytics
import app.analytics2.InstallState
import app.logging.Logger3
import app.tracking.trackAppInstalled
import com.strimmobile.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper

class ExternalAssetLauncher(
    val context: Context,
    val installTracker: Analytics,
    private val apiWrapper: ApiWrapper<AbsoluteApi>
) {
    suspend fun launchEvteTix(info: EvteTixInfo) {
        // The playback URI is parsed into the intent below.
        val uri = info.getAndroidPlaybackUri()
        // Only logs here; the early return further down is what stops the launch.
        if (info.getAndroidPlaybackUri() == null) {
            Logger3.infoMessage("External service: ${info.getDisplayName()}")
            Logger3.errorMessage("Tried to play external asset, but playbackUri was null. This is a bug and needs to be investigated.")
        }
        // A blank package ID is logged only on Android 12 (S) and later, and the launch still goes
        // ahead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (info.getAndroidAppId().isBlank()) {
                Logger3.errorMessage("App package ID missing for ${info.getDisplayName()} - ${info.getAndroidPlaybackUri()}")
            }
        }

        if (uri == null) {
            return; // just don't do anything
        }

        // Runs only after the null-URI check, so an aborted launch is never tracked.
        trackAppInstalled(installTracker, InstallState.INSTALLED, info.getProvider(), info.getTracking())

        val href = info.getLink()
        if (href != null) {
            // The report request is issued from the IO dispatcher before the intent is built.
            withContext(Dispatchers.IO){
                apiWrapper.fireAndForget("ExternalAssetLauncher") {
                    reportEvteTix(href.href)
                }
            }
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // Needed because startActivity is called on a plain Context, which may not be an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        // Limits resolution to that package, so if it is missing, startActivity throws and the
        // catch below shows the toast.
        intent.setPackage(info.getAndroidAppId())
        try {
            context.startActivity(intent)
        } catch (ex: Exception) {
            Logger3.debug(ex)
            val msg = context.getString(R.string.unable_to_start_app_external, info.getDisplayName())
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
        }
    }
}
