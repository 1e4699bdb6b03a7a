/*
 * Turns a Play services Status into a coroutine resume: success resumes with SUCCESS, and any
 * other status logs an error and resumes with ERROR. Each onResult call resumes the continuation,
 * and a continuation from suspendCoroutine throws if resumed twice, so the result must arrive only
 * once.
 */
package app.playback

import app.logging.Logger
import cast.result.CastSendResult
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class StatusCallback(private val continuation: Continuation<CastSendResult>) : ResultCallback<Status> {
    override fun onResult(status: Status) {
        // isSuccess is true only for status codes of zero or below.
        if (status.isSuccess) {
            continuation.resume(CastSendResult.SUCCESS)
        } else {
            Logger.errorMessage("Failed send message to chromecast")
            continuation.resume(CastSendResult.ERROR)
        }
    }
}
