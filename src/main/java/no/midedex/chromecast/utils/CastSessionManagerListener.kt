/*
 * Gives each `SessionManagerListener<CastSession>` callback an empty body. A subclass can then
 * override only the session events it cares about; all nine callbacks here do nothing.
 */
package no.midedex.chromecast.utils

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener

/**
 * Open so that callers can subclass it and leave the rest of the interface unimplemented.
 */
open class CastSessionManagerListener : SessionManagerListener<CastSession> {

    override fun onSessionEnded(session: CastSession, error: Int) {
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
    }

    override fun onSessionResumeFailed(session: CastSession, error: Int) {
    }

    override fun onSessionStarted(session: CastSession, sessionId: String) {
    }

    override fun onSessionStartFailed(session: CastSession, error: Int) {
    }

    override fun onSessionEnding(session: CastSession) {
    }

    override fun onSessionResuming(session: CastSession, sessionid: String) {
    }

    override fun onSessionStarting(session: CastSession) {
    }

    override fun onSessionSuspended(session: CastSession, reason: Int) {
    }
}
