package app.time

/**
 * Whole hours, ordered by count; the Int constructor widens to Long.
 */
data class Hours(val hours: Long) : Comparable<Hours> {

    constructor(hours: Int) : this(hours.toLong())

    override fun compareTo(other: Hours) = hours.compareTo(other.hours)

    override fun toString() = "Hours(value=$hours)"
}
