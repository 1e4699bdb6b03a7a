/*
 * Implements one MultiCallback type that serves as many single-method callbacks: media playback
 * events, cues, cast state, codec scoring, session commands and messaging tasks. Each instance
 * holds a captured payload and an integer variant. The interface method a caller invokes picks the
 * job, and within onComplete, apply, accept and invoke the variant picks the branch. Most branches
 * cast payload and the argument to the types that branch needs, so a non-null payload of the wrong
 * type fails with a ClassCastException only when the method runs. The secondary constructors fix
 * the variant and drop their extra arguments.
 */
package app.messaging

import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.Surface
import androidx.media3.common.N_2
import androidx.media3.common.PlaybackException
import androidx.media3.common.Q_2
import androidx.media3.common.T_2
import androidx.media3.common.V_2
import androidx.media3.common.f_2
import androidx.media3.common.m0_2
import androidx.media3.common.s_2
import androidx.media3.exoplayer.e_2
import androidx.media3.exoplayer.u_2
import androidx.media3.exoplayer.x_2
import app.analytics.AnalyticsEventTime
import app.player.events.PlayerListener
import app.cast.CastManager
import app.cast.model.CastState
import app.check.Checks
import app.codec.CodecInfo
import app.codec.CodecMimeTypes
import app.codec.Scorer
import app.collect.ListUtils
import app.cues.CueEntry
import app.cues.CueSink
import app.cues.TimedCues
import app.listeners.StateListener
import app.mapping.Mapper
import app.media.util.ListenerEvent
import app.media.util.ValueConsumer
import app.observe.ObserverRegistration
import app.playback.PlaybackTarget
import app.playback.PlaybackTargetConfig
import app.push.IntentTasks
import app.push.PendingRequest
import app.result.StepResult
import app.session.CommandResult
import app.session.ControllerCallback
import app.session.ControllerRecord
import app.session.ControllerTask
import app.session.PlayerTask
import app.session.SessionBinder
import app.session.SessionCore
import app.session.SessionTask
import app.session.WrappedPlayer
import app.sessions.EventGDTLogger
import app.sessions.SessionEvent
import app.sessions.SessionEvents
import app.snapshot.ApplyObservers
import app.subtitles.SubtitleGroup
import app.taskutil.TaskUtils
import app.tasks.CompletionListener
import app.tasks.PendingTask
import app.tasks.PendingTaskImpl
import app.tasks.SuccessHandler
import app.tasks.TaskContinuation
import com.caverock.androidsvg.Q0_2
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.common.collect.G_2
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.ScheduledFuture

/**
 * One callback type for many uses; [variant] selects the behavior and [payload] holds the captured value.
 */
class MultiCallback(@JvmField val payload: Any?, @JvmField val variant: Int) :
    ObserverRegistration,
    ValueConsumer,
    StateListener,
    TaskContinuation,
    CompletionListener,
    ListenerEvent,
    SessionTask,
    ControllerTask,
    PlayerTask,
    SuccessHandler,
    Mapper,
    Scorer {

    /**
     * Stores the event time as payload with variant 11, which invoke delivers to
     * PlayerListener.onEvent.
     */
    constructor(eventTime: AnalyticsEventTime, ignored: Int) : this(eventTime as Any?, 11)

    /**
     * The event time is not kept; only payload and variant are stored.
     */
    constructor(eventTime: AnalyticsEventTime, payload: Any?, variant: Int) : this(payload, variant)

    /**
     * The config is not kept; the target becomes the payload with variant 21.
     */
    constructor(target: PlaybackTarget, config: PlaybackTargetConfig) : this(target, 21)

    /**
     * Stores the observer as payload with variant 10; dispose later removes that same payload from
     * ApplyObservers.observers.
     */
    constructor(observer: Function2<*, *, *>) : this(observer, 10)

    /**
     * Variant 6 finishes the captured Intent, and variant 7 completes the request's completion
     * with null. Any other variant cancels payload as a ScheduledFuture without interrupting a
     * running task. The finished task itself is never read.
     */
    override fun onComplete(task: PendingTask) {
        when (variant) {
            6 -> IntentTasks.finish(payload as Intent?)
            7 -> (payload as PendingRequest).completion.complete(null)
            else -> (payload as ScheduledFuture<*>).cancel(false)
        }
    }

    /**
     * Ignores the success value and returns a task that already holds the captured StepResult.
     */
    override fun onSuccess(value: Any?): PendingTaskImpl {
        return TaskUtils.forValue(payload as StepResult?)
    }

    /**
     * Maps the raw integer through CastState.fromInt and sets it on the cast manager's view model,
     * so observers of castState see the new state.
     */
    override fun onStateChanged(state: Int) {
        val viewModel = (payload as CastManager).viewModel
        val newState = CastState.fromInt(state)
        viewModel.castState.value = newState
    }

    /**
     * Returns 1 only when two things hold: the codec's MIME type equals either the format's m
     * value or CodecMimeTypes.alternativeMimeType(format), and the codec reports the format
     * supported with false as the second argument. Otherwise it returns 0.
     */
    override fun score(value: Any?): Int {
        val codecInfo = value as CodecInfo
        val format = payload as s_2
        val mimeType = format.m
        val codecMimeType = codecInfo.mimeType
        val mimeTypeMatches =
            codecMimeType == mimeType || codecMimeType == CodecMimeTypes.alternativeMimeType(format)
        return if (mimeTypeMatches && codecInfo.isFormatSupported(format, false)) 1 else 0
    }

    /**
     * Variant 0 returns the chunk unchanged after casting payload to ChunkSink. Every other
     * variant encodes a SessionEvent with SESSION_EVENT_ENCODER, logs its type and returns the
     * encoding as bytes.
     */
    override fun apply(value: Any?): Any? {
        when (variant) {
            0 -> {
                val chunk = value as Chunk?
                payload as ChunkSink
                return chunk
            }

            else -> {
                val event = value as SessionEvent
                payload as EventGDTLogger
                val encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
                Log.d("EventGDTLogger", "Session Event Type: " + event.eventType.name)
                return encoded.toByteArray()
            }
        }
    }

    /**
     * Hands the player to the captured consumer; the controller argument is not used.
     */
    override fun runOnPlayer(player: WrappedPlayer, controller: ControllerRecord) {
        (payload as ValueConsumer).accept(player)
    }

    /**
     * Forwards the captured value to the controller callback under the given sequence number; a
     * RemoteException from the callback propagates to the caller.
     */
    @Throws(RemoteException::class)
    override fun sendTo(callback: ControllerCallback, seq: Int) {
        callback.onUpdate(seq, payload as T_2?)
    }

    override fun accept(value: Any?) {
        when (variant) {
            1 -> {
                val entry = value as CueEntry
                val sink = payload as CueSink
                val timedCues = TimedCues(entry.timeUs, ListUtils.combine(entry.content, entry.extra))
                sink.pending.add(timedCues)
                val startTimeUs = sink.startTimeUs
                // The timed cues are always queued in pending. They go to output only when
                // startTimeUs is -9223372036854775807 or the entry is not earlier than it. For
                // example, startTimeUs 5000 with timeUs 4000 is queued but not output.
                if (startTimeUs == -9223372036854775807L || entry.timeUs >= startTimeUs) {
                    sink.output(timedCues)
                }
            }

            2 -> {
                val entry = value as CueEntry?
                (payload as G_2).a(entry)
            }

            16 -> {
                val wrapped = value as WrappedPlayer
                val params = payload as Q_2?
                wrapped.checkThread()
                wrapped.player.m0(params)
            }

            else -> {
                val wrapped = value as WrappedPlayer
                val surface = payload as Surface?
                wrapped.checkThread()
                val player: x_2 = wrapped.player
                player.v0()
                player.g0()
                player.n0(surface)
                // v0, g0 and n0 run in that order, then a0 gets 0 for both arguments when the
                // surface is null and -1 otherwise.
                val size = if (surface == null) 0 else -1
                player.a0(size, size)
            }
        }
    }

    /**
     * Removes the captured observer under ApplyObservers.lock by building a new collection and
     * replacing the shared reference. Code already holding the old collection keeps seeing it
     * unchanged.
     */
    override fun dispose() {
        val observer = payload
        synchronized(ApplyObservers.lock) {
            ApplyObservers.observers = ApplyObservers.observers - observer
        }
    }

    /**
     * Reads a finished task's result as a Bundle and returns its registration_id value, falling
     * back to its unregistered value; every other outcome ends in an exception.
     */
    @Throws(IOException::class)
    override fun then(task: PendingTask): Any? {
        payload as Q0_2
        val taskImpl = task as PendingTaskImpl
        // Task state is read under the task's lock. An incomplete task fails checkState, a
        // canceled one throws CancellationException, an IOException is rethrown as is, and any
        // other exception is wrapped in RuntimeExecutionException.
        val result = synchronized(taskImpl.lock) {
            Checks.checkState("Task is not yet complete", taskImpl.complete)
            if (taskImpl.canceled) {
                throw CancellationException("Task is already canceled.")
            }
            if (IOException::class.java.isInstance(taskImpl.exception)) {
                throw IOException::class.java.cast(taskImpl.exception)
            }
            val exception = taskImpl.exception
            if (exception != null) {
                throw RuntimeExecutionException(exception)
            }
            taskImpl.result
        }
        val bundle = result as Bundle?
        if (bundle == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        var string = bundle.getString("registration_id")
        if (string == null) {
            string = bundle.getString("unregistered")
            if (string == null) {
                val error = bundle.getString("error")
                // An error of RST becomes INSTANCE_ID_RESET, and any other error string becomes
                // the IOException message. A bundle with none of the three keys is logged with a
                // stack trace and then fails as SERVICE_NOT_AVAILABLE.
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return string
    }

    /**
     * If the session is not released, this runs the captured PlayerTask on the session's wrapped
     * player, then sends CommandResult(0) to the controller for seq. On a released session nothing
     * runs and nothing is sent. The same x_2.b value is returned either way.
     */
    override fun runForController(session: SessionCore, controller: ControllerRecord, seq: Int): Any? {
        if (!session.isReleased()) {
            val player = session.wrappedPlayer
            (payload as PlayerTask).runOnPlayer(player, controller)
            SessionBinder.sendResult(controller, seq, CommandResult(0))
        }
        return com.google.common.util.concurrent.x_2.b
    }

    /**
     * Variants 11 to 13 deliver payload to a PlayerListener method, and 24 to 28 call a matching
     * method on V_2. Variant 27 passes payload's a.M instead of payload itself. Any other variant
     * passes payload as a list to t.
     */
    override fun invoke(value: Any?) {
        when (variant) {
            11 -> (value as PlayerListener).onEvent(payload as AnalyticsEventTime?)
            12 -> (value as PlayerListener).onPlayerError(payload as PlaybackException?)
            13 -> (value as PlayerListener).onCounters(payload as e_2?)
            24 -> (value as V_2).D(payload as f_2?)
            25 -> (value as V_2).i(payload as m0_2?)
            26 -> (value as V_2).u(payload as SubtitleGroup?)
            27 -> (value as V_2).f((payload as u_2).a.M)
            28 -> (value as V_2).k(payload as N_2?)
            else -> (value as V_2).t(payload as List<*>?)
        }
    }
}
