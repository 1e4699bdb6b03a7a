/*
 * Runs one unit of background work on whichever thread calls run, picking the work from the
 * integer kind fixed at construction. Kinds 0 to 20 each have their own branch, and any other
 * value falls through to a branch that updates constraint proxy components from a broadcast
 * intent. Every branch reads its inputs from the three untyped slots payload, target and argument
 * and casts them to the types it expects, so a wrong type for the kind fails with a
 * ClassCastException inside run. Kind 13 alone also uses deliverResult to hand its HTTP outcome
 * back.
 */
package tasks

import android.app.Service
import android.app.job.JobParameters
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.support.v4.media.session.u_2
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.compose.foundation.T_2
import androidx.fragment.app.b0_2
import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryChargingProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryNotLowProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.NetworkStateProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.StorageNotLowProxy
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver
import async.Task
import async.TaskSource
import asyncutil.TaskResults
import background.BackgroundCall
import background.ResultCallback
import callbacks.CompletionCallback
import channels.ChannelClient
import channels.ChannelListener
import channels.MessageCallback
import channelsimpl.ChannelConnection
import checks.Preconditions
import cloudmessages.DirectExecutor
import cloudmessages.LatchReleaser
import cloudmessages.MessageEnvelope
import cloudmessages.MessageRequest
import cloudmessages.MessengerClient
import com.google.android.gms.internal.gtm.n0_2
import com.google.android.gms.internal.gtm.o0
import com.google.android.gms.internal.gtm.q0_2
import com.google.android.gms.internal.gtm.s0_2
import com.google.android.gms.internal.measurement.Q0_2
import com.google.android.gms.internal.measurement.V_2
import com.google.android.gms.internal.measurement.zzc
import com.google.android.gms.measurement.internal.A_2
import com.google.android.gms.measurement.internal.F_2
import com.google.android.gms.measurement.internal.J0
import com.google.android.gms.measurement.internal.K0_2
import com.google.android.gms.measurement.internal.N_2
import com.google.android.gms.measurement.internal.P0_2
import com.google.android.gms.measurement.internal.P_2
import com.google.android.gms.measurement.internal.Q_2
import com.google.android.gms.measurement.internal.U_2
import com.google.android.gms.measurement.internal.Y_2
import com.google.android.gms.measurement.internal.a1_2
import com.google.android.gms.measurement.internal.d0_2
import com.google.android.gms.measurement.internal.g0_2
import com.google.android.gms.measurement.internal.k0_2
import com.google.android.gms.measurement.internal.m1_2
import com.google.android.gms.measurement.internal.o1_2
import com.google.android.gms.measurement.internal.q1_2
import com.google.android.gms.measurement.internal.r0_2
import com.google.android.gms.measurement.internal.v0_2
import eventloop.EventLoop
import http.HttpConnection
import jobs.JobServiceHolder
import app.container.ContainerLoader
import registry.DeliveryRunnable
import registry.ExtensionEntry
import registry.ExtensionRegistry
import reports.Report
import reportsending.ReportQueue
import responses.HttpResponse
import services.HttpMethod
import services.NetworkRequest
import services.ResponseCallback
import services.ServiceLocator
import services.ServiceLog
import sockets.EmitTask
import sockets.EventAck
import sockets.EventSocket
import workcore.Logger
import workcore.WorkExtras
import workprocessing.Processor
import workprocessing.WorkToken
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.net.URLConnection
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runnable that performs one of several jobs, picked by [kind].
 * [target], [argument] and [payload] hold the inputs of that job.
 */
class TaskRunnable(@JvmField val kind: Int) : Runnable {

    /**
     * Untyped input slot whose meaning depends on kind, such as a WorkExtras for kind 0, a
     * CountDownLatch for kind 3 or a Handler for kind 18; run casts it without any check.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Second input slot, usually the object acted on, such as the Processor for kind 0, the URL
     * for kind 13 or the Intent for the default branch.
     */
    @JvmField
    var target: Any? = null

    /**
     * Third input slot, often a key or callback, such as the namespace String for kinds 1 and 2 or
     * the ResponseCallback for kind 19.
     */
    @JvmField
    var argument: Any? = null

    // flag is not used
    constructor(kind: Int, payload: Any?, target: Any?, argument: Any?, flag: Boolean) : this(kind) {
        // This constructor takes its values in the order payload, target, argument, unlike the
        // next one, so callers must match the order of the constructor they call.
        this.payload = payload
        this.target = target
        this.argument = argument
    }

    /**
     * Takes target, argument and payload first and kind last, for example TaskRunnable(request,
     * callback, null, 19) for a network request.
     */
    constructor(target: Any?, argument: Any?, payload: Any?, kind: Int) : this(kind) {
        this.target = target
        this.argument = argument
        this.payload = payload
    }

    /**
     * Fixes kind to 13, the HTTP fetch branch, with the service as payload, the URL as target and
     * the callback as argument.
     */
    constructor(service: J0?, appId: String?, url: URL?, callback: Y_2?) : this(13) {
        this.payload = service
        // appId is only passed to Preconditions.checkNotEmpty here and is not stored in any slot.
        Preconditions.checkNotEmpty(appId)
        this.target = url
        this.argument = callback
    }

    /**
     * Fixes kind to 0, so run calls startWork on the processor with this token and these extras.
     */
    constructor(processor: Processor, token: WorkToken?, extras: WorkExtras?) : this(0) {
        this.target = processor
        this.argument = token
        this.payload = extras
    }

    /**
     * Dispatches once on kind and returns. Nothing in this class stops run from being called
     * again, and that would repeat the side effects of the chosen branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Token and extras may be null, and both go to startWork unchanged.
                val token = argument as WorkToken?
                val extras = payload as WorkExtras?
                (target as Processor).startWork(token, extras)
            }
            // Routes an incoming channel message to the callback registered for its namespace,
            // with the namespace in argument and the message text in payload.
            1 -> {
                val listener = target as ChannelListener
                val callbacks = listener.client.messageCallbacks
                val namespace = argument as String?
                val callback = synchronized(callbacks) {
                    listener.client.messageCallbacks.get(namespace) as MessageCallback?
                }
                if (callback != null) {
                    val message = payload as String?
                    callback.onMessageReceived(listener.client.device, namespace, message)
                } else {
                    // With no callback registered for the namespace, the message is only logged
                    // and is dropped.
                    ChannelClient.LOG.log("Discarded message for unknown namespace '%s'", namespace)
                }
            }
            // Same routing as kind 1, but the callback map and the device come straight from a
            // ChannelConnection held in target.
            2 -> {
                val connection = target as ChannelConnection
                val callback = synchronized(connection.messageCallbacks) {
                    connection.messageCallbacks.get(argument as String?) as MessageCallback?
                }
                if (callback != null) {
                    val namespace = argument as String?
                    val message = payload as String?
                    callback.onMessageReceived(connection.device, namespace, message)
                } else {
                    // Nothing is delivered here. The unknown namespace is only logged.
                    ChannelConnection.LOG.log("Discarded message for unknown namespace '%s'", argument as String?)
                }
            }
            // Acknowledges a cloud message. The envelope is in argument, a Context for
            // MessengerClient in target, and a CountDownLatch in payload.
            3 -> {
                val envelope = argument as MessageEnvelope
                val intent = envelope.intent
                val messageId = intent.getStringExtra("google.message_id")
                val task: Task
                // The id comes from "google.message_id", or from "message_id" when that extra is
                // missing. If neither gives a non-empty id, no request is sent and a task already
                // completed with null stands in.
                if (TextUtils.isEmpty(messageId ?: intent.getStringExtra("message_id"))) {
                    task = TaskResults.forResult(null)
                } else {
                    val bundle = Bundle()
                    val idIntent = envelope.intent
                    val idExtra = idIntent.getStringExtra("google.message_id")
                    // Reads the intent again to fill the bundle, using the same fallback from
                    // "google.message_id" to "message_id".
                    bundle.putString("google.message_id", idExtra ?: idIntent.getStringExtra("message_id"))
                    val productIntent = envelope.intent
                    // Checks hasExtra first so that a missing product id stays out of the bundle,
                    // rather than being written as the default 0.
                    val productId: Int? = if (productIntent.hasExtra("google.product_id")) {
                        productIntent.getIntExtra("google.product_id", 0)
                    } else {
                        null
                    }
                    if (productId != null) {
                        bundle.putInt("google.product_id", productId)
                    }
                    bundle.putBoolean("supports_message_handled", true)
                    val messenger = MessengerClient.getInstance(target as Context?)
                    // The post-increment returns the old value while holding the messenger's lock,
                    // so two concurrent acknowledgements cannot get the same request id.
                    val requestId = synchronized(messenger) {
                        messenger.nextRequestId++
                    }
                    task = messenger.send(MessageRequest(requestId, 2, bundle, 0))
                }
                // Both paths attach the same completion listener, so the latch is handed to a
                // LatchReleaser whether or not a request was sent.
                val latch = payload as CountDownLatch?
                task.addOnCompleteListener(DirectExecutor.INSTANCE, LatchReleaser(latch))
            }
            // Emits a socket event. Target holds the arguments, argument holds the event name and
            // payload holds the EventSocket.
            4 -> {
                var args = target as Array<Any?>
                // For an empty array last is -1, and the size check on the next line keeps
                // args[last] from being read.
                val last = args.size - 1
                val ack: EventAck?
                if (args.size > 0 && args[last] is EventAck) {
                    // With args [a, b, ack], last is 2, so trimmed becomes [a, b] and ack is taken
                    // out as the acknowledgement.
                    val trimmed = arrayOfNulls<Any?>(last)
                    for (i in 0 until last) {
                        trimmed[i] = args[i]
                    }
                    ack = args[last] as EventAck
                    args = trimmed
                } else {
                    // With no trailing EventAck, every element is sent as an event argument.
                    ack = null
                }
                val socket = payload as EventSocket
                val event = argument as String?
                EventLoop.post(EmitTask(socket, event, args, ack, 0))
            }
            // Applies a pending state change to a View, with the pending list in target and the
            // operation in argument.
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val operations = target as ArrayList<Any?>
                val operation = argument as b0_2
                // An operation applies only while it is still in the list. Removing it first means
                // a second run for the same operation finds nothing and does nothing.
                if (operations.contains(operation)) {
                    operations.remove(operation)
                    val view: View = operation.c.f0
                    operation.a.applyState(view)
                }
            }
            // Starts loading a container by id, with the id in target, the environment in argument
            // and the loader in payload.
            6 -> {
                val containerId = target as String?
                q0_2.E("Starting to load container $containerId.")
                val loader = payload as o0
                // Only a loader whose k is 1 proceeds. Setting k to 2 before the service call
                // makes any later run for this loader take the already-initiated branch.
                if (loader.k != 1) {
                    q0_2.x(loader.a, "Unexpected state - container loading already initiated.")
                } else {
                    loader.k = 2
                    val environment = argument as String?
                    val callback = n0_2(loader)
                    val service: s0_2 = loader.c
                    // When the check on the service fails, or the remote call throws, the local
                    // callback is called directly with the container id and false.
                    if (service.a()) {
                        try {
                            service.e.e1(containerId, environment, null, callback)
                        } catch (e: RemoteException) {
                            q0_2.K("Error calling service to load container", e)
                            try {
                                callback.r1(containerId, false)
                            } catch (e2: RemoteException) {
                                q0_2.q("Error - local callback should not throw RemoteException", e2)
                            }
                        }
                    } else {
                        try {
                            callback.r1(containerId, false)
                        } catch (e: RemoteException) {
                            q0_2.q("Error - local callback should not throw RemoteException", e)
                        }
                    }
                }
            }
            // Reads a saved resource from disk and reports to the ContainerLoader in argument:
            // onLoaded with the parsed stream, or onFailed(0, 1) when the file does not exist.
            7 -> {
                val resourceName = target as String?
                val callback = argument as ContainerLoader
                val storage = payload as u_2
                q0_2.E("Starting to load a saved resource file from Disk.")
                try {
                    // Z maps the resource name to a File, and that File is opened for reading.
                    val resourceFile: File = storage.Z(resourceName)
                    callback.onLoaded(u_2.b0(FileInputStream(resourceFile)))
                } catch (e2: FileNotFoundException) {
                    q0_2.j("Saved resource not found: " + "resource_" + resourceName)
                    callback.onFailed(0, 1)
                }
            }
            // Writes the bytes in argument to the file that Z gives for the resource name in
            // target.
            8 -> {
                val storage = payload as u_2
                val resourceName = target as String?
                val file: File = storage.Z(resourceName)
                val data = argument as ByteArray?
                try {
                    // Opening the stream can throw FileNotFoundException, which the outer catch
                    // only logs, so no write is tried.
                    val fileOutputStream = FileOutputStream(file)

                    try {
                        // If the write fails, the partly written file is deleted, and the stream
                        // is still closed in finally.
                        fileOutputStream.write(data)
                    } catch (e2: IOException) {
                        q0_2.j("Error writing resource to disk. Removing resource from disk")
                        file.delete()
                    } finally {
                        try {
                            fileOutputStream.close()
                            q0_2.E("Resource $resourceName saved on Disk.")
                        } catch (e2: IOException) {
                            q0_2.j("Error closing stream for writing resource to disk")
                        }
                    }
                } catch (e2: FileNotFoundException) {
                    q0_2.j("Error opening resource file for writing")
                }
            }
            // Payload holds the service and target the conditional item. The value read from the
            // item chooses between two calls: p when it is null, K otherwise.
            9 -> {
                val service = payload as k0_2
                service.d.e0()
                // e0 is called on service.d before the item is read, and kinds 9, 11 and 12 all
                // keep this order.
                val conditional = target as com.google.android.gms.measurement.internal.c_2
                val value = conditional.c.a()
                val app = argument as o1_2?
                if (value == null) {
                    service.d.p(conditional, app)
                } else {
                    service.d.K(conditional, app)
                }
            }
            // Logs an event, possibly renaming it first and passing it through an optional engine.
            // Target holds the event, argument the app and payload the service that receives it
            // through x1.
            10 -> {
                val service = payload as k0_2
                var event = target as com.google.android.gms.measurement.internal.t_2
                val isCampaign = "_cmp" == event.a
                val scion: m1_2 = service.d
                // A "_cmp" event whose "_cis" parameter is "referrer broadcast" or "referrer API"
                // is rebuilt as "_cmpx" with the same parameters and other fields. An empty or
                // missing bundle leaves the name as "_cmp".
                if (isCampaign) {
                    val params = event.b
                    if (params != null) {
                        val bundle: BaseBundle = params.a
                        if (bundle.size() != 0) {
                            val source = bundle.getString("_cis")
                            if ("referrer broadcast" == source || "referrer API" == source) {
                                val logger: N_2 = scion.s()
                                logger.L.c(event.toString(), "Event has been filtered ")
                                event = com.google.android.gms.measurement.internal.t_2("_cmpx", event.b, event.c, event.d)
                            }
                        }
                    }
                }
                val name = event.a
                val measurementStore = scion.a
                val converter: Q_2 = scion.x
                m1_2.u(measurementStore)
                val app = argument as o1_2
                val appId = app.a
                // The engine path is taken only for a non-empty app id whose config exists with
                // o() not 0. Every other event goes straight to the x1 call at the end.
                if (!TextUtils.isEmpty(appId)) {
                    val config = measurementStore.y.get(appId) as Q0_2?
                    if (config != null && config.o() != 0) {
                        val eesLog: P_2 = scion.s().N
                        val configAppId = app.a
                        eesLog.c(configAppId, "EES config found for")
                        val configStore = scion.a
                        m1_2.u(configStore)
                        val engine = if (TextUtils.isEmpty(configAppId)) {
                            null
                        } else {
                            configStore.J.h(configAppId) as com.google.android.gms.internal.measurement.v?
                        }
                        // With no engine loaded for the app, the event is passed to x1 as it
                        // stands and the branch ends.
                        if (engine == null) {
                            scion.s().N.c(configAppId, "EES not loaded for")
                            service.x1(event, app)
                            return
                        }
                        // The engine gets the parameters copied through e2 and the name mapped by
                        // v0_2.c, falling back to the original name when the mapping gives null. A
                        // zzc thrown here is logged and counts as not applied.
                        val applied: Boolean = try {
                            m1_2.u(converter)
                            val eventParams = Q_2.e2(event.b.f(), true)
                            val mappedName = v0_2.c(name, v0_2.c, v0_2.a)
                            val eventName = mappedName ?: name
                            engine.b(com.google.android.gms.internal.measurement.c_2(eventName, event.d, eventParams))
                        } catch (e: zzc) {
                            val logger: N_2 = scion.s()
                            logger.r.b(app.b, name, "EES error. appId, eventName")
                            false
                        }
                        // If the engine did not apply, the event goes to x1 unchanged, exactly as
                        // when no engine was loaded.
                        if (!applied) {
                            scion.s().N.c(name, "EES was not applied to event")
                            service.x1(event, app)
                            return
                        }
                        val state = engine.c
                        // Compares the two events held by the engine state. If they are equal, the
                        // original event is logged. Otherwise the converted form of state.c is
                        // logged in its place.
                        val unchanged = (state.c as com.google.android.gms.internal.measurement.c_2) ==
                                (state.b as com.google.android.gms.internal.measurement.c_2)
                        val current = engine.c
                        if (!unchanged) {
                            scion.s().N.c(name, "EES edited event")
                            m1_2.u(converter)
                            service.x1(Q_2.Z1(current.c as com.google.android.gms.internal.measurement.c_2), app)
                        } else {
                            service.x1(event, app)
                        }
                        // Extra events the engine created are each converted and logged after the
                        // main event, in list order.
                        if (!(engine.c.d as ArrayList<*>).isEmpty()) {
                            for (created in current.d as ArrayList<*>) {
                                val createdEvent = created as com.google.android.gms.internal.measurement.c_2
                                val logger: N_2 = scion.s()
                                logger.N.c(createdEvent.a, "EES logging created event")
                                m1_2.u(converter)
                                service.x1(Q_2.Z1(createdEvent), app)
                            }
                        }
                        // Returns so that the final x1 call below cannot log the event a second
                        // time.
                        return
                    }
                }
                service.x1(event, app)
            }
            // Target holds the event and argument a String. After e0 on config.d, both go to r.
            11 -> {
                val config = payload as k0_2
                config.d.e0()
                config.d.r(target as com.google.android.gms.measurement.internal.t_2?, argument as String?)
            }
            // Same pattern as kind 9 for an attribute: a null value calls y with the attribute's b
            // field, and any other value calls v with the whole attribute.
            12 -> {
                val service = payload as k0_2
                service.d.e0()
                val attribute = target as q1_2
                val value = attribute.a()
                val app = argument as o1_2?
                if (value == null) {
                    service.d.y(attribute.b, app)
                } else {
                    service.d.v(attribute, app)
                }
            }
            // Makes a GET-style HTTP fetch of the URL in target on the calling thread and always
            // ends in deliverResult. Payload must be the J0 service.
            13 -> {
                val scheduler: d0_2 = ((payload as J0).a_3 as g0_2).J
                g0_2.f(scheduler)
                scheduler.W1()
                // These are declared outside the try so that the catch blocks can still report
                // whatever code and headers were read before a failure.
                var headerFields: Map<String, List<String>>? = null
                var connection: HttpURLConnection? = null
                var responseCode = 0
                val body = try {
                    val url = target as URL
                    synchronized(com.google.android.gms.internal.measurement.P_2::class.java) {}
                    val opened: URLConnection = url.openConnection()
                    // Anything other than an HttpURLConnection is turned into an IOException, so
                    // it goes through the normal failure path.
                    if (opened !is HttpURLConnection) {
                        throw IOException("Failed to obtain HTTP connection")
                    }
                    opened.setDefaultUseCaches(false)
                    // Timeouts are 60 s to connect and 61 s to read. Redirects are not followed,
                    // so a 3xx code is reported as it is.
                    opened.setConnectTimeout(60000)
                    opened.setReadTimeout(61000)
                    opened.setInstanceFollowRedirects(false)
                    opened.setDoInput(true)
                    connection = opened
                    responseCode = opened.responseCode
                    headerFields = opened.headerFields
                    // The value O1 returns for the open connection becomes the body passed to
                    // deliverResult on success.
                    J0.O1(opened)
                } catch (iOException: IOException) {
                    connection?.disconnect()
                    deliverResult(responseCode, iOException, null, headerFields)
                    return
                } catch (throwable: Throwable) {
                    connection?.disconnect()
                    deliverResult(responseCode, null, null, headerFields)
                    throw throwable
                }
                connection?.disconnect()
                deliverResult(responseCode, null, body, headerFields)
            }
            // Fetches the app instance id, with the app in target, the listener in argument and
            // the client in payload.
            14 -> {
                val app = target as o1_2
                val listener = argument as V_2?
                val client = payload as P0_2
                var appInstanceId: String? = null
                try {
                    // Without consent for ANALYTICS_STORAGE, no service call is made and the
                    // stored id is cleared to null in both places.
                    if (client.F1().U1().i(r0_2.ANALYTICS_STORAGE)) {
                        val service: F_2? = client.d
                        if (service == null) {
                            client.s().r.d("Failed to get app instance id")
                            // The return still runs the finally block, so the listener is called
                            // with a null id even when the service is missing.
                            return
                        }
                        appInstanceId = service.P0(app)
                        if (appInstanceId != null) {
                            client.L1().o2(appInstanceId)
                            client.F1().y.x(appInstanceId)
                        }
                        client.c2()
                    } else {
                        client.s().K.d("Analytics storage consent denied; will not get app instance id")
                        client.L1().o2(null)
                        client.F1().y.x(null)
                    }
                } catch (e: RemoteException) {
                    client.s().r.c(e, "Failed to get app instance id")
                } finally {
                    // Runs after success, consent denial, a RemoteException or the early return.
                    // The listener is called exactly once, with a null id in every case but a
                    // successful fetch.
                    client.H1().n2(appInstanceId, listener)
                }
            }
            // Sends the default event parameters Bundle in argument to the service. A missing
            // service or a RemoteException is logged, and nothing is retried.
            15 -> {
                val app = target as o1_2?
                val client = payload as P0_2
                val service: F_2? = client.d
                if (service == null) {
                    client.s().r.d("Failed to send default event parameters to service")
                } else {
                    try {
                        service.x_4(argument as Bundle?, app)
                    } catch (e: RemoteException) {
                        client.s().r.c(e, "Failed to send default event parameters to service")
                    }
                }
            }
            // Logs that the last upload request was processed, then passes the JobParameters in
            // payload to b on the holder's service, cast to a1_2.
            16 -> {
                val holder = target as JobServiceHolder
                (argument as N_2).N.d("AppMeasurementJobService processed last upload request.")
                (holder.service as Service as a1_2).b(payload as JobParameters?)
            }
            // Registers an extension type in the registry in target, keyed by the class's full
            // name.
            17 -> {
                val type = argument as Class<*>
                val name = type.name
                val extensionRegistry = target as ExtensionRegistry
                // A type already registered is not added again. Only the optional callback is
                // notified, through a U_2 posted on the registry.
                if (extensionRegistry.extensions.containsKey(name)) {
                    val callback = payload as CompletionCallback?
                    if (callback != null) {
                        extensionRegistry.post(U_2(callback, 4))
                    }
                } else {
                    // Before the registry starts, new types are also queued in pendingTypes. Once
                    // started, only the map entry is added.
                    if (!extensionRegistry.started) {
                        extensionRegistry.pendingTypes.add(type)
                    }
                    // The entry's factory wraps this runnable, so its slots stay in use after
                    // registration.
                    val factory = T_2(this, 22)
                    val entry = ExtensionEntry(type, factory)
                    extensionRegistry.extensions.put(name, entry)
                }
            }
            // Runs a BackgroundCall and posts its result to the ResultCallback in argument, on the
            // Handler in payload.
            18 -> {
                var result: Any? = null
                try {
                    // Any Exception from call is swallowed, so the callback still gets a delivery,
                    // with a null result.
                    result = (target as BackgroundCall).call()
                } catch (e: Exception) {
                }

                val callback = argument as ResultCallback?
                val delivery = DeliveryRunnable(callback, 6, result)
                (payload as Handler).post(delivery)
            }
            // Sends an HTTPS request described by target and always calls the ResponseCallback in
            // argument with a response, or with null on any failure.
            19 -> {
                val request = target as NetworkRequest
                val url = request.url as String?
                var response: HttpResponse? = null
                if (url != null && url.contains("https")) {
                    val headerMap = HashMap<String, String>()
                    // User-Agent and Accept-Language are added only when device info is available.
                    // Each part falls back to "unknown" when A_2.k returns true for it.
                    if (ServiceLocator.instance.deviceInfo != null) {
                        val release = "Android " + Build.VERSION.RELEASE
                        val version = if (A_2.k(release)) "unknown" else release
                        val locale = A_2.g()
                        val localeName = if (A_2.k(locale)) "unknown" else locale
                        val model = Build.MODEL
                        val modelName = if (A_2.k(model)) "unknown" else model
                        val build = Build.ID
                        val buildId = if (!A_2.k(build)) build else "unknown"
                        // For example, release 13, locale en-US, model Pixel and build ID AB1 give
                        // "Mozilla/5.0 (Linux; U; Android 13; en-US; Pixel Build/AB1)".
                        val agent = "Mozilla/5.0 (Linux; U; ${version}; ${localeName}; ${modelName} Build/${buildId})"
                        if (agent.trim().isNotEmpty()) {
                            headerMap["User-Agent"] = agent
                        }
                        val language = A_2.g()
                        if (language != null && language.trim().isNotEmpty()) {
                            headerMap["Accept-Language"] = language
                        }
                    }
                    // Headers from the request are added after the default ones, so a request
                    // header with the same name replaces the generated User-Agent or
                    // Accept-Language.
                    val extraHeaders = request.headers
                    if (extraHeaders != null) {
                        @Suppress("UNCHECKED_CAST")
                        headerMap.putAll(extraHeaders as Map<String, String>)
                    }
                    try {
                        val parsedUrl = URL(url)
                        val protocol = parsedUrl.protocol
                        if (protocol != null && "https".equals(protocol, ignoreCase = true)) {
                            try {
                                val connection = HttpConnection(parsedUrl)
                                // When open returns false, no headers are set, nothing is sent and
                                // response stays null.
                                if (connection.open(request.method as HttpMethod?)) {
                                    connection.setHeaders(headerMap)
                                    // The request's timeouts are in seconds and are multiplied
                                    // into milliseconds, so a value of 30 becomes 30000.
                                    connection.setConnectTimeout(request.connectTimeout * 1000)
                                    connection.setReadTimeout(request.readTimeout * 1000)
                                    response = connection.send(request.body as ByteArray?)
                                }
                            } catch (e2: IOException) {
                                // Connection and security failures are only logged, and the
                                // callback below then gets a null response.
                                ServiceLog.log(
                                    "Services",
                                    "c",
                                    "Could not create a connection to URL ($url) [" + (e2.localizedMessage ?: e2.message) + "]"
                                )
                            } catch (e2: SecurityException) {
                                ServiceLog.log(
                                    "Services",
                                    "c",
                                    "Could not create a connection to URL ($url) [" + (e2.localizedMessage ?: e2.message) + "]"
                                )
                            }
                        }
                    } catch (e: MalformedURLException) {
                        // A URL that contains "https" but cannot be parsed ends here, and the
                        // callback again gets null.
                        ServiceLog.log(
                            "Services",
                            "c",
                            String.format("Could not connect, invalid URL (%s) [%s]!!", url, e)
                        )
                    }
                } else {
                    ServiceLog.log(
                        "Services",
                        "c",
                        "Invalid URL (${url}), only HTTPS protocol is supported"
                    )
                }
                (argument as ResponseCallback).onResponse(response)
            }
            // Sends one report, then sleeps this thread to space out the next send. Payload holds
            // the queue, target the report and argument an optional TaskSource.
            20 -> {
                val queue = payload as ReportQueue
                val report = target as Report
                queue.sendReport(report, argument as TaskSource?)
                (queue.counter.value as AtomicInteger).set(0)
                // The base delay spreads ratePerMinute sends over a minute. At 10 per minute the
                // base delay is 6000 ms. A rate of 0 gives Infinity, which the cap below brings
                // down to 3600000 ms.
                val baseDelay = 60000.0 / queue.ratePerMinute
                val exponent = queue.exponent()
                // For example, base 2 and exponent 3 give 8 × 6000 = 48000 ms, logged as "48.00
                // s". No result goes above 3600000 ms, which is 3600 s.
                val delayMs = Math.min(3.6E06, Math.pow(queue.base, exponent) * baseDelay)
                val message = "Delay for: " + String.format(Locale.US, "%.2f", delayMs / 1000.0) +
                        " s for report: " + report.id
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", message, null)
                }
                try {
                    // Blocks the thread that runs this task for the whole delay. An interrupt ends
                    // the sleep early and is swallowed.
                    Thread.sleep(delayMs.toLong())
                } catch (e: InterruptedException) {
                }
            }
            else -> {
                // Any kind not listed above handles a broadcast: payload is the receiver's
                // PendingResult, argument the Context and target the Intent.
                val pendingResult = payload as BroadcastReceiver.PendingResult
                val context = argument as Context?
                val intent = target as Intent
                try {
                    // Each flag is false when its extra is missing, so an intent without extras
                    // disables all four proxies.
                    val batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false)
                    val batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false)
                    val storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false)
                    val networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false)
                    Logger.get().debug(
                        ConstraintProxyUpdateReceiver.a,
                        "Updating proxies: " + "(BatteryNotLowProxy (" + batteryNotLow + ")" + ", BatteryChargingProxy (" + batteryCharging + ")" + ", StorageNotLowProxy (" + storageNotLow + ")" + ", NetworkStateProxy (" + networkState + ")" + ", "
                    )
                    // Each proxy component class is enabled or disabled to match its own flag, and
                    // the four calls are independent of one another.
                    ComponentHelper.setComponentEnabled(context, BatteryNotLowProxy::class.java, batteryNotLow)
                    ComponentHelper.setComponentEnabled(context, BatteryChargingProxy::class.java, batteryCharging)
                    ComponentHelper.setComponentEnabled(context, StorageNotLowProxy::class.java, storageNotLow)
                    ComponentHelper.setComponentEnabled(context, NetworkStateProxy::class.java, networkState)
                } finally {
                    // finish is called in the finally block, so the pending broadcast is completed
                    // even when reading the intent or toggling a component throws.
                    pendingResult.finish()
                }
            }
        }
    }

    /**
     * Packs the HTTP outcome into a K0_2, with this runnable in c, and passes it to T1 on the
     * scheduler from F. It needs a J0 in payload, so it only works for kind 13.
     */
    fun deliverResult(responseCode: Int, exception: IOException?, body: ByteArray?, headerFields: Map<String, List<String>>?) {
        val scheduler: d0_2 = (payload as J0).F()
        val result = K0_2(0)
        result.c = this
        // At most one of exception and body is non-null. A failure before a response was read
        // leaves the code at 0.
        result.b = responseCode
        result.d = exception
        result.g = body
        scheduler.T1(result)
    }
}
