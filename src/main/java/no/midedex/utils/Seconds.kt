/*
 * Wraps a second count that can be converted, added and compared. Adding an EpochSeconds gives an
 * EpochSeconds, which moves a point in time by a duration.
 */
package no.midedex.utils

data class Seconds(val value: Long) {

    constructor(value: Int) : this(value.toLong())
    /**
     * toLong drops the fraction, so 2.9 becomes 2 seconds.
     */
    constructor(value: Double) : this(value.toLong())

    val intValue = value.toInt()

    fun toMillis(): Milliseconds {
        return Milliseconds(value * 1000)
    }

    fun toMinutes(): Minutes {
        // Integer division truncates, so 119 seconds gives 1 minute.
        return Minutes(value / 60)
    }

    operator fun minus(other: Seconds): Seconds {
        return Seconds(this.value - other.value)
    }

    operator fun plus(y: Seconds): Seconds {
        return Seconds(this.value + y.value)
    }

    operator fun plus(other: EpochSeconds): EpochSeconds {
        return EpochSeconds(this.value + other.value)
    }

    operator fun compareTo(other: Seconds): Int {
        return when {
            this.value < other.value -> -1
            this.value == other.value -> 0
            else -> 1
        }
    }

    fun format(): TimeFormat {
        return TimeFormat(this)
    }
}
