/*
 * Resumes playback through the cast state's client on the main thread. A result callback is
 * attached whether the command is sent or a failed result is used.
 */
package app.playback

import app.logging.Logger
import cast.common.Preconditions
import cast.notification.MediaCommand
import cast.notification.RemoteMediaClient

suspend fun CastHelper.playMedia() {
    getCastState()?.let {
        it.run {
            Preconditions.checkMainThread("Must be called from the main thread.")
            // A disconnected client gets a failed result instead of a command, so both branches
            // leave a result to attach the callback to.
            val result = if (!isConnected) RemoteMediaClient.getFailedResult()
            else MediaCommand(this, 4).also { command -> RemoteMediaClient.runOnMainThread(command) }
            result.setResultCallback(CommandResultCallback(1))
        }
    } ?: run {
        // Without a cast state nothing is sent and no callback is attached.
        Logger.infoMessage("Failed to play on chromecast")
    }
}
