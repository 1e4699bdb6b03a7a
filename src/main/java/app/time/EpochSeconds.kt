package app.time

/**
 * Epoch instant in whole seconds. Adding or subtracting a Seconds value shifts it, and difference
 * between two instants returns Seconds. Ordering and equality use seconds alone.
 */
class EpochSeconds(val seconds: Long) : Comparable<EpochSeconds> {

    operator fun minus(other: Seconds) = EpochSeconds(seconds - other.seconds)

    infix fun difference(other: EpochSeconds) = Seconds(seconds - other.seconds)

    operator fun plus(other: Seconds) = EpochSeconds(seconds + other.seconds)

    override fun compareTo(other: EpochSeconds) = seconds.compareTo(other.seconds)

    fun toEpochMillis() = EpochMillis(seconds * 1000)

    override fun equals(other: Any?) =
        if (this === other) true
        else (other is EpochSeconds) && (seconds == other.seconds)

    override fun hashCode() = seconds.hashCode()

    /**
     * Goes through EpochMillis so that the date is printed in Oslo time.
     */
    override fun toString() =
        "EpochSeconds($seconds): ${toEpochMillis().toDate().format2("yyyy-MM-dd HH:mm:ss.SSS")}"
}
