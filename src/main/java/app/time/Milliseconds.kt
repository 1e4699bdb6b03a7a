package app.time

/**
 * Millisecond duration. ratio divides as a Double, so 500 ratio 1000 gives 0.5, and toSeconds
 * truncates, so 1999 gives 1.
 */
data class Milliseconds(val millis: Long) : Comparable<Milliseconds> {

    infix fun ratio(other: Milliseconds) = millis / other.millis.toDouble()

    fun toSeconds() = Seconds(millis / 1000)

    override fun compareTo(other: Milliseconds) = millis.compareTo(other.millis)

    override fun toString() = "Milliseconds(value=$millis)"
}
