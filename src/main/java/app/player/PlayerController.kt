package app.player

/** The player the expanded cast controls steer: its position and length, seeking and pausing. */
interface PlayerController {
    /** Position in what plays, in milliseconds. */
    val positionMs: Long

    /** Length of what plays, in milliseconds; 0 when unknown (e.g. live). */
    val durationMs: Long

    /** Moves the position by [offsetMs] (negative: back). */
    fun seekBy(offsetMs: Long)

    /** Pauses when playing, plays when paused. */
    fun togglePlayPause()
}
