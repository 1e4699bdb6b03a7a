/*
 * Reports whether the cast state is a live stream, or logs and returns null when that cannot be
 * read.
 */
package app.playback

import app.logging.Logger

suspend fun CastHelper.fetchIsLiveStream(): Boolean? {
    return getCastState()?.isLiveStream ?: run {
        Logger.infoMessage("Failed to get isLiveStream from chromecast")
        null
    }
}
