/*
 * Reads the current playback position from the cast state in seconds, or logs and returns null
 * when no cast state is available.
 */
package app.playback

import app.logging.Logger
import app.time.Seconds
import app.util2.CursorQueries

suspend fun CastHelper.fetchPosition(): Seconds? {
    return getCastState()?.let {
        // A live stream's position is computed from three stream values, while other media uses
        // the raw position.
        if (it.isLiveStream) {
            val position = CursorQueries.computeLiveStreamPosition(it.streamPosition(), it.approximateStreamPosition(), it.streamStartTime())
            Seconds(position /1000) // live position from stream position, approximate position and start time
        } else {
            // For example, 125000 ms becomes Seconds(125).
            Seconds(it.streamPosition()/1000)
        }
    } ?: run {
        Logger.infoMessage("Failed to get stream position from chromecast")
        null
    }
}
