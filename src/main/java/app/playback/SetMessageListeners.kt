/*
 * Registers the dispatcher as the message listener for the custom namespace on the current
 * session's channel. The caller always resumes with Unit. A missing session or any thrown error is
 * logged rather than passed on.
 */
package app.playback

import app.cast.CastMessageDispatcher
import app.logging.Logger
import cast.common.Preconditions
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun CastHelper.setMessageListeners(listener: CastMessageDispatcher) {
    val session = getCurrentCastSession()
    return suspendCoroutine { continuation ->
        try {
            // checkNotNull throws on a null session, which leads into the catch block below.
            checkNotNull(session)
            Preconditions.checkMainThread("Must be called from the main thread.")
            session.channel?.let {
                // The listener is added only when connectionState equals 3. Any other state, or a
                // null channel, adds nothing and logs nothing.
                if (it.connectionState == 3) {
                    it.addMessageListener("urn:x-cast:no.midedex", listener)
                }
            }
            continuation.resume(Unit)
        } catch (e: Throwable) {
            Logger.info(e)
            Logger.errorMessage("Failed to set message received callbacks")
            continuation.resume(Unit)
        }
    }
}
