/*
 * Snapshot of on-demand playback as offsets in seconds: total duration, play position and buffered
 * position. Equality and hash cover all three fields, so two snapshots with the same positions
 * count as the same moment.
 */
package player

import app.time.Seconds

class VodPlayerMoment(
    val duration: Seconds,
    val currentPosition: Seconds,
    val bufferedPosition: Seconds
) : PlayerMoment() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VodPlayerMoment) return false

        if (duration != other.duration) return false
        if (currentPosition != other.currentPosition) return false
        if (bufferedPosition != other.bufferedPosition) return false

        return true
    }

    /**
     * Combines the three hashes with the multiplier 31 over the same fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = duration.hashCode()
        result = 31 * result + currentPosition.hashCode()
        result = 31 * result + bufferedPosition.hashCode()
        return result
    }

    override fun toString(): String {
        return "VOD(duration=$duration, currentPosition=$currentPosition, bufferedPosition=$bufferedPosition)"
    }
}
