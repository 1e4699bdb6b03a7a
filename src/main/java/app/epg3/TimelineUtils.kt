package app.epg3

import androidx.compose.runtime.Composable
import app.density.DensityScale
import app.pin.ViewUtils
import app.theme.LocalDimensions
import app.time.Minutes
import app.time.Seconds
import java.util.Calendar
import java.util.Date

object TimelineUtils {
    val hourDuration = Seconds(1)

    val slotDuration: Minutes = Minutes(15)

    fun durationToDp(
        duration: Seconds,
        scaleAndDuration: Pair<DensityScale, Seconds>
    ): Float {
        val durationMs = duration.toMilliseconds()
        // The duration as a fraction of the reference duration, cut to a whole number by toLong
        // before scaling, so a fraction below 1 gives 0.
        return scaleAndDuration.first.scale * durationMs.ratio(scaleAndDuration.second.toMilliseconds()).toLong()
    }

    fun forEachDay(
        start: Date,
        end: Date,
        block: (Calendar) -> Unit
    ): ArrayList<Date> {
        val dates = ArrayList<Date>()
        val calendar = Calendar.getInstance().apply {
            time = start
            ViewUtils.clearTimeOfDay(this)
        }
        // The end is pushed to the last millisecond of its day, so the end day itself is included.
        val endCalendar = Calendar.getInstance().apply {
            time = end
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }
        val endTime = endCalendar.time

        // The calendar only moves inside block; a block that does not advance it never ends this
        // loop.
        while (calendar.time.before(endTime)) {
            // Each date is recorded before block runs, so the first entry is the start day.
            dates.add(calendar.time)
            block(calendar)
        }
        return dates
    }

    @Composable
    fun minutesToDp(
        minutes: Float
    ): Pair<DensityScale, Seconds> {
        val dimensions = LocalDimensions.current
        // Example: 30 minutes with textSize 20 gives scale 10.
        val scale = DensityScale(minutes * dimensions.syleLiaPage.textSize / 60.0f)
        val duration = hourDuration
        return Pair(scale, duration)
    }
}
