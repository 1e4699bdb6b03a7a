package app.time

/**
 * Second-count duration with plus, minus and ordering on seconds. secondsAsInt is fixed at
 * construction and truncates to 32 bits beyond Int range.
 */
data class Seconds(val seconds: Long) : Comparable<Seconds> {

    val secondsAsInt = seconds.toInt()

    operator fun minus(other: Seconds) = Seconds(seconds - other.seconds)

    operator fun plus(y: Seconds): Seconds = Seconds(seconds + y.seconds)

    fun toMilliseconds() = Milliseconds(seconds * 1000)

    override fun compareTo(other: Seconds) = seconds.compareTo(other.seconds)

    override fun toString() = "Seconds(value=$seconds)"
}
