/*
 * Logs Cast session lifecycle callbacks and holds no state of its own. Start, resume, end and
 * ending events each write a debug message. Failed starts and failed resumes log the numeric
 * status with its library text, then a fixed error message. The starting, resuming and suspended
 * callbacks do nothing.
 */
package app.cast

import app.logging.Logger
import com.google.android.gms.cast.CastStatusCode
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener

object CastSessionListener : SessionManagerListener<CastSession> {

    override fun onSessionStarting(session: CastSession) {}

    override fun onSessionResuming(session: CastSession, sessionid: String) {}

    override fun onSessionStarted(session: CastSession, sessionId: String) {
        Logger.debugMessage("onSessionStarted")
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        Logger.debugMessage("onSessionResumed")
    }

    override fun onSessionResumeFailed(session: CastSession, status: Int) {
        // The Cast library turns the raw status into readable text, so the info line carries both
        // the number and its text, followed by a separate error line.
        val statusCodeMsg = CastStatusCode.getStatusCodeString(status)
        Logger.infoMessage("onSessionResumeFailed with CastStatusCode $status: $statusCodeMsg")
        Logger.errorMessage("Cast event error in onSessionResumeFailed.")
    }

    override fun onSessionSuspended(session: CastSession, reason: Int) {}

    override fun onSessionEnded(session: CastSession, error: Int) {
        Logger.debugMessage("onSessionEnded")
    }

    override fun onSessionEnding(session: CastSession) {
        Logger.debugMessage("onSessionEnding")
    }

    /**
     * Same two-step logging as a failed resume, naming this callback instead.
     */
    override fun onSessionStartFailed(session: CastSession, status: Int) {
        val statusCodeMsg = CastStatusCode.getStatusCodeString(status)
        Logger.infoMessage("onSessionStartFailed with CastStatusCode $status: $statusCodeMsg")
        Logger.errorMessage("Cast event error in onSessionStartFailed.")
    }
}
