/*
 * Formats an epoch timestamp as Oslo HH:mm:ss time or as a UTC ISO 8601 string; input in seconds
 * is converted to milliseconds at construction.
 */
package no.midedex.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class EpochTimeFormat(val epochMilliseconds: EpochMilliseconds) {
    constructor(epochSeconds: EpochSeconds) : this(epochSeconds.toMillis())

    private val dateFormatter: SimpleDateFormat = SimpleDateFormat("HH:mm:ss", Locale("no")).also {
        it.timeZone = TimeZone.getTimeZone("Europe/Oslo")
    }

    fun asClock(): String {
        val timecodeMillis = epochMilliseconds.value
        // A time is returned only when noDigits() is exactly 13; otherwise the result is an empty
        // string.
        return if (timecodeMillis.noDigits() in 13..13) {
            dateFormatter.format(Date(timecodeMillis))
        } else ""
    }

    fun asISO8601(): String {
        return Date(epochMilliseconds.value).asISO8601()
    }
}
