/*
 * Snapshot of playback position: VOD in relative Seconds, Live in absolute EpochSeconds.
 */
package no.midedex.player

import no.midedex.utils.EpochSeconds
import no.midedex.utils.Seconds

sealed class PlayerMoment {
    data class VOD(
        val duration: Seconds,
        val currentPosition: Seconds,
        val bufferedPosition: Seconds,
    ) : PlayerMoment() {}

    data class Live(
        val liveStart: EpochSeconds,
        val liveEnd: EpochSeconds,
        val currentTime: EpochSeconds,
        val bufferedPosition: EpochSeconds,
    ) : PlayerMoment() {
        /**
         * Set once at construction, e.g. liveStart 1000 and liveEnd 4600 give 3600.
         */
        val duration = Seconds(liveEnd.value - liveStart.value)

        /**
         * True when currentTime is under 15 seconds before liveEnd, e.g. 4600 minus 4590 is 10.
         */
        val isLive: Boolean
            get() = liveEnd.minus(currentTime).value < IS_LIVE_WINDOW.value

        companion object {
            val IS_LIVE_WINDOW = EpochSeconds(15)
        }
    }
}
