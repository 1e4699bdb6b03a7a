/*
 * Handles the bind callbacks of a Custom Tabs service, with mode choosing what happens to the
 * session built from the binder. On connect, the binder is wrapped as the in-process interface or
 * as a proxy, and a session object is built from it. Mode 0 then publishes the session through a
 * ConnectionWaiter and releases its latch. Any other mode passes the AuthModule's authUri with an
 * empty Bundle. appContext must be set before the service connects.
 */
package customtabs

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.RemoteException
import app.channels.db.ConnectionWaiter
import app.logging.Logger2
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import no.midedex.app.authentication.AuthModule

/**
 * state must be a ConnectionWaiter for mode 0 and an AuthModule for any other mode, or the casts
 * below throw ClassCastException.
 */
class CustomTabsConnection(
    val state: Any,
    val mode: Int,
) : ServiceConnection {
    var appContext: Context? = null

    override fun onServiceConnected(
        cn: ComponentName,
        service: IBinder?,
    ) {
        val app = appContext
        check(app != null) {
            "Custom Tabs Service connected before an applicationcontext has been provided."
        }

        // Use the in-process implementation if there is one, otherwise talk to the binder through a proxy.
        val binderService: b.c_2? = if (service == null) {
            null
        } else {
            // queryLocalInterface returns non-null only when the binder lives in this process.
            val localInterface: IInterface? =
                service.queryLocalInterface("android.support.customtabs.ICustomTabsService")
            if (localInterface is b.c_2) {
                localInterface
            } else {
                val proxy = b.a_2()
                proxy.d = service
                proxy
            }
        }

        val session = r.c_2(binderService, cn)
        when(mode)
        {
            0 ->
            {
                Logger2.log("CustomTabsService is connected")

                try
                {
                    (session.a as b.a_2).z0()
                } catch (e: RemoteException)
                {
                    // Ignored.
                }

                // The reference is set before countDown, so a thread released from await sees the
                // session. A RemoteException above is swallowed so that the waiter is still
                // released.
                val waiter = state as ConnectionWaiter
                (waiter.reference as AtomicReference<Any?>).set(session)
                (waiter.latch as CountDownLatch).countDown()
            }

            else ->
            {
                try
                {
                    (session.a as b.a_2).z0()
                } catch (e: RemoteException)
                {
                    // Ignored.
                }

                // If this returns null, nothing is sent.
                session.a(IntCallback(5))?.let { serviceConnection ->
                    val authUri: Uri = (state as AuthModule).authUri
                    val extras = Bundle()
                    try
                    {
                        val sessionService = serviceConnection.b as b.c_2
                        val callback = serviceConnection.c as r.b_2
                        (sessionService as b.a_2).p(
                            callback,
                            authUri,
                            extras,
                            emptyList<Bundle>(),
                        )
                    } catch (e: RemoteException)
                    {
                        // Ignored.
                    }
                }
            }

        }
    }

    override fun onServiceDisconnected(cn: ComponentName) {
        when(mode)
        {
            0 ->
            {
                Logger2.log("CustomTabsService is disconnected")
                // Clearing the reference and counting down keeps a waiter from blocking forever.
                // If the latch is already at zero, countDown has no effect.
                val waiter = state as ConnectionWaiter
                (waiter.reference as AtomicReference<Any?>).set(null)
                (waiter.latch as CountDownLatch).countDown()
            }

            else ->
            {

            }
        }
    }
}
