/*
 * Runs one of many deferred operations chosen by an integer id, passing its inputs through two
 * untyped slots, payload and target, which each branch casts to the types it needs. The operations
 * include socket packet and error events, activity recreation steps, an internal configuration
 * event, analytics hit delivery and storage, tag container event routing, runtime loading and
 * preview, install referrer queries, and measurement frontend work such as consent, session id and
 * screen updates. Some tasks create or queue further tasks: taskId 12 fans out one taskId 9 task
 * per container, taskId 11 re-adds itself while initialization is pending, and taskId 13 hands
 * itself to F().T1. The longest path, taskId 15, initializes measurement components in a fixed
 * order and throws if a component is initialized twice.
 */
package app.task2

import analytics.WorkerThread
import android.app.Application
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.util.SparseArray
import androidx.compose.runtime.l
import apps.InstantAppCheck
import apps.PackageWrapper
import bytes.ByteBlock
import checks.Checks
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.internal.configuration.ConfigurationExtension
import com.google.android.gms.internal.gtm.A_2
import com.google.android.gms.internal.gtm.P_2
import com.google.android.gms.internal.gtm.S_2
import com.google.android.gms.internal.gtm.U0_2
import com.google.android.gms.internal.gtm.i0_2
import com.google.android.gms.internal.gtm.k
import com.google.android.gms.internal.gtm.o0
import com.google.android.gms.internal.gtm.p0_2
import com.google.android.gms.internal.gtm.q0_2
import com.google.android.gms.internal.gtm.q_2
import com.google.android.gms.internal.measurement.Q1_2
import com.google.android.gms.internal.measurement.V_2
import com.google.android.gms.internal.measurement.l4_2
import com.google.android.gms.measurement.internal.A0_2
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.measurement.internal.D0_2
import com.google.android.gms.measurement.internal.E0_2
import com.google.android.gms.measurement.internal.H_2
import com.google.android.gms.measurement.internal.I_2
import com.google.android.gms.measurement.internal.M0_2
import com.google.android.gms.measurement.internal.N_2
import com.google.android.gms.measurement.internal.O0_2
import com.google.android.gms.measurement.internal.P0_2
import com.google.android.gms.measurement.internal.Z_2
import com.google.android.gms.measurement.internal.f1_2
import com.google.android.gms.measurement.internal.g0_2
import com.google.android.gms.measurement.internal.j0_2
import com.google.android.gms.measurement.internal.k0_2
import com.google.android.gms.measurement.internal.m1_2
import com.google.android.gms.measurement.internal.n_2
import com.google.android.gms.measurement.internal.o_2
import com.google.android.gms.measurement.internal.r0_2
import com.google.android.gms.measurement.internal.s0_2
import com.google.android.gms.measurement.internal.t1_2
import com.google.android.gms.measurement.internal.u0_2
import com.google.android.gms.measurement.internal.u_2
import com.google.android.gms.measurement.internal.v0_2
import com.google.android.gms.measurement.internal.y0_2
import com.launchdarkly.sdk.android.B_2
import com.launchdarkly.sdk.android.C_2
import compat.ReceiverCompat
import dispatch.IndexedTask
import handlers.EventHandler
import io.socket.engineio.client.EngineIOException
import java.lang.reflect.Method
import java.security.SecureRandom
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
import java.util.Random
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.w_2
import logging.AppLogger
import maps.MapBuilders
import monitor.HealthMonitor
import packets.TransportPacket
import proxy.MeasurementListener
import proxy.MeasurementProxy
import receivers.AppReceiver
import recreate.RecreationCallbacks
import recreate.RecreationHelper
import socket.SocketListener
import threads.ThreadChecks
import tuples.KeyValue
import util.ContainerStore
import util.ResultCallback

/**
 * Runnable that performs one of several deferred operations, selected by [taskId].
 */
class MeasurementTask(
    val taskId: Int
) : Runnable {

    /**
     * Untyped argument slot. Each branch of run() casts it to a different type, so a task built
     * with the wrong payload for its taskId fails with ClassCastException only when it runs, not
     * when it is constructed.
     */
    var payload: Any? = null
    /**
     * Second untyped slot, cast per branch like payload. For most branches it holds the object
     * being acted on, while payload carries the data handed to it.
     */
    var target: Any? = null

    constructor(taskId: Int, payload: Any?, target: Any?, flag: Boolean) : this(taskId) {
        this.payload = payload
        this.target = target
    }

    /**
     * The argument order differs from the four-argument constructor because target comes first.
     * Case 12 uses this form to build one taskId 9 task per container.
     */
    constructor(target: Any?, taskId: Int, payload: Any?) : this(taskId) {
        this.target = target
        this.payload = payload
    }

    /**
     * Always creates a taskId 14 task, with the referrer client as target and the measurement
     * binder interface as payload.
     */
    constructor(
        target: Z_2,
        payload: com.google.android.gms.internal.measurement.H_2,
        other: Z_2
    ) : this(14) {
        this.payload = payload
        this.target = target
    }

    /**
     * Dispatches on taskId. Each branch reinterprets payload and target, so the pairing chosen at
     * construction decides which casts must succeed.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                // Wraps the received bytes in a "message" packet and emits it to the transport's
                // "packet" listeners. Spreading the one-element array passes exactly one listener
                // argument.
                val listener = target as SocketListener
                val args = arrayOfNulls<Any>(1)
                val data = (payload as ByteBlock).toByteArray()
                val transport = listener.transport as SocketTransport
                args[0] = TransportPacket(data, "message")
                transport.emit("packet", *args)
            }
            1 -> {
                val listener = target as SocketListener
                val args = arrayOfNulls<Any>(1)
                val cause = payload as Exception
                val transport = listener.transport as SocketTransport
                // Listeners of "error" receive an EngineIOException that keeps the original
                // failure as its cause, so the underlying exception stays reachable.
                args[0] = EngineIOException("websocket error", cause)
                transport.emit("error", *args)
            }
            // Records target as the activity currently being recreated on the callbacks object
            // held in payload.
            2 -> {
                (payload as RecreationCallbacks).recreatingActivity = target
            }
            // Detaches the recreation callbacks in target from the Application in payload, so they
            // get no further lifecycle events.
            3 -> {
                (payload as Application).unregisterActivityLifecycleCallbacks(target as RecreationCallbacks)
            }
            4 -> {
                // Stops an activity reflectively, with payload as the object named activityThread
                // and target as the token. The variant that takes a reason string is used when
                // RecreationHelper resolved it, and the two-argument form otherwise. Both calls
                // pass FALSE as the second argument.
                try {
                    val stopWithReason: Method? = RecreationHelper.stopActivityWithReasonMethod
                    val token: Any? = target
                    val activityThread: Any? = payload
                    if (stopWithReason != null) {
                        stopWithReason.invoke(activityThread, token, java.lang.Boolean.FALSE, "AppCompat recreation")
                    } else {
                        RecreationHelper.stopActivityMethod.invoke(activityThread, token, java.lang.Boolean.FALSE)
                    }
                } catch (e: RuntimeException) {
                    // Only the framework's own "Unable to stop" failure is propagated
                    if (e.javaClass == RuntimeException::class.java && e.message != null && e.message!!.startsWith("Unable to stop")) {
                        // Any other RuntimeException is swallowed silently. Method.invoke wraps
                        // exceptions thrown by the invoked method in InvocationTargetException,
                        // which is not a RuntimeException, so those reach the logging branch
                        // below.
                        throw e
                    }
                } catch (e2: Throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e2)
                }
            }
            5 -> {
                // Builds a configuration request event whose data holds the app id and a true
                // internal-event flag, then passes it to extension.a_3.c.
                val appId = target as String
                val pairs = arrayOf(
                    KeyValue("config.appId", appId),
                    KeyValue("config.isinternalevent", java.lang.Boolean.TRUE)
                )
                val map = MapBuilders.linkedMapOf(*pairs)
                val extension: Extension = payload as ConfigurationExtension
                val builder = Event.Builder(
                    "Configure with AppID Internal",
                    "com.adobe.eventType.configuration",
                    "com.adobe.eventSource.requestContent"
                )
                builder.b(map)
                val event = builder.a()
                extension.a_3.c(event)
            }
            6 -> {
                // Delivers one analytics hit in this order: log the attempt, add an "_m" value
                // built from counters kept under r's prefix if the hit lacks one, offer the hit to
                // the device service, and store it in the local hits2 table when the service
                // declines.
                val d1 = (target as k).d as com.google.android.gms.internal.gtm.u_2
                var hit = payload as com.google.android.gms.internal.gtm.B_2
                WorkerThread.check()
                d1.L1()
                // When d1.M is set, delivery is only logged as impossible. Processing does not
                // return here, so the hit is still offered to the service and the database below.
                if (d1.M) {
                    d1.D1(3, "Hit delivery not possible. Missing network permissions. See http://goo.gl/8Rd3yj for instructions", null, null, null)
                } else {
                    d1.y1(hit, "Delivering hit")
                }
                Checks.checkNotEmpty("_m")
                val map = hit.a
                val metaValue = map["_m"] as String?
                if (TextUtils.isEmpty(metaValue ?: "")) {
                    val r = d1.s1().r
                    val prefs = (r.c as com.google.android.gms.internal.gtm.H_2).c
                    val prefix = r.b as String
                    val startTime = prefs.getLong(prefix + ":start", 0L)
                    val h = r.c as com.google.android.gms.internal.gtm.H_2
                    // A stored start time of 0 counts as zero elapsed time. Unless the interval is
                    // 0 or below, this leaves the counters untouched.
                    val elapsedTime = if (startTime == 0L) {
                        0L
                    } else {
                        Math.abs(startTime - System.currentTimeMillis())
                    }
                    val interval = r.a
                    var metaDetails: Pair<String, Long>? = null
                    // Window rules. Elapsed time below the interval leaves the counters alone.
                    // More than twice the interval resets them and adds nothing. In between, the
                    // stored value and count are read, the counters are reset, and a positive
                    // count is kept. Example: interval 1000, elapsed 1500, value "x" and count 3
                    // give "_m" = "3:x"; elapsed 2500 gives no value.
                    if (elapsedTime >= interval) {
                        if (elapsedTime > interval + interval) {
                            r.c()
                        } else {
                            val string = h.c.getString(prefix + ":value", null)
                            val count = h.c.getLong(prefix + ":count", 0L)
                            r.c()
                            if (string != null && count > 0L) {
                                metaDetails = Pair(string, count)
                            }
                        }
                    }
                    if (metaDetails != null) {
                        val value = "${metaDetails.second}:${metaDetails.first}"
                        // The hit is rebuilt from a copy of its parameter map instead of writing
                        // into the original map. The remaining hit fields are passed through
                        // unchanged.
                        val hashMap = HashMap(map)
                        hashMap["_m"] = value
                        hit = com.google.android.gms.internal.gtm.B_2(d1, hashMap, hit.d, hit.f, hit.c, hit.e, hit.b)
                    }
                }
                d1.V1()
                // Q1 returning true means the service took the hit, so the whole database path
                // below is skipped.
                if (d1.x.Q1(hit)) {
                    d1.D1(3, "Hit sent to the device AnalyticsService for delivery", null, null, null)
                } else {
                    try {
                        val store = d1.d
                        WorkerThread.check()
                        store.L1()
                        val builder = Uri.Builder()
                        for (entry in hit.a.entries) {
                            val key = entry.key as String
                            // ht, qt and AppUID are left out of the stored query string. Hit time
                            // and app id are written to their own columns below.
                            if ("ht" != key && "qt" != key && "AppUID" != key) {
                                builder.appendQueryParameter(key, entry.value as String)
                            }
                        }
                        // encodedQuery is null when no parameters were appended, so an empty
                        // string is stored in its place.
                        var encodedQuery = builder.build().encodedQuery
                        if (encodedQuery == null) {
                            encodedQuery = ""
                        }
                        // A hit whose encoded query is longer than 8192 characters is reported
                        // through K1().P1 and never inserted.
                        if (encodedQuery.length > 8192) {
                            store.K1().P1(hit, "Hit length exceeds the maximum allowed size")
                        } else {
                            val maxHits = A_2.c.b1() as Int
                            val hitCount = store.R1()
                            // The store counts as full when it holds maxHits rows or more. Enough
                            // of the oldest rows are removed to leave room for one insert.
                            // Example: maxHits 10 and hitCount 12 give toDelete 3.
                            if (hitCount > maxHits - 1) {
                                WorkerThread.check()
                                store.L1()
                                val toDelete = hitCount - maxHits + 1L
                                val list: List<Long> = if (toDelete <= 0L) {
                                    Collections.emptyList()
                                } else {
                                    val database = store.T1()
                                    val ids = ArrayList<Long>()
                                    var cursor: Cursor? = null
                                    try {
                                        // The limit argument caps the result at toDelete rows, and
                                        // ascending hit_id order selects the oldest ids first.
                                        cursor = database.query(
                                            "hits2", arrayOf("hit_id"), null, null,
                                            null, null, "hit_id ASC", toDelete.toString()
                                        )
                                        if (cursor.moveToFirst()) {
                                            do {
                                                ids.add(cursor.getLong(0))
                                            } while (cursor.moveToNext())
                                        }
                                    } catch (e: SQLiteException) {
                                        // A failed query is only logged. The shorter or empty id
                                        // list collected so far is still passed to O1.
                                        store.A1("Error selecting hit ids", e)
                                    } finally {
                                        cursor?.close()
                                    }
                                    ids
                                }
                                store.A1("Store full, deleting hits to make room, count", list.size)
                                store.O1(list)
                            }
                            val database = store.T1()
                            val values = ContentValues()
                            values.put("hit_string", encodedQuery)
                            values.put("hit_time", hit.d)
                            values.put("hit_app_id", hit.e)
                            // The hit_url column takes one of two configured values, chosen by the
                            // hit's f flag.
                            values.put("hit_url", if (hit.f) A_2.k.b1() as String else A_2.j.b1() as String)
                            try {
                                val insert = database.insert("hits2", null, values)
                                // SQLiteDatabase.insert reports failure by returning -1 rather
                                // than throwing, so both outcomes are checked here as well as the
                                // exception.
                                if (insert == -1L) {
                                    store.v1("Failed to insert a hit (got -1)")
                                } else {
                                    store.D1(3, "Hit saved to database. db-id, hit", insert, hit, null)
                                }
                            } catch (e1: SQLiteException) {
                                store.w1("Error storing a hit", e1)
                            }
                        }
                        // P1 runs after a hit is stored or rejected, but not when a
                        // SQLiteException escapes to the outer catch.
                        d1.P1()
                    } catch (e: SQLiteException) {
                        // This catch covers SQLiteExceptions from the store setup, counting and
                        // trimming steps. The hit is then reported as undeliverable through
                        // K1().P1.
                        d1.w1("Delivery failed to save hit to a database", e)
                        d1.K1().P1(hit, "deliver: failed to insert hit to database")
                    }
                }
            }
            7 -> {
                // Acts only when P1() returns false, the case the log text calls connecting after
                // a timeout. It stores the service as client.r, calls R1, and then calls W1 on the
                // sender reached through I1().
                val c = payload as com.google.android.gms.internal.gtm.p_2
                if (!(c.d as q_2).P1()) {
                    (c.d as q_2).D1(3, "Connected to service after a timeout", null, null, null)
                    WorkerThread.check()
                    val service = target as com.google.android.gms.internal.gtm.C_2
                    val client = c.d as q_2
                    client.r = service
                    client.R1()
                    val k1 = client.I1()
                    WorkerThread.check()
                    (k1.d as com.google.android.gms.internal.gtm.u_2).W1()
                }
            }
            8 -> {
                val client = (target as com.google.android.gms.internal.gtm.p_2).d as q_2
                WorkerThread.check()
                // A null client.r means the service was already cleared, so a second disconnect
                // notice does nothing.
                if (client.r != null) {
                    client.r = null
                    client.y1(payload as ComponentName, "Disconnected from device AnalyticsService")
                    val k1 = client.I1()
                    k1.L1()
                    WorkerThread.check()
                    WorkerThread.check()
                    val sender = k1.d as com.google.android.gms.internal.gtm.u_2
                    sender.L1()
                    sender.x1("Service disconnected")
                }
            }
            9 -> {
                val container = target as P_2
                // Container state m decides what happens to the event. State 2 evaluates tags at
                // once through the runtime in l. State 1 queues the event in n until case 10
                // builds the runtime. State 3 means loading failed. Any other state drops the
                // event without a log entry.
                if (container.m == 2) {
                    q0_2.E("Evaluating tags for event " + (payload as S_2).b)
                    container.l.b(payload as S_2)
                } else if (container.m == 1) {
                    container.n.add(payload as S_2)
                    q0_2.E("Added event " + (payload as S_2).b + " to pending queue.")
                } else if (container.m == 3) {
                    q0_2.E("Failed to evaluate tags for event " + (payload as S_2).b + " (container failed to load)")
                    val c = payload as S_2
                    // After a failed load, only events flagged f are forwarded through the
                    // measurement proxy, with their timestamp, origin "app" and name. All other
                    // events are discarded.
                    if (c.f) {
                        try {
                            val proxy: MeasurementProxy = container.i
                            proxy.logEvent(c.c.time, c.a, "app", c.b)
                            q0_2.E("Logged passthrough event " + (payload as S_2).b + " to Firebase.")
                        } catch (e: RemoteException) {
                            q0_2.r("Error logging event with measurement proxy:", e, container.a)
                        }
                    } else {
                        q0_2.E("Discarded non-passthrough event " + c.b)
                    }
                }
            }
            10 -> {
                // Builds the runtime once the container resource has arrived, switches the
                // container to state 2, and replays the events queued while it was in state 1.
                val result = payload as U0_2
                val store = result.c.e as ContainerStore
                val container = target as P_2
                val resource = result.d
                val previousRuntime = container.l
                val args = container.e
                val context = args.second as Context
                val containerId = args.first as String
                val proxy = args.third as MeasurementProxy
                val listener = args.fourth as MeasurementListener
                val runtime = com.google.android.gms.internal.gtm.g0_2(context, containerId, store, resource, proxy, listener)
                container.l = runtime
                container.m = 2
                q0_2.E("Container " + container.b + " loaded during runtime initialization.")
                val pending = container.n
                if (pending != null) {
                    // Pending events are evaluated in arrival order, and the queue is then set to
                    // null. This is safe because case 9 adds to n only in state 1, and the state
                    // is already 2 here.
                    for (event in pending as ArrayList<S_2>) {
                        q0_2.E("Evaluating tags for pending event " + event.b)
                        container.l.b(event)
                    }
                    container.n = null
                }
                com.google.android.gms.internal.gtm.Q_2.a(container.l.a)
                // i0_2.m is created lazily on first use, and a() is then called on the shared
                // instance.
                if (i0_2.m == null) {
                    i0_2.m = i0_2()
                }
                i0_2.m.a()
                q0_2.E("Runtime initialized successfully for container " + container.b)
                val loadedAt = (payload as U0_2).c.b
                // The next refresh time is loadedAt plus 43200000 ms plus the value randomBetween
                // returns for 7200000..259200000. Example: loadedAt equal to now and a random
                // value of 7200000 give refreshAt = now + 50400000, so the delay scheduled below
                // is 50400000 ms.
                val refreshAt = container.k.randomBetween(7200000L, 259200000L) + 43200000L + loadedAt
                if (previousRuntime == null) {
                    // On the first runtime build only, for a container with p set whose load
                    // result b is 1, an overdue refresh is scheduled at once. When FORBIDDEN_COUNT
                    // is non-zero, randomBetween(10000, 600000) plus 10000 ms is used as the delay
                    // instead.
                    if (container.p && (payload as U0_2).b == 1) {
                        if (refreshAt < System.currentTimeMillis()) {
                            val k1 = container.k
                            P_2.a(
                                container,
                                if (Math.max(0L, k1.prefs().getLong("FORBIDDEN_COUNT", 0L)) != 0L)
                                    k1.randomBetween(10000L, 600000L) + 10000L
                                else 0L
                            )
                            return
                        }
                    }
                }
                // In every other case the delay is at least 900000 ms, even when refreshAt has
                // already passed.
                P_2.a(container, Math.max(900000L, refreshAt - System.currentTimeMillis()))
            }
            11 -> {
                // Preview handling runs under the manager's lock h. While state k is 2, this same
                // task is added to l_2 to run again later. Each other failed check logs and
                // returns without changing the manager.
                q0_2.E("Preview requested to uri " + (payload as Uri))
                val lock = (target as o0).h
                // synchronized is an inline function, so each return inside the block leaves run()
                // itself. manager.b() is reached only when every check passes.
                val manager = synchronized(lock) {
                    val current = target as o0
                    if (current.k == 2) {
                        q0_2.E("Still initializing. Defer preview container loading.")
                        (target as o0).l_2.add(this)
                        return
                    }
                    // A null first element from c() ends the preview with the no-container
                    // message.
                    val first = current.c().first as String?
                    if (first == null) {
                        q0_2.I("Preview failed (no container found)")
                        return
                    }
                    // f.b decides whether this uri may be previewed for that container. If it
                    // refuses, the current version is kept.
                    if (!(target as o0).f.b(first, payload as Uri)) {
                        q0_2.I("Cannot preview the app with the uri: " + (payload as Uri) + ". Launching current version instead.")
                        return
                    }
                    // While m is false, the uri has been accepted but loading waits, so nothing is
                    // changed.
                    if (!(target as o0).m) {
                        q0_2.E("Deferring container loading for preview uri: " + (payload as Uri) + "(Tag Manager has not been initialized).")
                        return
                    }
                    q0_2.y("Starting to load preview container: " + (payload as Uri))
                    val service = (target as o0).c
                    if (!service.a()) {
                        q0_2.I("Failed to reset TagManager service for preview")
                        return
                    }
                    try {
                        service.e.z()
                    } catch (e: RemoteException) {
                        q0_2.K("Error in resetting service", e)
                        q0_2.I("Failed to reset TagManager service for preview")
                        return
                    }
                    (target as o0).m = false
                    val loaded = target as o0
                    loaded.k = 1
                    loaded
                }
                manager.b()
            }
            12 -> {
                val backend = target as p0_2
                // With no loaded containers the event is dropped with a log entry. Otherwise each
                // container gets its own taskId 9 task on its executor g, so each one applies the
                // state rules of case 9 on its own.
                if (backend.d.isEmpty()) {
                    q0_2.j("TagManagerBackend emit called without loaded container.")
                } else {
                    for (container in backend.d.values as Collection<P_2>) {
                        val event = payload as S_2
                        val task = MeasurementTask(container, 9, event)
                        container.g.execute(task)
                    }
                }
            }
            13 -> {
                (payload as com.google.android.gms.measurement.internal.p0_2).e()
                if (ThreadChecks.isMainThread()) {
                    (payload as com.google.android.gms.measurement.internal.p0_2).F().T1(this)
                } else {
                    val m = target as com.google.android.gms.measurement.internal.m_2
                    val z = m.c != 0L
                    m.c = 0L
                    if (z) {
                        m.c()
                    }
                }
            }
            14 -> {
                // Queries the install referrer binder. A Bundle with package_name taken from
                // referrer.a is written into the parcel from p() and sent through v1 with code 1.
                // The reply parcel is read back as a Bundle and then recycled.
                val referrer = target as Z_2
                val b = referrer.b
                val a = b.a
                val d0 = app.messaging.ui.J
                g0_2.f(d0)
                d0.J1()
                val c = payload as com.google.android.gms.internal.measurement.H_2
                val h = app.messaging.ui.H
                val bundle = Bundle()
                bundle.putString("package_name", referrer.a)
                try {
                    val binder = c as com.google.android.gms.internal.measurement.I_2
                    val marshallParcel = binder.p()
                    com.google.android.gms.internal.measurement.E_2.c(marshallParcel, bundle)
                    val unmarshallParcel = binder.v1(marshallParcel, 1)
                    // A null reply only adds a log entry. A reply that is not null is not read any
                    // further in this branch.
                    val response = com.google.android.gms.internal.measurement.E_2.a(unmarshallParcel, Bundle.CREATOR) as Bundle?
                    unmarshallParcel.recycle()
                    if (response == null) {
                        g0_2.f(h)
                        h.r.d("Install Referrer Service returned a null response")
                    }
                } catch (e: Exception) {
                    g0_2.f(h)
                    h.r.c(e.message, "Exception occurred while retrieving the Install Referrer")
                }
                val d01 = b.a.J
                g0_2.f(d01)
                d01.J1()
                // This branch ends in this exception unless an earlier call throws first, so
                // running a taskId 14 task surfaces an IllegalStateException to its caller.
                throw IllegalStateException("Unexpected call on client side")
            }
            // Cases 15 and 18 to 28 delegate to private methods below, which read payload and
            // target in the same way as the inline cases.
            15 -> {
                initializeMeasurement()
            }
            16 -> {
                // Looks up storage for the event's app id through d1.P. If that returns null,
                // nothing further happens. Otherwise a null value from c2.c.a() routes to d1.p,
                // and a non-null value routes to d1.K.
                val handler = target as k0_2
                handler.d.e0()
                val c2 = payload as com.google.android.gms.measurement.internal.c_2
                val value = c2.c.a()
                val d1 = handler.d
                if (value == null) {
                    val str = c2.a
                    Checks.checkNotNull(str)
                    val storageExistingEvent = d1.P(str)
                    if (storageExistingEvent != null) {
                        d1.p(c2, storageExistingEvent)
                    }
                } else {
                    val str2 = c2.a
                    Checks.checkNotNull(str2)
                    val createStorageAndPurge = d1.P(str2)
                    if (createStorageAndPurge != null) {
                        d1.K(c2, createStorageAndPurge)
                    }
                }
            }
            17 -> {
                // Queues new triggers only on API level 30 and above; on older levels the branch
                // does nothing after J1().
                val frontend = payload as A0_2
                frontend.J1()
                if (Build.VERSION.SDK_INT >= 30) {
                    val array: SparseArray<*> = frontend.F1().T1()
                    // T1() maps a trigger key c to a stored timestamp. A trigger is added when its
                    // key is absent or its b is newer. Example: stored 500 with trigger b 600 is
                    // added, while trigger b 500 is skipped.
                    for (trigger in target as List<f1_2>) {
                        // Skip triggers already handled at this timestamp or later
                        if (array.contains(trigger.c) && (array.get(trigger.c) as Long) >= trigger.b) {
                            continue
                        }
                        frontend.g2().add(trigger)
                    }
                    // l2() runs once after the list update, even when no trigger was added.
                    frontend.l2()
                }
            }
            18 -> {
                setAppInstanceId()
            }
            19 -> {
                fetchSessionId()
            }
            // Passes the possibly null Boolean payload to a2 on the frontend in target, together
            // with true.
            20 -> {
                (target as A0_2).a2(payload as Boolean?, true)
            }
            21 -> {
                applyDmaConsent()
            }
            22 -> {
                // Forwards the payload to X1 on frontend P of the dynamite service's d, after
                // calling g0_2.d on that frontend.
                val frontend = (target as AppMeasurementDynamiteService).d.P
                g0_2.d(frontend)
                frontend.X1(payload as Q1_2)
            }
            23 -> {
                sendCurrentScreen()
            }
            24 -> {
                onServiceDisconnected()
            }
            25 -> {
                enqueueRunnable()
            }
            26 -> {
                runSafely()
            }
            27 -> {
                dispatchUpdate()
            }
            28 -> {
                sendEvent()
            }
            else -> {
                val iterator = (payload as ArrayList<*>).iterator()
                if (!iterator.hasNext()) {
                    return
                }
                if (iterator.next() == null) {
                    (target as w_2).a as Event
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
        }
    }

    /**
     * Hands the Event in target to the EventHandler in payload.
     */
    private fun sendEvent() {
        (payload as EventHandler).handle(target as Event)
    }

    /**
     * Passes C_2's fields e, a and b, the ResultCallback from payload, and g to n_2.a in a single
     * call.
     */
    private fun dispatchUpdate() {
        val d1 = target as C_2
        val b2 = d1.b
        val callback = payload as ResultCallback
        com.launchdarkly.sdk.android.n_2.a(d1.e, d1.a, b2, callback, d1.g)
    }

    /**
     * Runs the Runnable in payload. Only RuntimeExceptions are caught and logged through B_2.a
     * with the executor's logger; Errors propagate to the calling thread.
     */
    private fun runSafely() {
        val task = payload as Runnable
        val executor = target as com.launchdarkly.sdk.android.d_2
        try {
            task.run()
        } catch (e: RuntimeException) {
            B_2.a(executor.c as AppLogger, e, true, "Unexpected exception from asynchronous task")
        }
    }

    /**
     * Adds the Runnable in target to m1_2's pending list P, creating the list on first use, and
     * then calls g0().
     */
    private fun enqueueRunnable() {
        val d1 = payload as m1_2
        d1.e0()
        d1.F().J1()
        if (d1.P == null) {
            d1.P = java.util.ArrayList()
        }
        d1.P.add(target as Runnable)
        d1.g0()
    }

    /**
     * Acts only while a service is bound in d. The reference is cleared first, so a repeated
     * disconnect is ignored, then the ComponentName is logged and W1() runs.
     */
    private fun onServiceDisconnected() {
        val d1 = (target as com.google.android.gms.internal.gtm.p_2).d as P0_2
        d1.J1()
        if (d1.d != null) {
            d1.d = null
            d1.s().N.c(payload as ComponentName, "Disconnected from device MeasurementService")
            d1.J1()
            d1.W1()
        }
    }

    /**
     * Sends the current screen to the bound service d, with the app package name. A null screen
     * sends 0 and null fields. c2() runs only after a successful send.
     */
    private fun sendCurrentScreen() {
        val d1 = target as P0_2
        val service = d1.d
        if (service != null) {
            try {
                val screen = payload as M0_2?
                if (screen == null) {
                    service.f1(0L, null, null, (d1.a_3 as g0_2).a.getPackageName())
                } else {
                    service.f1(screen.c, screen.a, screen.b, (d1.a_3 as g0_2).a.getPackageName())
                }
                d1.c2()
                return
            } catch (e: RemoteException) {
                d1.s().r.c(e, "Failed to send current screen to the service")
                return
            }
        }
        // Reached only when no service is bound. A RemoteException returns earlier with its own
        // log message.
        d1.s().r.d("Failed to send current screen to service")
    }

    /**
     * Applies DMA consent from payload only when its source is allowed to replace the stored
     * source; otherwise the proposal is ignored with a log entry.
     */
    private fun applyDmaConsent() {
        val frontend = target as A0_2
        val prefs = frontend.F1()
        prefs.J1()
        prefs.J1()
        // The current settings are parsed from the dma_consent_settings string in the frontend's
        // prefs.
        val stored = n_2.b(prefs.S1().getString("dma_consent_settings", null))
        val proposed = payload as n_2
        val storedSource = stored.a
        val proposedSource = proposed.a
        // s0_2.h(proposed, stored) decides precedence; a false result leads to the
        // lower-precedence log at the end.
        if (s0_2.h(proposedSource, storedSource)) {
            val edit = prefs.S1().edit()
            edit.putString("dma_consent_settings", proposed.b)
            edit.apply()
            frontend.s().N.c(proposed, "Setting DMA consent(FE)")
            val measurement = frontend.a_3 as g0_2
            val service = l.f(measurement)
            // After the new string is saved, either an O0_2(1) task bound to the service is posted
            // through T1, or p().V1(false) is called. The choice depends on a2() and on H1().O2()
            // compared with 241200.
            if (!service.a2() || service.H1().O2() >= 241200) {
                val target = l.f(measurement)
                val task = O0_2(1)
                task.b = target
                target.T1(task)
                return
            }
            measurement.p().V1(false)
            return
        }
        frontend.s().L.c(proposedSource, "Lower precedence consent source ignored, proposed source")
    }

    /**
     * Answers a session id request on the callback in payload, either with the stored value or
     * with null.
     */
    private fun fetchSessionId() {
        var currentTime: Long? = null
        val frontend = target as A0_2
        val helper = frontend.N1()
        if (!helper.F1().U1().i(r0_2.ANALYTICS_STORAGE)) {
            helper.s().K.d("Analytics storage consent denied; will not get session id")
        } else {
            val x = helper.F1()
            // A stored value is used only when analytics storage consent is granted, P1(now) is
            // false and R holds a non-zero value.
            if (!x.P1(System.currentTimeMillis()) && helper.F1().R.get() != 0L) {
                currentTime = helper.F1().R.get()
            }
        }

        val a3 = frontend.a_3 as g0_2
        val eventBundle = payload as V_2
        // g2 delivers the stored value to the callback. Without one the callback receives null,
        // and a RemoteException from that call is logged.
        if (currentTime != null) {
            val utils = a3.L
            g0_2.c(utils)
            utils.g2(eventBundle, currentTime)
            return
        }
        try {
            eventBundle.H(null)
        } catch (e: RemoteException) {
            val log = a3.H
            g0_2.f(log)
            log.r.c(e, "getSessionId failed with exception")
        }
    }

    /**
     * Stores target as P on m(). T1() runs only when a previous non-null value differs from the
     * new one, so setting the first value or repeating the same value does not trigger it.
     */
    private fun setAppInstanceId() {
        val a3 = (payload as A0_2).a_3 as g0_2
        val m = a3.m()
        val str = m.P
        val s2 = target as String?
        val z = str != null && str != s2
        m.P = s2
        // z was computed from the old value before P was overwritten; swapping those two steps
        // would always compare against the new value.
        if (z) {
            a3.m().T1()
        }
    }

    /**
     * Performs the one-time startup of the measurement object in target, using the init arguments
     * in payload. Components are created first, then utils, prefs and identity are initialized
     * behind their own guards. After that the component count is checked, consent defaults are
     * resolved, stored app ids are reconciled, and collection is started.
     */
    private fun initializeMeasurement() {
        val measurement = target as g0_2
        val d0 = measurement.J
        g0_2.f(d0)
        d0.J1()
        // Four components are created, their own init methods are called, and each is attached to
        // measurement before the guarded steps below. I_2 starts with O 0, P null and y taken from
        // initArgs.f.
        val o = o_2(measurement)
        o.M1()
        measurement.V = o
        val initArgs = payload as y0_2
        val f = initArgs.f
        val i = I_2(measurement)
        i.O = 0L
        i.P = null
        i.y = f
        i.P1()
        measurement.W = i
        val h = H_2(measurement)
        h.P1()
        measurement.T = h
        val p0 = P0_2(measurement)
        p0.P1()
        measurement.U = p0

        // utils, prefs and identity each throw IllegalStateException if their b flag is already
        // set. On completion each sets b and increments the g0 counter.
        val utils = measurement.L
        if (utils.b) {
            throw IllegalStateException("Can't initialize twice")
        }
        utils.J1()
        val random: Random = SecureRandom()
        var nextLong = random.nextLong()
        // SecureRandom is drawn a second time when the first value is 0. A second zero is only
        // logged, and the drawn value is stored either way.
        if (nextLong == 0L) {
            nextLong = random.nextLong()
            if (nextLong == 0L) {
                utils.s().H.d("Utils falling back to Random for random id")
            }
        }
        utils.d.set(nextLong)
        (utils.a_3 as g0_2).g0.incrementAndGet()
        utils.b = true

        // The prefs file is opened in private mode (0) and kept in prefs.c for every later read
        // and write.
        val prefs = measurement.y
        if (prefs.b) {
            throw IllegalStateException("Can't initialize twice")
        }
        prefs.c = (prefs.a_3 as g0_2).a.getSharedPreferences("com.google.android.gms.measurement.prefs", 0)
        // S records whether the app had been opened before this run. The flag is then saved, so
        // later runs read true.
        prefs.S = prefs.c.getBoolean("has_been_opened", false)
        if (!prefs.S) {
            val edit = prefs.c.edit()
            edit.putBoolean("has_been_opened", true)
            edit.apply()
        }
        // u_2.d.a(null) supplies the monitor interval. Values at or below 0 are clamped to 0 and
        // then fail checkArgument, so a positive configured interval is required.
        val max = Math.max(0L, u_2.d.a(null) as Long)
        val monitor = HealthMonitor()
        monitor.store = prefs
        Checks.checkNotEmpty("health_monitor")
        Checks.checkArgument(max > 0L)
        monitor.startKey = "health_monitor:start"
        monitor.countKey = "health_monitor:count"
        monitor.valueKey = "health_monitor:value"
        monitor.intervalMillis = max
        prefs.r = monitor
        (prefs.a_3 as g0_2).g0.incrementAndGet()
        prefs.b = true

        // Identity values are gathered from the PackageManager and app resources. Defaults are
        // kept wherever a lookup is impossible or fails.
        val identity = measurement.W
        if (identity.b) {
            throw IllegalStateException("Can't initialize twice")
        }
        val scion = identity.a_3 as g0_2
        val appContext = scion.a
        val customPackage = scion.S
        val packageName = appContext.packageName
        val context = scion.a
        val packageManager: PackageManager? = context.packageManager
        val s22 = ""
        var installerPackageName: String? = "unknown"
        var versionName: String? = "Unknown"
        var versionCode = Int.MIN_VALUE
        if (packageManager == null) {
            val log = identity.s()
            val appId = N_2.O1(packageName)
            log.r.c(appId, "PackageManager is null, app identity information might be inaccurate. appId")
        } else {
            try {
                installerPackageName = packageManager.getInstallerPackageName(packageName)
            } catch (e2: IllegalArgumentException) {
                val log = identity.s()
                val appId = N_2.O1(packageName)
                log.r.c(appId, "Error retrieving app installer package name. appId")
            }
            // A null installer becomes "manual_install", and the one store package name checked
            // here is replaced.
            if (installerPackageName == null) {
                installerPackageName = "manual_install"
            } else if ("com.android.vending" == installerPackageName) {
                installerPackageName = ""
            }
            var appName = "Unknown"
            try {
                val packageInfo: PackageInfo? = packageManager.getPackageInfo(context.packageName, 0)
                if (packageInfo != null) {
                    val applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo)
                    // An empty label falls back to "Unknown". appName is used only in the error
                    // log below.
                    appName = if (!TextUtils.isEmpty(applicationLabel)) applicationLabel.toString() else "Unknown"
                    versionName = packageInfo.versionName
                    versionCode = packageInfo.versionCode
                }
            } catch (e3: PackageManager.NameNotFoundException) {
                val log = identity.s()
                val appId = N_2.O1(packageName)
                log.r.b(appId, appName, "Error retrieving package info. appId, appName")
            }
        }
        // With a null PackageManager or failed lookups, these fields keep their defaults:
        // "unknown" installer, "Unknown" version name and Int.MIN_VALUE version code.
        identity.c = packageName
        identity.r = installerPackageName
        identity.d = versionName
        identity.g = versionCode
        identity.x = 0L
        val admobAppId = scion.b
        // The admob id from scion.b is used only when it is non-empty and scion.c equals "am".
        val useAdmobAppId = !TextUtils.isEmpty(admobAppId) && "am" == scion.c
        val state = scion.j()
        // j() selects the state message. Only state 0 counts as enabled below. Values outside 0..8
        // also log an invalid-state error.
        when (state) {
            0 -> {
                identity.s().N.d("App measurement collection enabled")
            }
            1 -> {
                identity.s().L.d("App measurement deactivated via the manifest")
            }
            2 -> {
                identity.s().N.d("App measurement deactivated via the init parameters")
            }
            3 -> {
                identity.s().L.d("App measurement disabled by setAnalyticsCollectionEnabled(false)")
            }
            4 -> {
                identity.s().L.d("App measurement disabled via the manifest")
            }
            5 -> {
                identity.s().N.d("App measurement disabled via the init parameters")
            }
            6 -> {
                identity.s().K.d("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics")
            }
            7 -> {
                identity.s().L.d("App measurement disabled via the global data collection setting")
            }
            8 -> {
                identity.s().L.d("App measurement disabled due to denied storage consent")
            }
            else -> {
                identity.s().L.d("App measurement disabled")
                identity.s().x.d("Invalid scion state in identity")
            }
        }
        val enabled = state == 0

        identity.L = ""
        identity.M = ""

        if (useAdmobAppId) {
            identity.M = admobAppId
        }
        try {
            val resources = context.resources
            // google_app_id is looked up as a string resource in customPackage when it is set,
            // otherwise in the package from v0_2.b(context). A zero id or NotFoundException yields
            // null.
            val identifier = resources.getIdentifier(
                "google_app_id",
                "string",
                if (!TextUtils.isEmpty(customPackage)) customPackage else v0_2.b(context)
            )
            val googleAppId: String? = if (identifier != 0) {
                try {
                    resources.getString(identifier)
                } catch (e: Resources.NotFoundException) {
                    null
                }
            } else null
            identity.L = if (!TextUtils.isEmpty(googleAppId)) googleAppId else s22

            if (!TextUtils.isEmpty(googleAppId)) {
                val resources1 = context.resources
                val identifier1 = resources1.getIdentifier(
                    "admob_app_id", "string",
                    if (TextUtils.isEmpty(customPackage)) v0_2.b(context) else customPackage
                )
                // When google_app_id was found, M is replaced by the result of the admob_app_id
                // resource lookup, which may be null, overriding any value taken from scion.b
                // above.
                identity.M = if (identifier1 != 0) {
                    try {
                        resources1.getString(identifier1)
                    } catch (e: Resources.NotFoundException) {
                        null
                    }
                } else null
            }
            // The enabled message reports the google app id, or the admob id when the google app
            // id is empty.
            if (enabled) {
                identity.s().N.b(
                    identity.c,
                    if (TextUtils.isEmpty(identity.L)) identity.M else identity.L,
                    "App measurement enabled for app package, google app id"
                )
            }
        } catch (e5: IllegalStateException) {
            val log = identity.s()
            val appId = N_2.O1(packageName)
            log.r.b(appId, e5, "Fetching Google App Id failed with exception. appId")
        }

        identity.H = null
        val metadata = scion.x
        Checks.checkNotEmpty("analytics.safelisted_events")
        // The safelisted events resource id is read from the metadata bundle. A missing bundle is
        // logged, while a missing key gives null silently.
        val bundle: BaseBundle? = metadata.O1()
        val resourceId: Int? = if (bundle == null) {
            metadata.s().r.d("Failed to load metadata: Metadata bundle is null")
            null
        } else if (bundle.containsKey("analytics.safelisted_events")) {
            bundle.getInt("analytics.safelisted_events")
        } else {
            null
        }
        var list: List<String>? = null
        if (resourceId != null) {
            try {
                val stringArray = (metadata.a_3 as g0_2).a.resources.getStringArray(resourceId)
                list = if (stringArray != null) Arrays.asList(*stringArray) else null
            } catch (e6: Resources.NotFoundException) {
                metadata.s().r.c(e6, "Failed to load string array from metadata: resource not found")
                list = null
            }
        }
        // H was reset to null above, so the empty-list case and a list with an invalid name both
        // leave it null. Example: one rejected name among three discards all three.
        if (list == null) {
            identity.H = list
        } else if (list.isEmpty()) {
            identity.s().K.d("Safelisted event list is empty. Ignoring")
        } else {
            // The list is used only if every entry is a valid event name
            var allValid = true
            for (event in list) {
                if (!identity.H1().H2("safelisted event", event)) {
                    allValid = false
                    break
                }
            }
            if (allValid) {
                identity.H = list
            }
        }
        // K records instant-app status and is 0 when no PackageManager is available.
        identity.K = if (packageManager != null) {
            if (InstantAppCheck.isInstantApp(context)) 1 else 0
        } else {
            0
        }
        scion.g0.incrementAndGet()
        identity.b = true

        val log = measurement.H
        g0_2.f(log)
        val version: Long = 106000L
        val infoLog = log.L
        infoLog.c(version, "App measurement initialized, version")
        g0_2.f(log)
        infoLog.d("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE")
        val appId = i.R1()
        val isEmpty = TextUtils.isEmpty(measurement.b)
        val config = measurement.x

        // Debug-mode hints are logged only when measurement.b is empty. L2 decides, for this
        // appId, which of the two hints applies.
        if (isEmpty) {
            if (utils.L2(appId, config.c)) {
                g0_2.f(log)
                infoLog.d("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.")
            } else {
                g0_2.f(log)
                infoLog.d("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app " + appId)
            }
        }
        g0_2.f(log)
        log.M.d("Debug-level message logging enabled")
        val e0: Int = measurement.e0
        val g0 = measurement.g0
        // g0 counts completed component initializations, including the increments made above. A
        // mismatch with the expected count e0 is logged, and startup continues.
        if (e0 != g0.get()) {
            g0_2.f(log)
            log.r.b(measurement.e0, g0.get(), "Not all components initialized")
        }
        // X is set before consent handling, so the rest of startup runs with measurement marked as
        // initialized.
        measurement.X = true
        val initParams = initArgs.g
        val d02 = measurement.J
        g0_2.f(d02)
        d02.J1()
        l4_2.a()
        // The trigger receiver is registered only when flag H0 is on and utils.T2() returns 1.
        if (config.V1(null, u_2.H0)) {
            g0_2.c(utils)
            utils.J1()
            if (utils.T2() == 1L) {
                utils.J1()
                val intentFilter = IntentFilter()
                intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")
                val owner = utils.a_3 as g0_2
                val receiver = AppReceiver(owner, false, 8)
                ReceiverCompat.registerReceiver(owner.a, receiver, intentFilter, 2)
                utils.s().M.d("Registered app receiver")
            }
        }

        g0_2.c(prefs)
        // consentSettings starts as the stored consent and is replaced below if a default from the
        // manifest or init params applies.
        var consentSettings = prefs.U1()
        val adStorage = config.R1("google_analytics_default_allow_ad_storage", false)
        val analyticsStorage = config.R1("google_analytics_default_allow_analytics_storage", false)
        val uninitialized = u0_2.UNINITIALIZED
        val h0 = measurement.h0
        val frontend = measurement.P
        // Manifest storage defaults are built directly, with source -10, only if at least one is
        // set and -10 may replace the stored consent_source. Otherwise existing sources and init
        // params are consulted.
        val manifestConsent: s0_2?
        if ((adStorage == uninitialized && analyticsStorage == uninitialized) ||
            !s0_2.h(-10, prefs.S1().getInt("consent_source", 100))
        ) {
            var fromInitParams: s0_2? = null
            var handled = false
            if (!TextUtils.isEmpty(measurement.m().S1())) {
                val source = consentSettings.b
                // When an app id is present and the stored consent source is 0, 10, 30 or 40, an
                // empty -10 consent is written through W1 with h0 and false, and init params are
                // not consulted.
                if (source == 0 || source == 30 || source == 10 || source == 30 || source == 30 || source == 40) {
                    g0_2.d(frontend)
                    frontend.W1(s0_2(-10), h0, false)
                    handled = true
                }
            }
            // Init params can supply consent, with source 30, only when no app id is present and
            // source 30 may replace the stored consent_source.
            if (!handled && TextUtils.isEmpty(measurement.m().S1()) && initParams != null) {
                val x = initParams.x
                if (x != null && s0_2.h(30, prefs.S1().getInt("consent_source", 100))) {
                    val candidate = s0_2.b(30, x)
                    var anySet = false
                    // The candidate is used only if at least one of its entries is set, so init
                    // params that are all UNINITIALIZED change nothing.
                    for (value in candidate.a.values) {
                        if (value != u0_2.UNINITIALIZED) {
                            anySet = true
                            break
                        }
                    }
                    if (anySet) {
                        fromInitParams = candidate
                    }
                }
            }
            manifestConsent = fromInitParams
        } else {
            // The manifest consent holds only ad storage and analytics storage, with source -10.
            val consentMap: EnumMap<r0_2, u0_2> = EnumMap(r0_2::class.java)
            consentMap[r0_2.AD_STORAGE] = adStorage
            consentMap[r0_2.ANALYTICS_STORAGE] = analyticsStorage
            manifestConsent = s0_2(consentMap, -10)
        }

        // A resolved consent is written with h0 and true and becomes the value passed to V1.
        if (manifestConsent != null) {
            g0_2.d(frontend)
            frontend.W1(manifestConsent, h0, true)
            consentSettings = manifestConsent
        }
        g0_2.d(frontend)
        frontend.V1(consentSettings)
        prefs.J1()
        val dmaSource = n_2.b(prefs.S1().getString("dma_consent_settings", null)).a
        // The ad personalization default is only logged in this method.
        val adPersonalization = config.R1("google_analytics_default_allow_ad_personalization_signals", true)
        if (adPersonalization != uninitialized) {
            g0_2.f(log)
            log.N.c(adPersonalization, "Default ad personalization consent from Manifest")
        }
        val adUserData = config.R1("google_analytics_default_allow_ad_user_data", true)
        val owner = frontend.a_3 as g0_2
        // A manifest ad_user_data value is applied with source -10 when -10 may replace the stored
        // DMA source. Otherwise, with an app id present and a stored DMA source of 0 or 30, an
        // empty -10 DMA setting is applied.
        if (adUserData != uninitialized && s0_2.h(-10, dmaSource)) {
            g0_2.d(frontend)
            val consentMap: EnumMap<r0_2, u0_2> = EnumMap(r0_2::class.java)
            consentMap[r0_2.AD_USER_DATA] = adUserData
            frontend.U1(n_2(consentMap, -10, null, null), true)
        } else if (!TextUtils.isEmpty(measurement.m().S1()) && (dmaSource == 0 || dmaSource == 30)) {
            g0_2.d(frontend)
            frontend.U1(n_2(null as Boolean?, -10, null as Boolean?, null as String?), true)
        } else {
            // Without an app id, init params may supply DMA settings with source 30. As with
            // storage consent, they apply only when at least one entry is set.
            if (TextUtils.isEmpty(measurement.m().S1()) && initParams != null) {
                val x2 = initParams.x
                if (x2 != null && s0_2.h(30, dmaSource)) {
                    val dmaSettings = n_2.a(30, x2)
                    var anySet = false
                    for (value in dmaSettings.e.values) {
                        if (value != u0_2.UNINITIALIZED) {
                            anySet = true
                            break
                        }
                    }
                    if (anySet) {
                        g0_2.d(frontend)
                        frontend.U1(dmaSettings, true)
                    }
                }
            }
            if (TextUtils.isEmpty(measurement.m().S1()) && initParams != null) {
                val x3 = initParams.x
                // allow_personalized_ads is set from init params only when prefs.N holds no value
                // yet and n_2.c returns a non-null answer.
                if (x3 != null && prefs.N.get() == null) {
                    val allowAds = n_2.c(x3)
                    if (allowAds != null) {
                        g0_2.d(frontend)
                        val valueOf = allowAds.toString()
                        val currentTimeMillis = System.currentTimeMillis()
                        frontend.e2(initParams.g, "allow_personalized_ads", valueOf, false, currentTimeMillis)
                    }
                }
            }
        }
        // A missing google_analytics_tcf_data_enabled value counts as enabled.
        val tcfEnabled = config.T1("google_analytics_tcf_data_enabled")
        if (tcfEnabled == null || tcfEnabled) {
            g0_2.f(log)
            log.M.d("TCF client enabled.")
            g0_2.d(frontend)
            frontend.J1()
            frontend.s().M.d("Register tcfPrefChangeListener.")
            // The listener pair is created once per frontend. Registration on the R1() prefs is
            // repeated each time this branch runs.
            if (frontend.T == null) {
                frontend.U = E0_2(frontend, owner, 1)
                val listener = D0_2()
                listener.a = frontend
                frontend.T = listener
            }
            frontend.F1().R1().registerOnSharedPreferenceChangeListener(frontend.T)
            g0_2.d(frontend)
            frontend.k2()
        }
        val firstOpen = prefs.x
        // The first open time is written only while it is still 0, using h0.
        if (firstOpen.get() == 0L) {
            g0_2.f(log)
            log.N.c(h0, "Persisting first open")
            firstOpen.set(h0)
        }
        g0_2.d(frontend)
        val consentState = frontend.Q
        // statePrefs.X is cleared only when both c() and d() hold on the consent state.
        if (consentState.c() && consentState.d()) {
            val statePrefs = consentState.a.y
            g0_2.c(statePrefs)
            statePrefs.X.set(null)
        }

        // If h() is false, collection does not start. When g() is true in that case, missing
        // permissions and components are logged together with the upload-disabled message.
        if (!measurement.h()) {
            if (measurement.g()) {
                g0_2.c(utils)
                if (!utils.M2("android.permission.INTERNET")) {
                    g0_2.f(log)
                    log.r.d("App is missing INTERNET permission")
                }
                if (!utils.M2("android.permission.ACCESS_NETWORK_STATE")) {
                    g0_2.f(log)
                    log.r.d("App is missing ACCESS_NETWORK_STATE permission")
                }
                val appCtx = measurement.a
                // Receiver and service registration are checked only for apps that are not instant
                // apps and only when config.Y1() is false.
                if (!PackageWrapper.of(appCtx).isCallerInstantApp() && !config.Y1()) {
                    if (!t1_2.r2(appCtx)) {
                        g0_2.f(log)
                        log.r.d("AppMeasurementReceiver not registered/enabled")
                    }
                    if (!t1_2.J2(appCtx)) {
                        g0_2.f(log)
                        log.r.d("AppMeasurementService not registered/enabled")
                    }
                }
                g0_2.f(log)
                log.r.d("Uploading is not possible. App measurement disabled")
            }
        } else {
            // Reconciliation runs only when a GMP app id or an admob app id exists.
            val noGmpAppId = TextUtils.isEmpty(measurement.m().S1())
            val instanceIdPref = prefs.y
            var hasAppId = true
            if (noGmpAppId) {
                val ident = measurement.m()
                ident.O1()
                if (TextUtils.isEmpty(ident.M)) {
                    hasAppId = false
                }
            }
            if (hasAppId) {
                measurement.q()
                val gmpAppId = measurement.m().S1()
                prefs.J1()
                val storedGmpAppId = prefs.S1().getString("gmp_app_id", null)
                val ident = measurement.m()
                ident.O1()
                val currentAdmobAppId = ident.M
                prefs.J1()
                // When x2 reports an id change, every stored pref is cleared except
                // measurement_enabled. Data is reset through n().T1(), U.X1() and U.W1(), first
                // open is set to h0 again, and the instance id is cleared.
                if (t1_2.x2(gmpAppId, storedGmpAppId, currentAdmobAppId, prefs.S1().getString("admob_app_id", null))) {
                    g0_2.f(log)
                    log.L.d("Rechecking which service to use due to a GMP App Id change")
                    prefs.J1()
                    prefs.J1()
                    // measurement_enabled is read before clear() so that a stored choice survives.
                    // An absent key stays absent.
                    val measurementEnabled: Boolean? = if (prefs.S1().contains("measurement_enabled")) {
                        prefs.S1().getBoolean("measurement_enabled", true)
                    } else {
                        null
                    }
                    val edit2 = prefs.S1().edit()
                    edit2.clear()
                    edit2.apply()
                    if (measurementEnabled != null) {
                        prefs.J1()
                        val edit3 = prefs.S1().edit()
                        edit3.putBoolean("measurement_enabled", measurementEnabled)
                        edit3.apply()
                    }
                    measurement.n().T1()
                    measurement.U.X1()
                    measurement.U.W1()
                    firstOpen.set(h0)
                    instanceIdPref.set(null)
                }
                // The current ids are saved on every start, so the next start compares against
                // them.
                val newGmpAppId = measurement.m().S1()
                prefs.J1()
                val edit4 = prefs.S1().edit()
                edit4.putString("gmp_app_id", newGmpAppId)
                edit4.apply()
                val ident2 = measurement.m()
                ident2.O1()
                val newAdmobAppId = ident2.M
                prefs.J1()
                val edit5 = prefs.S1().edit()
                edit5.putString("admob_app_id", newAdmobAppId)
                edit5.apply()
            }
            // Without analytics storage consent the instance id is cleared before it is handed to
            // the frontend.
            if (!prefs.U1().i(r0_2.ANALYTICS_STORAGE)) {
                instanceIdPref.set(null)
            }
            g0_2.d(frontend)
            frontend.o2(instanceIdPref.get())
            g0_2.c(utils)
            var remoteConfigPresent = false
            // The remote config library is detected by loading its class through the app's class
            // loader. ClassNotFoundException just means the library is absent.
            try {
                (utils.a_3 as g0_2).a.classLoader.loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig")
                remoteConfigPresent = true
            } catch (e7: ClassNotFoundException) {
            }
            // Active rollouts stored while that library was present are cleared once it is gone.
            if (!remoteConfigPresent) {
                val rollouts = prefs.W
                if (!TextUtils.isEmpty(rollouts.get())) {
                    g0_2.f(log)
                    log.H.d("Remote config removed with active feature rollouts")
                    rollouts.set(null)
                }
            }
            // Collection can start only when a GMP app id or an admob app id exists.
            var canStart = true
            if (TextUtils.isEmpty(measurement.m().S1())) {
                val ident = measurement.m()
                ident.O1()
                if (TextUtils.isEmpty(ident.M)) {
                    canStart = false
                }
            }
            if (canStart) {
                val collectionEnabled: Boolean = measurement.g()
                val sharedPreferences = prefs.c
                // deferred_analytics_collection is written only when it is not stored yet and the
                // firebase_analytics_collection_deactivated flag is not true. Q1 receives the
                // inverse of the current enabled state.
                if (sharedPreferences == null || !sharedPreferences.contains("deferred_analytics_collection")) {
                    val deactivated = config.T1("firebase_analytics_collection_deactivated")
                    if (!(deactivated != null && deactivated)) {
                        prefs.Q1(!collectionEnabled)
                    }
                }
                if (collectionEnabled) {
                    g0_2.d(frontend)
                    frontend.h2()
                }
                val sessions = measurement.K
                g0_2.d(sessions)
                // Session handling starts before the service receives its first IndexedTask.
                sessions.g.start()
                measurement.p().U1(AtomicReference())
                val service = measurement.p()
                val defaultParams = prefs.Z.get()
                service.J1()
                service.O1()
                val appInfo = service.d2(false)
                // Hands the service an IndexedTask with id 15, carrying the app info from
                // d2(false) and the value read from prefs.Z.
                service.T1(IndexedTask(15, service, appInfo, defaultParams, false))
            }
        }
        l4_2.a()
        // Same flag and T2() check as the receiver registration above. When it passes, j0_2(0)
        // bound to the frontend runs on a new plain Thread.
        if (config.V1(null, u_2.H0)) {
            g0_2.c(utils)
            utils.J1()
            if (utils.T2() == 1L) {
                g0_2.d(frontend)
                val task = j0_2(0)
                task.b = frontend
                Thread(task).start()
            }
        }
        // prefs.P is set to true only at the very end, after every earlier step has finished
        // without throwing.
        prefs.P.set(true)
    }
}
