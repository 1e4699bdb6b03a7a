/*
 * Returns the media status held by the cast state, or logs and returns null when no cast state is
 * available.
 */
package app.playback

import app.logging.Logger
import cast.channel.MediaStatus

suspend fun CastHelper.fetchMediaStatus(): MediaStatus? {
    val castState = getCastState()
    return if (castState != null) {
        // A null from mediaStatus() is returned as it is, without the log.
        castState.mediaStatus()
    } else {
        Logger.infoMessage("mediaStatus is null")
        null
    }
}
