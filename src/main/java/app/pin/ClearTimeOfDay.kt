package app.pin

import java.util.Calendar

/** Sets the calendar to the start of its day (00:00:00.000), in place. */
fun clearTimeOfDay(calendar: Calendar) {
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
}
