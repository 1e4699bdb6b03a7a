/*
 * Date and Calendar helpers: Norwegian relative day labels, fixed-zone clock and timestamp
 * strings, and arithmetic that adds typed durations to a Date.
 */
package no.midedex.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Mutates this calendar in place and returns the same instance, so a caller that needs the
 * original values must clone first.
 */
fun Calendar.atMidnight(): Calendar {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    return this
}

fun Date.asRelativeText(
    dateFormat: String? = null,
    calendar: Calendar = Calendar.getInstance()
): String {
    // The target date and now are both truncated to midnight, so any two times on the same day
    // compare equal; for example, with now at 15:00, a target of yesterday 23:59 becomes yesterday
    // 00:00 and yields "i går".
    return with(calendar.clone() as Calendar) {
        time = this@asRelativeText
        atMidnight()
        val nowCal = calendar.atMidnight()

        val today = nowCal.time
        val yesterday = (nowCal.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -1) }.time
        val tomorrow = (nowCal.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }.time

        return@with when (time) {
            today -> "i dag"
            yesterday -> "i går"
            tomorrow -> "i morgen"
            else -> if (dateFormat != null) {
                SimpleDateFormat(dateFormat, Locale("no")).format(this@asRelativeText)
            } else {
                "${get(Calendar.DAY_OF_MONTH)}. ${getDisplayName(Calendar.MONTH, Calendar.LONG, Locale("no"))}"
            }
        }
    }
}

fun Calendar.asHHMM(): String = time.asHHMM()

/**
 * Always formatted in Europe/Oslo time, whatever the device's time zone is.
 */
fun Date.asHHMM(): String =
    SimpleDateFormat("HH:mm", Locale("no")).also { format ->
        format.timeZone = TimeZone.getTimeZone("Europe/Oslo")
    }.format(time)

fun Date.asISO8601(): String {
    val tz = TimeZone.getTimeZone("UTC")
    // The quoted tail is literal, so 123 ms is written as .123000Z, always in UTC.
    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'000Z'", Locale.US)
    df.timeZone = tz
    return df.format(this)
}

@Suppress("unused")
fun Date.asDateTime(): String {
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale("no")).also { format ->
        format.timeZone = TimeZone.getTimeZone("Europe/Oslo")
    }.format(this)
}

fun liveBufferLimit(): Date {
    // Live buffer reaches two hours back from now
    return Calendar.getInstance().apply { add(Calendar.HOUR, -2) }.time
}

fun dateNow(): Date = Date()

fun Date.asCalendar(): Calendar = Calendar.getInstance().apply {
    time = this@asCalendar
}

/**
 * Returns raw epoch milliseconds as a Long, not a Date; the Seconds and Minutes overloads convert
 * their argument and chain to this one.
 */
operator fun Date.plus(milliseconds: Milliseconds): Long {
    return this.time + milliseconds.value
}

operator fun Date.plus(seconds: Seconds): Long {
    return this + seconds.toMillis()
}

operator fun Date.plus(minutes: Minutes): Long {
    return this + minutes.toMillis()
}
