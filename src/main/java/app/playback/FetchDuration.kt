/*
 * Converts the cast state's stream duration from milliseconds to seconds, or logs and returns null
 * when no cast state is available.
 */
package app.playback

import app.logging.Logger
import app.time.Seconds

suspend fun CastHelper.fetchDuration(): Seconds? {
    return getCastState()?.let {
        Seconds(it.streamDuration() / 1000)
    } ?: run {
        Logger.infoMessage("duration is null")
        null
    }
}
