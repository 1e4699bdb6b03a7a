/*
 * Runs one of many small jobs chosen by kind, casting target and argument to the types that branch
 * needs. Guarded tasks, thread-priority setup and callable-to-completion bridging sit next to
 * crash-reporting, metadata, upload, work-processing and video-surface steps. Kinds 0 and 4 do the
 * same thing, and the two-argument constructor always produces kind 4. Any kind without its own
 * branch ends the job through JobInfoSchedulerService.
 */
package app.dispatch

import android.app.job.JobParameters
import android.graphics.SurfaceTexture
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.util.LongSparseArray
import android.view.Surface
import callbacks.IndexedRunnable
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import completion.Completable
import crash.CrashController
import crash.CrashCore
import delivery.DeliveryContext
import delivery.DeliveryRuntime
import executor.TaskGuard
import futures.CancelledMarker
import futures.ResultFuture
import futures.SettableResult
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicMarkableReference
import launch.WorkLauncher
import media.MediaCallbackHost
import metadata.MetadataStore
import metadata.ValueSanitizer
import priority.Priority
import results.ResultHolder
import sending.ReportQueue
import sparse.SparseArrayHandler
import sparse.SparseArrayOwner
import threads.PriorityThreadFactory
import threads.TaskCompletion
import tokens.TokenHandler
import userdata.UserMetadata
import video.SurfaceTextureView
import work.ExecutionListener
import work.StartToken
import work.WorkProcessor
import work.WorkRunner
import workers.CrashWorkers
import workid.WorkId

class TaskRunnable : Runnable {
    /**
     * Selects the branch in run; values 0 to 15 have their own branches and every other value
     * takes the default.
     */
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    @JvmField
    val argument: Any?

    constructor(target: Any?, kind: Int, argument: Any?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Always builds kind 4, the guarded-run branch.
     */
    constructor(runnable: Runnable, taskGuard: TaskGuard) {
        this.kind = 4
        argument = runnable
        target = taskGuard
    }

    override fun run() {
        when (kind) {
            0 -> {
                val runnable = argument as Runnable
                val taskGuard = target as TaskGuard
                // The finally block calls scheduleNext even when the runnable throws, so the guard
                // moves on while the exception still propagates.
                try {
                    runnable.run()
                } finally {
                    taskGuard.scheduleNext()
                }
            }
            1 -> {
                // The new texture and surface are stored and sent to every listener before the old
                // ones are released, so listeners switch before the old surface goes away.
                val view = target as SurfaceTextureView
                val oldSurfaceTexture = view.surfaceTexture
                val oldSurface = view.surface
                val newSurfaceTexture = argument as SurfaceTexture
                val surface = Surface(newSurfaceTexture)
                view.surfaceTexture = newSurfaceTexture
                view.surface = surface
                for (listener in view.surfaceListeners as CopyOnWriteArrayList<androidx.media3.exoplayer.u_2>) {
                    listener.a.n0(surface)
                }
                oldSurfaceTexture?.release()
                oldSurface?.release()
            }
            2 -> {
                // Priority and the optional StrictMode policy apply to the running thread, so they
                // must be set before the wrapped runnable starts.
                val factory = target as PriorityThreadFactory
                Process.setThreadPriority(factory.priority)
                val threadPolicy = factory.threadPolicy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                (argument as Runnable).run()
            }
            3 -> {
                // Ties the callable's result or Exception to the holder's completion; Errors are
                // not caught and leave the completion unset.
                val callable = target as Callable<*>
                val completion: Completable = (argument as ResultHolder).completion as TaskCompletion
                try {
                    completion.setResult(callable.call())
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            4 -> {
                val runnable = argument as Runnable
                val taskGuard = target as TaskGuard
                try {
                    runnable.run()
                } finally {
                    taskGuard.scheduleNext()
                }
            }
            5 -> SparseArrayHandler.handle(target as SparseArrayOwner, argument as LongSparseArray<*>)
            6 -> (target as CrashController).updateSession(false, argument as String?)
            // Skipped while the uncaught handler is handling an exception. Time is kept in whole
            // seconds, so 12,345 ms becomes 12.
            7 -> {
                val controller = (target as CrashCore).controller
                val thread = Thread.currentThread()
                val currentTimeMillis = System.currentTimeMillis()
                val handler = controller.uncaughtHandler
                if (handler == null || !handler.handlingException.get()) {
                    val timestampSeconds = currentTimeMillis / 1000L
                    val sessionId = controller.currentSessionId()
                    if (sessionId == null) {
                        Log.w(
                            "FirebaseCrashlytics",
                            "Tried to write a non-fatal exception while no session was open.",
                            null
                        )
                    } else {
                        val coordinator = controller.reportCoordinator
                        val message = "Persisting non-fatal event for session " + sessionId
                        // Level 2 is Log.VERBOSE, so the message is only built into a log line
                        // when verbose logging is on.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", message, null)
                        }
                        coordinator.persistEvent(argument as Throwable?, thread, sessionId, "error", timestampSeconds, false)
                    }
                }
            }
            // The value is truncated to 1024 characters. If it equals the current user id, the
            // branch returns without marking or writing; otherwise it is set with the mark true
            // and a disk write is queued outside the lock.
            8 -> {
                val core = target as CrashCore
                val value = argument as String?
                val metadata = core.controller.userMetadata
                val sanitized = ValueSanitizer.truncate(1024, value)
                synchronized(metadata.userId) {
                    val userId = metadata.userId as AtomicMarkableReference<String?>
                    val current = userId.reference
                    if (sanitized == current) {
                        return
                    }
                    userId.set(sanitized, true)
                }
                (metadata.workers as CrashWorkers).diskWriter.submit(IndexedRunnable(metadata, 5))
            }
            9 -> {
                val metadata = target as UserMetadata
                (metadata.store as MetadataStore).writeEntries(metadata.sessionId as String?, argument as List<*>?)
            }
            10 -> (argument as Runnable).run()
            11 -> (target as MediaCallbackHost).onError(argument as Exception?)
            // Requests an upload at HIGHEST priority. The latch is counted down after the attempt,
            // so a waiting thread is released whether or not the upload worked.
            12 -> {
                val queue = target as ReportQueue
                try {
                    val transport = queue.transport
                    val priority = Priority.HIGHEST
                    val context = (transport.context as DeliveryContext).withPriority(priority)
                    DeliveryRuntime.getInstance().uploader.upload(context, 1)
                } catch (e: Exception) {
                    // Upload failures are ignored; the latch is released regardless
                }
                (argument as CountDownLatch).countDown()
            }
            // Every listener is told the work id finished with false, under the processor's lock
            // so the list is not changed mid-loop.
            13 -> {
                val processor = target as WorkProcessor
                val workId = argument as WorkId?
                synchronized(processor.lock) {
                    for (listener in processor.listeners as ArrayList<ExecutionListener>) {
                        listener.onExecuted(workId, false)
                    }
                }
            }
            // Passes cancellation on: if the runner's future holds a CancelledMarker, the argument
            // future is cancelled with interruption allowed.
            14 -> {
                val runner = target as WorkRunner
                val future: ResultFuture = argument as SettableResult
                if (runner.future.value is CancelledMarker) {
                    future.cancel(true)
                }
            }
            // Stops the work for the given token through the launcher's handler, passing 3.
            15 -> {
                val launcher = target as WorkLauncher
                val token = argument as StartToken
                (launcher.handler as TokenHandler).stop(token, 3)
            }
            else -> (target as JobInfoSchedulerService).jobFinished(argument as JobParameters?, false)
        }
    }
}
