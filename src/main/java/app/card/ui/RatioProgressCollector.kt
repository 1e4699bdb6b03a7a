package app.card.ui

import androidx.compose.runtime.MutableState
import app.compose.ClockHolder
import app.time.Milliseconds
import app.time.Minutes
import app.time.Seconds
import app.time.TimeFormat
import app.time.EpochMillis
import app.time.delay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import no.midedex.api.models.card.ScheduledState

/**
 * Computes and updates progress state while a card is being watched.
 *
 * This helper snapshots the schedule start and end times, derives the elapsed
 * and remaining durations from the current time of [clock], and pushes a
 * [StateProgress] snapshot into [progressState] on each tick. It returns at once
 * when the schedule has no start or end, and otherwise loops while the
 * coroutine scope is active, waiting [ticker] between updates.
 *
 * @param schedule The current playback schedule for the card.
 * @param clock Holder of the clock used to compute the current timestamp.
 * @param progressState State holder that new progress values are written to.
 * @param ticker Interval between updates.
 */
class RatioProgressCollector(
    private val schedule: ScheduledState?,
    private val clock: ClockHolder,
    private val progressState: MutableState<StateProgress?>,
    private val ticker: Seconds,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val timelineStart = schedule?.from?.let { EpochMillis(it) }
        val timelineEnd = schedule?.to?.let { EpochMillis(it) }

        // Without both ends there is no duration. In that case nothing is published and
        // progressState keeps its previous value.
        if (timelineStart == null || timelineEnd == null) return

        val totalDuration: Milliseconds = timelineEnd - timelineStart

        // The loop stops only when the scope stops being active. It also keeps running past the
        // end time.
        while (scope.isActive) {
            val elapsed = clock.clock.now() - timelineStart
            timber.log.Timber.d("rememberRatio progress update: $elapsed")

            val ratio = elapsed.ratio(totalDuration).toFloat()
            // Integer division truncates. With a total of 3600000 ms and 900500 ms elapsed,
            // 2699500 ms remain, giving 2699 s, 44 minutes, shown as 0 h 44 min. Past the end the
            // value turns negative: -90 s gives 0 h -1 min.
            val remainingSeconds = (totalDuration.millis - elapsed.millis) / 1000
            val remainingMinutes = Seconds(remainingSeconds).seconds / 60
            val minutes = Minutes(remainingMinutes).minutesAsInt
            val remainingHours = minutes / 60
            val remainingMinutesInHour = minutes % 60

            // A new snapshot is written on every tick, even when its values equal the previous
            // one.
            progressState.value = StateProgress(
                ratio = ratio,
                remaining = TimeFormat(remainingHours, remainingMinutesInHour, 0)
            )

            delay(ticker)
        }
    }
}
