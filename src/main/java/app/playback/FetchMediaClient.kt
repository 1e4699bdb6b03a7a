/*
 * Returns the current cast session's remote media client, or logs and returns null when there is
 * no session or no client.
 */
package app.playback

import app.logging.Logger
import cast.common.Preconditions
import cast.notification.RemoteMediaClient

suspend fun CastHelper.fetchMediaClient(): RemoteMediaClient? {
    return getCurrentCastSession()?.let { session ->
        Preconditions.checkMainThread("Must be called from the main thread.")
        // A null client falls through to the logging branch below; the main-thread check runs
        // again before the second read.
        session.remoteMediaClient?.let {
            Preconditions.checkMainThread("Must be called from the main thread.")
            session.remoteMediaClient
        }
    } ?: run {
        Logger.infoMessage("remoteMediaClient is null")
        null
    }
}
