package no.midedex.app.utilities

import android.app.Activity
import android.content.DialogInterface
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.strimmobile.R
import d9.b_2
import d9.e_2
import java.lang.ref.WeakReference
import k4.j_2
import no.midedex.chromecast.Chromecast

class GooglePlayServicesHandler(private val chromecast: Chromecast) : DefaultLifecycleObserver {
    private var router: j_2? = null
    private var status: PlayServicesStatus? = null
    private val listener = RouteErrorDialogListener()
    /**
     * Held weakly so this handler does not keep a destroyed Activity alive. Once the reference is
     * cleared, the error callback returns without showing anything.
     */
    private var activityRef = WeakReference<Activity>(null)
    private val googleApi = e_2.d

    inner class RouteErrorDialogListener() : j_2.a_2() {
        override fun h(router: j_2, route: j_2.h_2, reason: Int) {
            if (!route.f()) {
                // No dialog before a status is set, after onDestroy clears it, or when Play
                // Services is supported.
                val status = status ?: return
                if (status == PlayServicesStatus.SUPPORTED) return
                val activity = activityRef.get() ?: return
                val resultCode = status.getResultCode()
                val appName = activity.getString(R.string.app_name)
                val errorString: String = b_2.P(resultCode)
                // The Play Services error text names this app; point it at Chromecast instead
                val message = errorString.replace(appName, "Chromecast")
                va.b_2(activity).apply {
                    f(R.string.error_title)
                    a.f = message
                    d(
                        status.getErrorDialogButtonMessage(activity),
                        DialogInterface.OnClickListener { _, _ ->
                            googleApi.getErrorDialog(
                                activity,
                                resultCode,
                                0,
                            )?.show()
                        }
                    )
                    // Close only dismisses the dialog.
                    setNegativeButton(R.string.close) { _, _ -> }
                }.a()
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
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
        tm.a_2.a.b("onDestroy")
        // Remove the listener while the router reference is still held. Once it is nulled, this
        // handler has no way left to remove it.
        router?.j(listener)
        router = null
        status = null
    }
}
