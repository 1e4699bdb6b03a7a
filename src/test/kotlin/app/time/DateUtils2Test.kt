package app.time

import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The programme guide stores and looks up each day's programmes under a date key; these rules
 * decide which day a moment belongs to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DateUtils2Test {

    @Test
    fun dateKeyIsTheOsloCalendarDay() {
        // 23:30 UTC on 10 March 2024 is already 00:30 on 11 March in Oslo (UTC+1 before DST).
        val lateEvening = Date(1710113400000L)
        assertEquals("2024-03-11", DateUtils2.formatDate(lateEvening))
        // The key stored with the programmes and the key they are looked up with must agree.
        assertEquals(DateUtils2.formatDate(lateEvening), DateUtils2.format2(lateEvening))
        assertEquals("00:30", DateUtils2.formatTime(lateEvening))
    }

    @Test
    fun nextDayStartsAtMidnightAcrossTheYearEnd() {
        val saved = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Oslo"))
        try {
            val calendar = Calendar.getInstance().apply { set(2024, Calendar.DECEMBER, 31, 18, 45, 12) }
            val nextDay = DateUtils2.normalize(DateUtils2.addDays(calendar.time, TimeRanges.TOMORROW))
            assertEquals("2025-01-01", DateUtils2.formatDate(nextDay))
            assertEquals("00:00", DateUtils2.formatTime(nextDay))
        } finally {
            TimeZone.setDefault(saved)
        }
    }
}
