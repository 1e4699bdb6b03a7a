/*
 * Sends a text message on the custom namespace through the current session's channel, then
 * suspends until a Status arrives. StatusCallback turns that Status into SUCCESS or ERROR. With no
 * session, it resumes with ERROR at once. With no channel, it uses an already completed status, so
 * the callback still resumes the caller.
 */
package app.playback

import android.os.Looper
import app.logging.Logger
import cast.common.Preconditions
import cast.notification.StatusPendingResult
import cast.result.CastSendResult
import cast.tasks.TaskExecutors
import com.google.android.gms.common.api.Status
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun CastHelper.sendMessage(message: String): CastSendResult {
    Logger.infoMessage("Attempting to send message on namespace urn:x-cast:no.midedex")
    // The full message body is written to the log.
    Logger.infoMessage(message)
    val session = getCurrentCastSession()
    return suspendCoroutine { continuation ->
        if (session != null) {
            Preconditions.checkMainThread("Must be called from the main thread.")
            val channel = session.channel
            val result: StatusPendingResult
            if (channel == null) {
                // no channel: complete with status code 17
                val status = Status(17, null, null, null)
                // Status code 17 is not a success code, so StatusCallback resumes with ERROR.
                result = StatusPendingResult(Looper.getMainLooper())
                result.setResult(status)
            } else {
                val task = channel.sendMessage("urn:x-cast:no.midedex", message)
                // This pending result is completed by the listeners below when the send task
                // succeeds or fails.
                result = StatusPendingResult(2)
                val listener = com.google.android.gms.internal.cast.u_2(result)
                // Both listeners run on the main thread executor and write into the same pending
                // result.
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener)
                task.addOnFailureListener(TaskExecutors.MAIN_THREAD, com.google.android.gms.internal.cast.u_2(result))
            }
            // Attached in both channel branches, so the continuation is resumed from whichever
            // status the result receives.
            result.setResultCallback(StatusCallback(continuation))
        } else {
            Logger.errorMessage("Failed send message to chromecast")
            continuation.resume(CastSendResult.ERROR)
        }
    }
}
