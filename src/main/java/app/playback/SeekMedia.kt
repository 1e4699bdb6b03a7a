/*
 * Seeks the cast client to the given position, converted to milliseconds, at the given rate, and
 * attaches a result callback. Logs when there is no cast state.
 */
package app.playback

import app.logging.Logger
import app.time.Seconds
import cast.channel.SeekRequest

suspend fun CastHelper.seekMedia(position: Seconds, rate: Int): Unit {
    getCastState()?.let {
        it.seek(SeekRequest(position.toMilliseconds().millis, rate)
        ).setResultCallback(CommandResultCallback(2))
    } ?: run {
        Logger.infoMessage("Failed to seek on chromecast")
    }
}
