package app.time

/**
 * Minute duration with hand-written value equality and hashing on minutes. It converts to Seconds
 * or Milliseconds by multiplying.
 */
class Minutes(val minutes: Long) : Comparable<Minutes> {

    /**
     * Computed once at construction; toInt keeps only the low 32 bits beyond Int range.
     */
    val minutesAsInt = minutes.toInt()

    fun toMilliseconds() = Milliseconds(minutes * 60 * 1000)

    fun toSeconds() = Seconds(minutes * 60)

    override fun compareTo(other: Minutes) = minutes.compareTo(other.minutes)

    override fun equals(other: Any?): Boolean {

        return if (this === other) true

        else (other is Minutes) && (this.minutes == other.minutes)
    }

    override fun hashCode(): Int {
        return minutes.hashCode()
    }

    override fun toString(): String {
        return "Minutes(value=$minutes)"
    }
}
