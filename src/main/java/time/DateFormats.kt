package time

import app.time.DateFormatter
import java.util.Date

/** [date] in [pattern], Norwegian names, Oslo time. */
fun formatDate(date: Date, pattern: String): String = DateFormatter.format(date, pattern)

/** The clock time of [date], e.g. "20:15". */
fun formatTime(date: Date): String = DateFormatter.format(date, "HH:mm")
