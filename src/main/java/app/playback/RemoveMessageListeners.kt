/*
 * Removes the current session's message listener for the custom namespace. Errors, including a
 * missing session, are logged, and the caller always resumes with Unit.
 */
package app.playback

import app.logging.Logger
import cast.common.Preconditions
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun CastHelper.removeMessageListeners() {
    val session = getCurrentCastSession()
    suspendCoroutine { continuation ->
        try {
            // checkNotNull throws IllegalStateException on a null session, which the catch below
            // logs.
            checkNotNull(session)
            Preconditions.checkMainThread("Must be called from the main thread.")
            // A null channel skips removal without any log.
            session.channel?.removeMessageListener("urn:x-cast:no.midedex")
            continuation.resume(Unit)
        } catch (e: Throwable) {
            Logger.infoWithArgs(e, "Failed to remove message received callbacks")
            continuation.resume(Unit)
        }
    }
}
