package app.task;

import app.tasks.ServiceTask;

import G9.AppScope;
import app.scope.PendingContinuation;

import app.session.PlaybackSession;

import app.route.MediaRouteRequest;

import android.animation.ValueAnimator;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.media.session.u_2;
import android.view.View;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.internal.zzap;
import com.google.android.gms.internal.cast.E2_2;
import com.google.android.gms.internal.cast.F0_2;
import com.google.android.gms.internal.cast.K0_2;
import com.google.android.gms.internal.cast.L0_2;
import com.google.android.gms.internal.cast.n1_2;
import com.google.android.gms.internal.cast.p3_2;
import com.google.android.gms.internal.cast.q0_2;
import com.google.android.gms.internal.cast.s0_2;
import com.google.android.gms.internal.cast.t0_2;
import com.google.android.gms.internal.cast.v0_2;
import com.google.android.gms.internal.gtm.zzpw;
import com.google.android.gms.internal.measurement.V_2;
import com.google.android.gms.measurement.internal.A0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.F_2;
import com.google.android.gms.measurement.internal.P0_2;
import com.google.android.gms.measurement.internal.g0_2;
import com.google.android.gms.measurement.internal.m1_2;
import com.google.android.gms.measurement.internal.o1_2;
import com.google.android.gms.measurement.internal.t1_2;

import app.insets.InsetsAnimation;
import app.insets.InsetsAnimator;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import app.async.MainExecutors;
import app.async.PendingTask;
import app.async.ResultSource;
import app.asyncutil.TaskFactory;
import app.base.Component;
import app.castanalytics.SessionAnalytics;
import app.castlog.CastLogger;
import app.castmodel.LoadRequest;
import app.castmodel.PlaybackStatus;
import app.castmodel.QueueData;
import app.castmodel.TransferState;
import app.channels.db.DbLogDao;
import app.clock.WallClock;
import app.common.Holder;
import app.concurrent.ResultCompleter;
import app.container.ContainerLoader;
import app.context.ExecutionContext;
import app.context.InterceptorKey;
import app.events.TransferEvent;
import app.handler.MainThreadExecutor;
import app.json.JsonMap;
import app.json.PacketBuilder;
import app.menu.CascadingPopup;
import app.menu.MenuEntry;
import app.menu.MenuLevel;
import app.menu.MenuModel;
import app.menuhover.HoverHandler;
import app.metrics.SessionEvent;
import app.parser.Packet;
import app.playservices.AvailabilityChecker;
import app.resource.ResourceSpec;
import app.room.TransactionBody;
import app.room.TransactionRunner;
import app.utils.AppContextHolder;
import app.messaging.ui.AnimationBounds;
import app.messaging.ui.HttpReader;
import cast.notification.MediaSessionClient;
import no.midedex.database.Database_Impl;

/**
 * A Runnable whose behaviour is picked by kind; the four Object slots mean different things per
 * kind, and each case casts them, so a slot of the wrong type fails with ClassCastException only
 * when run.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object owner;

    /**
     * Stores the slots as given; the caller must match the casts that the chosen kind's case
     * applies.
     */
    public TaskRunnable(Object owner, Object first, Object second, Object third, int kind) {
        this.kind = kind;

        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 3 (network load): builds its own DbLogDao(20) as owner and rejects a null context
     * before storing anything.
     */
    public TaskRunnable(Context context, Holder container, ContainerLoader containerProvider) {
        this.kind = 3;
        DbLogDao urlBuilder = new DbLogDao(20);
        PlaybackSession.checkNotNull((Object) context);
        this.first = context;
        this.second = containerProvider;
        this.third = container;
        this.owner = urlBuilder;
    }

    // Each kind is a separate deferred task sharing the same four slots.
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    // The event name goes in first, then each argument in order; null args sends
                    // the name alone.
                    PacketBuilder parser = new PacketBuilder();
                    parser.put((String) this.first);
                    Object[] args = (Object[]) this.second;
                    if (args != null) {
                        for (Object arg : args) {
                            parser.put(arg);
                        }
                    }
                    Packet packet = new Packet(2, parser);
                    // The callback is stored under the current ackId before the counter moves, so
                    // the packet's ackId matches the map key; with ackId 5 the callback is filed
                    // under 5, the packet carries 5, and the next emit gets 6.
                    if ((AckCallback) this.third != null) {
                        SocketClient.logger.fine(String.format("emitting packet with ack id %d", new Object[]{Integer.valueOf(((SocketClient) this.owner).ackId)}));
                        SocketClient socket = (SocketClient) this.owner;
                        socket.acks.put(socket.ackId, (AckCallback) this.third);
                        packet.ackId = ((SocketClient) this.owner).ackId++;
                    }
                    // While disconnected the packet is queued rather than dropped.
                    if (((SocketClient) this.owner).connected) {
                        ((SocketClient) this.owner).send(packet);
                    } else {
                        ((SocketClient) this.owner).queue.add(packet);
                    }
                    return;
                }
            case 1:
                {
                    com.google.android.gms.internal.cast.t_2 session = ((com.google.android.gms.internal.cast.n_2) this.first).a;
                    session.getClass();
                    Set<q0_2> callbacks = session.b;
                    // Every early exit completes with null so whoever awaits the completer is
                    // never left waiting.
                    boolean empty = new HashSet<>(callbacks).isEmpty();
                    CastLogger logger = com.google.android.gms.internal.cast.t_2.i;
                    ResultCompleter completer = (ResultCompleter) this.owner;
                    TransferState state = null;
                    if (empty) {
                        logger.debug("No need to prepare transfer without any callback");
                        completer.complete(null);
                    } else {
                        int playbackType = ((MediaRouteRequest) this.second).playbackType;
                        int type = 1;
                        // Only a source with playbackType 1 is prepared; any other value completes
                        // with null.
                        if (playbackType != 1) {
                            logger.debug("No need to prepare transfer when transferring from local");
                            completer.complete(null);
                        } else {
                            MediaSessionClient client = session.a();
                            if (client != null && client.hasMediaSession()) {
                                logger.debug("Prepare route transfer for changing endpoint");
                                MediaRouteRequest target = (MediaRouteRequest) this.third;
                                // Transfer type: target playbackType 0 keeps 1 and records a
                                // metric, no CastDevice in the extras gives 3, otherwise 2.
                                if (target.playbackType == 0) {
                                    n1_2.a(v0_2.CAST_TRANSFER_TO_LOCAL_USED);
                                } else if (CastDevice.d(target.extras) == null) {
                                    type = 3;
                                } else {
                                    type = 2;
                                }
                                // Type and completer are stored on the session before callbacks
                                // run, because each callback reads session.e.
                                session.e = type;
                                session.g = completer;
                                logger.debug("notify transferring with type = %d", type);
                                // Iterates a copy so a callback that changes the set does not
                                // break the loop.
                                for (q0_2 callback : new HashSet<>(callbacks)) {
                                    int transferType = session.e;
                                    switch (callback.a) {
                                        case 0:
                                            {
                                                s0_2.j.debug("onTransferring with type = %d", transferType);
                                                s0_2 castListener = (s0_2) callback.b;
                                                castListener.i = true;
                                                castListener.c();
                                                t0_2 sessionInfo = castListener.g;
                                                K0_2 builder = castListener.c.b(sessionInfo);
                                                E2_2 details = F0_2.o(builder.d());
                                                details.c();
                                                F0_2.z((F0_2) details.b, transferType);
                                                builder.e((F0_2) details.a());
                                                L0_2 message = (L0_2) builder.a();
                                                castListener.a.a(message, 230);
                                                continue;
                                            }
                                        default:
                                            {
                                                SessionEvent event = new SessionEvent(10, 15);
                                                SessionAnalytics analytics = (SessionAnalytics) callback.b;
                                                event.enabled = ((com.google.android.gms.internal.cast.d_2) analytics.castContext).g == 2;
                                                SessionAnalytics.report(analytics, new com.google.android.gms.internal.cast.B_2(event));
                                                p3_2 tracker = analytics.getTracker();
                                                TransferEvent transferEvent = new TransferEvent(transferType);
                                                com.google.android.gms.internal.cast.b_2 entry = new com.google.android.gms.internal.cast.b_2(transferEvent);
                                                entry.c = tracker.h;
                                                tracker.c.add(entry);
                                                continue;
                                            }
                                    }
                                }
                                session.h = null;
                                // Everything from here touches the session client and its
                                // listeners, so it must run on the main thread.
                                PlaybackSession.checkMainThread("Must be called from the main thread.");
                                PendingTask task;
                                // A disconnected client yields an already failed task, which still
                                // reaches the listeners below.
                                if (!client.isConnected()) {
                                    task = TaskFactory.failed(new zzap());
                                } else {
                                    // A fresh ResultSource per call, so an earlier result cannot
                                    // satisfy this transfer.
                                    client.stateSource = new ResultSource();
                                    Object[] noArgs = new Object[0];
                                    MediaSessionClient.LOG.debug("create SessionState with cached mediaInfo and mediaStatus", noArgs);
                                    MediaInfo mediaInfo = client.getMediaInfo();
                                    PlaybackStatus status = client.getMediaStatus();
                                    // State is built only when both media info and status are
                                    // cached; otherwise the task fails with zzap.
                                    if (mediaInfo != null && status != null) {
                                        Boolean autoplay = Boolean.TRUE;
                                        long position = client.getStreamPosition();
                                        QueueData queueData = status.queueData;
                                        double playbackRate = status.playbackRate;
                                        // Rate must lie in [0.5, 2.0]; 2.5 throws
                                        // IllegalArgumentException, which is unchecked and leaves
                                        // run() uncaught.
                                        if (Double.compare(playbackRate, 2.0) > 0 || Double.compare(playbackRate, 0.5) < 0) {
                                            throw new IllegalArgumentException("playbackRate must be between PLAYBACK_RATE_MIN and PLAYBACK_RATE_MAX");
                                        }
                                        long[] activeTrackIds = status.activeTrackIds;
                                        JsonMap customData = status.customData;
                                        // Resumes at the current stream position with autoplay on,
                                        // carrying queue, tracks and custom data over.
                                        LoadRequest request = new LoadRequest(mediaInfo, queueData, autoplay, position, playbackRate, activeTrackIds, customData, null, null, null, null, 0L);
                                        state = new TransferState(request, null);
                                    }
                                    if (state != null) {
                                        client.stateSource.setResult(state);
                                    } else {
                                        client.stateSource.setException(new zzap());
                                    }
                                    task = client.stateSource.task;
                                }
                                com.google.android.gms.internal.cast.r_2 completionListener = new com.google.android.gms.internal.cast.r_2(session);
                                task.getClass();
                                MainThreadExecutor executor = MainExecutors.MAIN;
                                // Success and failure both go to an r_2 on the session, delivered
                                // on the main executor.
                                task.addSuccessListener(executor, completionListener);
                                task.addFailureListener(executor, new com.google.android.gms.internal.cast.r_2(session));
                                Handler handler = session.c;
                                PlaybackSession.checkNotNull(handler);
                                com.google.android.gms.internal.cast.s_2 timeout = session.d;
                                PlaybackSession.checkNotNull(timeout);
                                // The session's timeout runnable fires after 10000 ms (10 s) on
                                // the same handler, whether or not the task has finished.
                                handler.postDelayed(timeout, 10000L);
                            } else {
                                logger.debug("No need to prepare transfer when there is no media session");
                                completer.complete(null);
                            }
                        }
                    }
                    return;
                }
            case 2:
                {
                    u_2 store = (u_2) this.owner;
                    store.getClass();
                    com.google.android.gms.internal.gtm.q0_2.E("Starting to load a default asset file from Disk.");
                    String str = (String) this.second;
                    ContainerLoader containerProvider = (ContainerLoader) this.third;
                    // A missing file name and an unreadable asset both report handleFailure(0, 2).
                    if (str == null) {
                        com.google.android.gms.internal.gtm.q0_2.E("Default asset file is not specified. Not proceeding with the loading");
                        containerProvider.handleFailure(0, 2);
                    } else {
                        try {
                            InputStream open = ((AppContextHolder) store.d).context.getAssets().open(str);
                            if (open != null) {
                                containerProvider.handleResponse(u_2.b0(open));
                            } else {
                                containerProvider.handleFailure(0, 2);
                            }
                        } catch (IOException e) {
                            com.google.android.gms.internal.gtm.q0_2.j("Default asset file not found. " + ((String) this.first) + ". Filename: " + str);
                            containerProvider.handleFailure(0, 2);
                        }
                    }
                    return;
                }
            case 3:
                {
                    Context context = (Context) this.first;
                    // checkPermission returns 0 for granted; INTERNET is checked first, then
                    // ACCESS_NETWORK_STATE.
                    int granted = context.getPackageManager().checkPermission("android.permission.INTERNET", context.getPackageName())
                            == 0 ? 1 : 0;
                    ContainerLoader containerProvider2 = (ContainerLoader) this.second;
                    if (granted == 0) {
                        com.google.android.gms.internal.gtm.q0_2.j("Missing android.permission.INTERNET. Please add the following declaration to your AndroidManifest.xml: <uses-permission android:name=\"android.permission.INTERNET\" />");
                    } else if (context.getPackageManager()
                            .checkPermission("android.permission.ACCESS_NETWORK_STATE", context.getPackageName()) == 0) {
                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity"))
                                .getActiveNetworkInfo();
                        // Missing permission, no active network, or a disconnected one all fall
                        // through to handleFailure(0, 0).
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                            com.google.android.gms.internal.gtm.q0_2.E("Starting to load resource from Network.");
                            HttpReader httpReader = new HttpReader();
                            InputStream stream = null;
                            httpReader.connection = null;
                            // The finally closes the reader on every path, including the early
                            // returns from the catches.
                            try {
                                DbLogDao urlBuilder = (DbLogDao) this.owner;
                                ResourceSpec spec = (ResourceSpec) ((Holder) this.third).value;
                                urlBuilder.getClass();
                                String url = DbLogDao.buildUrl(spec);
                                com.google.android.gms.internal.gtm.q0_2.E("Loading resource from " + url);
                                // FileNotFoundException extends IOException, so it must be caught
                                // before the general IOException; codes: not found 2, zzpw 3,
                                // other I/O 1.
                                try {
                                    stream = httpReader.openStream(url);
                                } catch (FileNotFoundException e2) {
                                    com.google.android.gms.internal.gtm.q0_2.j("NetworkLoader: No data was retrieved from the given url: " + url);
                                    containerProvider2.handleFailure(2, 0);
                                    return;
                                } catch (zzpw e3) {
                                    com.google.android.gms.internal.gtm.q0_2.j("NetworkLoader: Error when loading resource for url: " + url);
                                    containerProvider2.handleFailure(3, 0);
                                    return;
                                } catch (IOException e4) {
                                    com.google.android.gms.internal.gtm.q0_2.q("NetworkLoader: Error when loading resource from url: " + url + " " + e4.getMessage(), e4);
                                    containerProvider2.handleFailure(1, 0);
                                    return;
                                }
                                try {
                                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                    byte[] buffer = new byte[1024];
                                    // Reads 1024-byte chunks until -1; 2500 bytes arrive as 1024,
                                    // 1024, 452.
                                    while (true) {
                                        int read = stream.read(buffer, 0, 1024);
                                        if (read == -1) {
                                            break;
                                        }
                                        byteArrayOutputStream.write(buffer, 0, read);
                                    }
                                    containerProvider2.handleResponse(byteArrayOutputStream.toByteArray());
                                    return;
                                } catch (IOException e5) {
                                    com.google.android.gms.internal.gtm.q0_2.q("NetworkLoader: Error when parsing downloaded resources from url: " + url + " " + e5.getMessage(), e5);
                                    // A failure while reading the body reports 2, the same code as
                                    // not found.
                                    containerProvider2.handleFailure(2, 0);
                                }
                            } finally {
                                httpReader.close();
                            }
                            return;
                        }
                        com.google.android.gms.internal.gtm.q0_2.I("No network connectivity - Offline");
                    } else {
                        com.google.android.gms.internal.gtm.q0_2.j("Missing android.permission.ACCESS_NETWORK_STATE. Please add the following declaration to your AndroidManifest.xml: <uses-permission android:name=\"android.permission.ACCESS_NETWORK_STATE\" />");
                    }
                    containerProvider2.handleFailure(0, 0);
                    return;
                }
            case 4:
                {
                    P0_2 measurement = androidx.compose.runtime.l.f(((AppMeasurementDynamiteService) this.owner).d);
                    Component component = measurement.H1();
                    // Any nonzero availability result answers the request with an empty byte
                    // array, so the caller still gets a reply.
                    int availability = AvailabilityChecker.INSTANCE.check(((g0_2) component.scope).a, 12451000);
                    V_2 request = (V_2) this.second;
                    if (availability != 0) {
                        measurement.s().H.d("Not bundling data. Service unavailable or out of date");
                        measurement.H1().k2(request, new byte[0]);
                    } else {
                        com.google.android.gms.measurement.internal.t_2 event = (com.google.android.gms.measurement.internal.t_2) this.third;
                        String appId = (String) this.first;
                        // appId is a String, so the more specific (owner, second, String first,
                        // third, kind) constructor is chosen, placing event in second and appId in
                        // first as case 8 expects.
                        measurement.T1(new TaskRunnable(measurement, event, appId, request, 8));
                    }
                    return;
                }
            case 5:
                {
                    P0_2 measurement = androidx.compose.runtime.l.f((g0_2) ((A0_2) this.owner).a_3);
                    o1_2 appInfo = measurement.d2(false);
                    AtomicReference result = (AtomicReference) this.second;
                    String appId = (String) this.first;
                    String origin = (String) this.third;
                    // App info is captured here, before the ServiceTask is scheduled.
                    measurement.T1(new ServiceTask(measurement, result, appId, origin, appInfo, 2));
                    return;
                }
            case 6:
                {
                    P0_2 measurement = androidx.compose.runtime.l.f(((AppMeasurementDynamiteService) this.owner).d);
                    o1_2 appInfo = measurement.d2(false);
                    String origin = (String) this.third;
                    V_2 request = (V_2) this.second;
                    String appId = (String) this.first;
                    measurement.T1(new ServiceTask(measurement, appId, origin, appInfo, request, 3));
                    return;
                }
            case 7:
                {
                    AtomicReference lock = (AtomicReference) this.first;
                    // notify() needs the monitor, which this block holds; the finally wakes a
                    // waiter on every path, and the reference keeps its old value when the service
                    // is absent or throws.
                    synchronized (lock) {
                        try {
                            P0_2 measurement = (P0_2) this.owner;
                            F_2 service = measurement.d;
                            if (service != null) {
                                o1_2 appInfo = (o1_2) this.second;
                                ((AtomicReference) this.first).set(service.x((Bundle) this.third, appInfo));
                                ((P0_2) this.owner).c2();
                            } else {
                                measurement.s().r.d("Failed to get trigger URIs; not connected to service");
                            }
                        } catch (RemoteException e6) {
                            ((P0_2) this.owner).s().r.c(e6, "Failed to get trigger URIs; remote exception");
                        } finally {
                            ((AtomicReference) this.first).notify();
                        }
                    }
                    return;
                }
            case 8:
                {
                    V_2 request = (V_2) this.third;
                    P0_2 measurement = (P0_2) this.owner;
                    byte[] bundled = null;
                    // k2 runs on every path: normally after the try, or in the catch before
                    // rethrowing; bundled stays null when no service is connected or the call
                    // throws RemoteException.
                    try {
                        try {
                            F_2 service = measurement.d;
                            if (service != null) {
                                bundled = service.U0((com.google.android.gms.measurement.internal.t_2) this.second, (String) this.first);
                                measurement.c2();
                            } else {
                                measurement.s().r.d("Discarding data. Failed to send event to service to bundle");
                            }
                        } catch (RemoteException e7) {
                            measurement.s().r.c(e7, "Failed to send event to the service to bundle");
                        }
                    } catch (Throwable th2) {
                        measurement.H1().k2(request, bundled);
                        throw th2;
                    }
                    measurement.H1().k2(request, bundled);
                    return;
                }
            case 9:
                {
                    Holder container = (Holder) this.owner;
                    t1_2 eventFactory = ((m1_2) container.value).d0();
                    m1_2 measurement = (m1_2) container.value;
                    ((WallClock) measurement.i()).getClass();
                    // The event is stamped with current wall-clock time and origin "auto".
                    long currentTimeMillis = System.currentTimeMillis();
                    com.google.android.gms.measurement.internal.t_2 event = eventFactory.X1((String) this.second, (Bundle) this.third,
                            "auto", currentTimeMillis, false);
                    PlaybackSession.checkNotNull(event);
                    measurement.r(event, (String) this.first);
                    return;
                }
            case 10:
                {
                    InsetsAnimation animation = (InsetsAnimation) this.second;
                    AnimationBounds bounds = (AnimationBounds) this.third;
                    // onStart is dispatched before the animator starts, so listeners see the start
                    // before any frame update.
                    InsetsAnimator.dispatchOnStart((View) this.first, animation, bounds);
                    ((ValueAnimator) this.owner).start();
                    return;
                }
            case 11:
                {
                    PendingContinuation continuation = (PendingContinuation) this.second;
                    try {
                        // The InterceptorKey element is removed from the context before blocking
                        // on the transaction.
                        ExecutionContext context = ((ExecutionContext) this.first).minusKey(InterceptorKey.KEY);
                        Database_Impl database = (Database_Impl) this.third;
                        TransactionBody body = (TransactionBody) this.owner;
                        AppScope.runBlocking(context, new TransactionRunner(database, continuation, body, null));
                    } catch (Throwable th3) {
                        // Any throwable cancels the continuation, so the suspended caller resumes
                        // with the error.
                        continuation.cancel(th3);
                    }
                    return;
                }
            default:
                {
                    MenuLevel level = (MenuLevel) this.first;
                    if (level != null) {
                        HoverHandler handler = (HoverHandler) this.owner;
                        ((CascadingPopup) handler.popup).closingImmediately = true;
                        level.menu.close(false);
                        ((CascadingPopup) handler.popup).closingImmediately = false;
                    }
                    MenuEntry item = (MenuEntry) this.second;
                    // Only an enabled item with a submenu is acted on.
                    if (item.isEnabled() && item.hasSubMenu()) {
                        ((MenuModel) this.third).performItemAction(item, null, 4);
                    }
                    return;
                }
        }
    }

    /**
     * Owner comes last here, unlike the first constructor; marker is not stored and only tells
     * this signature apart.
     */
    public TaskRunnable(Object first, Object second, Object third, Object owner, int kind, boolean marker) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.owner = owner;
    }

    /**
     * The String-typed first parameter makes this overload win over the Object one when the third
     * argument is a String.
     */
    public TaskRunnable(Object owner, Object second, String first, Object third, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.third = third;
        this.owner = owner;
    }

    /**
     * Kind 4: the measurement bundling request for an event and app id.
     */
    public TaskRunnable(AppMeasurementDynamiteService service, V_2 request, com.google.android.gms.measurement.internal.t_2 event, String appId) {
        this.kind = 4;
        this.second = request;
        this.third = event;
        this.first = appId;
        this.owner = service;
    }
}
