/*
 * Epoch timestamp in whole seconds: subtracting two timestamps gives a Seconds duration, while
 * adding or subtracting Seconds gives another timestamp.
 */
package no.midedex.utils

data class EpochSeconds(val value: Long) {
    constructor(intValue: Int) : this(intValue.toLong())

    fun toMillis(): EpochMilliseconds {
        // Scales by 1000, so 5 becomes 5000 ms.
        return EpochMilliseconds(this.value * 1000)
    }

    operator fun minus(other: Seconds): EpochSeconds {
        return EpochSeconds(value - other.value)
    }

    operator fun minus(other: EpochSeconds): Seconds {
        return Seconds(this.value - other.value)
    }

    operator fun plus(other: Seconds): EpochSeconds {
        return EpochSeconds(value + other.value)
    }

    fun format(): EpochTimeFormat {
        return EpochTimeFormat(this)
    }
}
