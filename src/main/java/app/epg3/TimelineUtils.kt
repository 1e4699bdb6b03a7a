/*
 * Shared timeline helpers: turning a duration into a dp length against a reference scale, walking
 * calendar days between two dates, and building the per-hour dp scale from the theme's minute
 * length.
 */
package app.epg3

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.pin.clearTimeOfDay
import app.theme.LocalDimensions
import app.time.Minutes
import app.time.Seconds
import java.util.Calendar
import java.util.Date

object TimelineUtils {
    val hourDuration = Seconds(3600)

    val slotDuration: Minutes = Minutes(15)

    fun durationToDp(
        duration: Seconds,
        scaleAndDuration: Pair<Dp, Seconds>
    ): Float {
        // Both durations are converted to milliseconds before the ratio. For example, 30 minutes
        // against a one-hour reference of 120 dp gives 60.
        val durationMs = duration.toMilliseconds()
        // The duration as a fraction of the reference duration, scaled.
        return scaleAndDuration.first.value * durationMs.ratio(scaleAndDuration.second.toMilliseconds()).toFloat()
    }

    /**
     * Collects one Date per step, starting at start after clearTimeOfDay and stopping at the end
     * of end's day. block must advance the calendar or the loop never ends. A start after that end
     * gives an empty list.
     */
    fun forEachDay(
        start: Date,
        end: Date,
        block: (Calendar) -> Unit
    ): ArrayList<Date> {
        val dates = ArrayList<Date>()
        val calendar = Calendar.getInstance().apply {
            time = start
            clearTimeOfDay(this)
        }
        // end is moved to 23:59:59.999 of its own day, so that day's start is still included.
        val endCalendar = Calendar.getInstance().apply {
            time = end
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }
        val endTime = endCalendar.time

        while (calendar.time.before(endTime)) {
            // calendar.time builds a new Date on each call, so each stored entry is unaffected
            // when block later moves the calendar.
            dates.add(calendar.time)
            block(calendar)
        }
        return dates
    }

    @Composable
    fun minutesToDp(
        minutes: Float
    ): Pair<Dp, Seconds> {
        val dimensions = LocalDimensions.current
        // Example: 30 minutes with lengthMinute 20 gives scale 10.
        val scale = Dp(minutes * dimensions.epg.lengthMinute / 60.0f)
        // The scale is always paired with one hour, which durationToDp then uses as its reference
        // duration.
        val duration = hourDuration
        return Pair(scale, duration)
    }
}
