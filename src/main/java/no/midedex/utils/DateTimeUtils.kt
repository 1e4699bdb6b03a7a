/*
 * Builds a short day-and-month label for a Calendar, optionally followed by "kl." and a TimeFormat
 * clock.
 */
package no.midedex.utils

import java.util.Calendar
import java.util.Locale

fun Calendar.format(showHours: Boolean, showSeconds: Boolean = true): String {
    val date = shortDateString
    return if (showHours) getDatePlusHours(
        date,
        showSeconds
    ) else date
}

private fun Calendar.getDatePlusHours(date: String, showSeconds: Boolean = true): String {
    return "$date kl." + TimeFormat(get(Calendar.HOUR_OF_DAY), get(Calendar.MINUTE)).asClock(
        showSeconds
    )
}

private val Calendar.shortDateString: String get() {
    val shortTitle = getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
    val date = this.get(Calendar.DAY_OF_MONTH)
    // The month name is cut to three characters, so day 5 of March in an English locale gives "5.
    // Mar".
    return "$date. ${shortTitle.take(3)}"
}
