package no.midedex.utils

/**
 * Source of current and elapsed time
 */
interface IClock {
    /**
     * In same units as [android.os.SystemClock.elapsedRealtime]
     */
    fun elapsedRealTime(): Long

    /**
     * @see [elapsedRealTime], in seconds rather than milliseconds
     */
    fun elapsedRealTimeSeconds(): Long
    /**
     * Both are wall-clock time, unlike the boot-relative elapsed values.
     */
    fun nowInSeconds(): EpochSeconds
    fun nowInMilliseconds(): EpochMilliseconds
}
