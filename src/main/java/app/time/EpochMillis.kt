package app.time

import java.util.Date

/**
 * Epoch instant in milliseconds, compared, equated and hashed by millis alone. Subtracting two
 * instants gives a Milliseconds duration.
 */
class EpochMillis(val millis: Long) : Comparable<EpochMillis> {

    constructor(date: Date) : this(date.time)

    fun toDate() = Date(millis)

    fun compareMillis(other: EpochMillis) = compareValues(millis, other.millis)

    operator fun minus(other: EpochMillis) = Milliseconds(millis - other.millis)

    override fun compareTo(other: EpochMillis) = compareMillis(other)

    override fun equals(other: Any?) =
        if (this === other) true
        else (other is EpochMillis) && (millis == other.millis)

    /**
     * Integer division truncates toward zero, so 1999 ms gives 1 second and -1500 ms gives -1.
     */
    fun toEpochSeconds() = EpochSeconds(millis / 1000)

    override fun hashCode() = millis.hashCode()

    override fun toString() =
        "EpochMs($millis): ${toDate().format2("yyyy-MM-dd HH:mm:ss.SSS")}"
}
