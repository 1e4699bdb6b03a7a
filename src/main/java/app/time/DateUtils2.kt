/*
 * Date helpers that format dates and times in the Europe/Oslo time zone, whatever the device zone
 * is, and shift dates through Calendar or the EpochMillis, Minutes and Seconds types. DateUtils2
 * exposes the same operations as static methods for callers that pass the date as an argument.
 */
package app.time

import app.pin.clearTimeOfDay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

val ONE_MINUTE = Minutes(1)

internal fun Date.formatTime() = format2("HH:mm")

fun Date.formatDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    .apply { timeZone = TimeZone.getTimeZone("Europe/Oslo") }
    .format(this)

/**
 * Calendar.add carries over month and year ends, so Jan 31 plus one day gives Feb 1. A negative
 * day count moves the date back.
 */
fun Date.addDays(nextDate: Days): Date =
    Calendar.getInstance().apply { time = this@addDays }
        .apply { add(Calendar.DAY_OF_YEAR, nextDate.day) }
        .time

internal fun Date.format2(pattern: String): String =
    SimpleDateFormat(pattern, Locale("no"))
        .apply { timeZone = TimeZone.getTimeZone("Europe/Oslo") }
        .format(this)

/**
 * Only the argument goes through normalize; the receiver keeps its time of day. Seconds are
 * truncated from the millisecond difference.
 */
fun Date.secondsBetween(date: Date) =
    (EpochMillis(this) - EpochMillis(date.normalize()))
            .toSeconds()

fun Date.normalize(): Date =
    Calendar.getInstance().apply { time = this@normalize }
        .also(::clearTimeOfDay)
        .time

/**
 * Minutes(2) adds 120000 ms to the date's epoch value.
 */
fun addMinutes(date: Date, minutes: Minutes) = Date(date.time + minutes.toMilliseconds().millis)

internal fun Date.addSeconds(seconds: Seconds) = Date(EpochMillis(this).millis + seconds.toMilliseconds().millis)

/** The functions above for callers that pass the date as an argument. */
object DateUtils2 {
    @JvmField
    val ONE_MINUTE = app.time.ONE_MINUTE

    @JvmStatic
    fun formatDate(date: Date): String = date.formatDate()

    @JvmStatic
    fun formatTime(date: Date): String = date.formatTime()

    /** Same "yyyy-MM-dd" key as [formatDate]. */
    @JvmStatic
    fun format(date: Date): String = date.formatDate()

    /** Same "yyyy-MM-dd" key as [formatDate], as stored in transmissionDate. */
    @JvmStatic
    fun format2(date: Date): String = date.formatDate()

    @JvmStatic
    fun normalize(date: Date): Date = date.normalize()

    @JvmStatic
    fun addDays(date: Date, days: Days): Date = date.addDays(days)

    @JvmStatic
    fun addMinutes(date: Date, minutes: Minutes): Date = app.time.addMinutes(date, minutes)
}
