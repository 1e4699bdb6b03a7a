/*
 * Converts the current cast state into a PlaybackWindow measured in seconds, or returns null when
 * there is no state. When status.l() is true, the window also carries a live seek range built from
 * c() and b(). Otherwise only d() becomes the position and the range stays null.
 */
package app.playback

import app.time.Seconds

internal class PlaybackWindowLoader(private val repository: CastHelper) {
    suspend fun run(): PlaybackWindow? {
        // The state is read once, so every value below comes from the same snapshot.
        val status = repository.getCastState()
        return if (status == null) {
            null
        } else if (status.l()) {
            // Live: the position is clamped to the seekable range; all values arrive in milliseconds.
            PlaybackWindow(
                position = Seconds(u3.a_2.B(status.d(), status.c(), status.b()) / 1000),
                liveSeekRange = LiveSeekRange(
                    startTimestamp = Seconds(status.c() / 1000),
                    endTimestamp = Seconds(status.b() / 1000)
                )
            )
        } else {
            PlaybackWindow(
                position = Seconds(status.d() / 1000),
                liveSeekRange = null
            )
        }
    }
}
