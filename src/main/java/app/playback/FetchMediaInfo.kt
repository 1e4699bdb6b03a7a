/*
 * Returns the media info held by the cast state, or logs and returns null when no cast state is
 * available.
 */
package app.playback

import app.logging.Logger
import com.google.android.gms.cast.MediaInfo

suspend fun CastHelper.fetchMediaInfo(): MediaInfo? {
    val castState = getCastState()
    return if (castState != null) {
        // A null from mediaInfo() is returned as it is, without the log.
        castState.mediaInfo()
    } else {
        Logger.infoMessage("mediaInfo is null")
        null
    }
}
