/*
 * Shows a cast-related Play Services error dialog when a cast route is dropped and Play Services
 * is not fully available. When the activity is created, the handler records the availability
 * status and keeps a weak reference to the activity. It then registers a MediaRouter callback for
 * the cast framework's selector on the main dispatcher. The callback reads that status and
 * activity to build the dialog. When the activity is destroyed, the handler removes the callback
 * and clears the router and status.
 */
package no.midedex.app.utilities

import android.app.Activity
import android.content.DialogInterface
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.mediarouter.media.MediaRouter
import app.dialog.AvailabilityStatus
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesUtil
import com.strimmobile.R
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import timber.log.Timber
import no.midedex.chromecast.Chromecast

class GooglePlayServicesHandler(private val chromecast: Chromecast) : DefaultLifecycleObserver {
    private var router: MediaRouter? = null
    private var status: AvailabilityStatus? = null
    private val listener = RouteErrorDialogListener()
    /**
     * Held weakly so the handler does not keep the activity alive; it stays empty until onCreate,
     * and until then the callback returns early.
     */
    private var activityRef = WeakReference<Activity>(null)
    private val googleApi = GoogleApiAvailability.getInstance()

    inner class RouteErrorDialogListener() : MediaRouter.Callback() {
        override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
            // Losing the default route is not a cast disconnect, so no dialog is shown for it.
            if (!route.isDefault) {
                // Status is null before onCreate and after onDestroy, and a SUPPORTED status means
                // there is no error to report.
                val status = status ?: return
                if (status == AvailabilityStatus.SUPPORTED) return
                val activity = activityRef.get() ?: return
                val resultCode = status.resultCode
                val appName = activity.getString(R.string.app_name)
                val errorString: String = GooglePlayServicesUtil.getErrorString(resultCode)
                // The Play Services error text names this app; point it at Chromecast instead
                val message = errorString.replace(appName, "Chromecast")
                AlertDialog.Builder(activity).apply {
                    setTitle(R.string.error_title)
                    setMessage(message)
                    setPositiveButton(
                        status.getErrorDialogButtonMessage(activity),
                        DialogInterface.OnClickListener { _, _ ->
                            googleApi.getErrorDialog(
                                activity,
                                resultCode,
                                0,
                            )?.show()
                        }
                    )
                    // Close only dismisses the alert.
                    setNegativeButton(R.string.close) { _, _ -> }
                }.show()
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The activity, its Play Services state and the router are what the route callback reads.
        val activity = owner as? Activity ?: return
        activityRef = WeakReference(activity)
        val resultCode = googleApi.isGooglePlayServicesAvailable(activity)
        // A result code that matches no entry falls back to UNKNOWN, so status is never null after
        // this line.
        status = AvailabilityStatus.entries.firstOrNull { it.resultCode == resultCode } ?: AvailabilityStatus.UNKNOWN
        val mediaRouter = MediaRouter.getInstance(activity.applicationContext)
        router = mediaRouter
        // The cast routes are those of the cast framework's selector, as for Chromecast's own
        // route callback; without a cast framework there is no cast route to lose.
        chromecast.launch(chromecast.dispatcherProvider.main()) {
            // The router field is read when the coroutine runs, so if onDestroy has already nulled
            // it, no callback is added.
            chromecast.helper.castContext().mergedSelector?.let { router?.addCallback(it, listener) }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Timber.d("onDestroy")
        router?.removeCallback(listener)
        router = null
        // Clearing status makes any later route callback return before it builds a dialog.
        status = null
    }
}
