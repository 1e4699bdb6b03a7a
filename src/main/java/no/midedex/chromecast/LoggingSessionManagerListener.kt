/*
 * Logs each Cast session lifecycle callback through Timber and changes no state. Start and resume
 * failures log the numeric status code with its readable name at info level, followed by a fixed
 * error-level message; the other callbacks write only their name at debug level.
 */
package no.midedex.chromecast

import com.google.android.gms.cast.CastStatusCodes
import com.google.android.gms.cast.framework.CastSession
import no.midedex.chromecast.utils.CastSessionManagerListener
import timber.log.Timber

object LoggingSessionManagerListener : CastSessionManagerListener() {

    override fun onSessionStarted(session: CastSession, sessionId: String) {
        Timber.d("onSessionStarted")
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        Timber.d("onSessionResumed")
    }

    override fun onSessionEnding(session: CastSession) {
        Timber.d("onSessionEnding")
    }

    override fun onSessionEnded(session: CastSession, error: Int) {
        Timber.d("onSessionEnded")
    }

    /**
     * CastStatusCodes.getStatusCodeString turns the code into its name, so the info line carries
     * both forms.
     */
    override fun onSessionStartFailed(session: CastSession, error: Int) {
        Timber.i(
            "onSessionStartFailed with CastStatusCode $error: ${
                CastStatusCodes.getStatusCodeString(
                    error
                )
            }"
        )

        Timber.e("Cast event error in onSessionStartFailed.")
    }

    override fun onSessionResumeFailed(session: CastSession, error: Int) {
        Timber.i(
            "onSessionResumeFailed with CastStatusCode $error: ${CastStatusCodes.getStatusCodeString(error)}"
        )

        Timber.e("Cast event error in onSessionResumeFailed.")
    }
}
