/*
 * Epoch timestamp in milliseconds, kept apart from duration types; each arithmetic operator
 * converts Seconds or Minutes to Milliseconds and returns a new instance, while toSeconds and
 * asDate bridge to other representations.
 */
package no.midedex.utils

import java.util.Date

data class EpochMilliseconds(val value: Long) {
    fun toSeconds(): EpochSeconds {
        // Truncates toward zero, so 1999 gives 1 and -1500 gives -1.
        return EpochSeconds(this.value / 1000)
    }

    operator fun plus(other: Milliseconds): EpochMilliseconds {
        return EpochMilliseconds(value + other.value)
    }

    operator fun minus(other: Milliseconds): EpochMilliseconds {
        return EpochMilliseconds(value - other.value)
    }

    operator fun plus(other: Seconds): EpochMilliseconds {
        return this + other.toMillis()
    }

    operator fun minus(other: Seconds): EpochMilliseconds {
        return this - other.toMillis()
    }

    operator fun plus(other: Minutes): EpochMilliseconds {
        return this + other.toMillis()
    }

    operator fun minus(other: Minutes): EpochMilliseconds {
        return this - other.toMillis()
    }

    /**
     * Enables < and > on timestamps; equality still comes from the data class.
     */
    operator fun compareTo(other: EpochMilliseconds): Int {
        return value.compareTo(other.value)
    }

    fun asDate(): Date {
        return Date(value)
    }
}
