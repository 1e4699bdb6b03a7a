/*
 * Snapshot of live playback given as absolute epoch-second times: the start and end of the live
 * window, the play position and the buffered position. Equality and hash cover all four fields, so
 * two snapshots with the same times count as the same moment.
 */
package player

import app.time.EpochSeconds
import app.time.Minutes

class LivePlayerMoment(
    val liveStart: EpochSeconds,
    val liveEnd: EpochSeconds,
    val currentTime: EpochSeconds,
    val bufferedPosition: EpochSeconds
) : PlayerMoment() {

    init {
        liveEnd.minus(liveStart)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LivePlayerMoment) return false

        if (liveStart != other.liveStart) return false
        if (liveEnd != other.liveEnd) return false
        if (currentTime != other.currentTime) return false
        if (bufferedPosition != other.bufferedPosition) return false

        return true
    }

    override fun toString(): String {
        return "Live(liveStart=$liveStart, liveEnd=$liveEnd, currentTime=$currentTime, bufferedPosition=$bufferedPosition)"
    }

    /**
     * Combines the four hashes with the multiplier 31 over the same fields that equals compares,
     * which keeps equal moments' hashes equal.
     */
    override fun hashCode(): Int {
        var result = liveStart.hashCode()
        result = 31 * result + liveEnd.hashCode()
        result = 31 * result + currentTime.hashCode()
        result = 31 * result + bufferedPosition.hashCode()
        return result
    }

    companion object {
        val FACTORY = Minutes(1)
    }
}
