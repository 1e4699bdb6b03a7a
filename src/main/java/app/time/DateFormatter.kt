package app.time

import java.util.Date

/** Formats dates for display: Norwegian names, Oslo time ([format2]). */
object DateFormatter {
    fun format(date: Date, pattern: String): String = date.format2(pattern)
}
