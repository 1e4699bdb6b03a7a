package app.card.ui

import androidx.compose.runtime.MutableState
import app.compose.ClockHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import no.midedex.api.models.card.ISchedule

/**
 * Refreshes a schedule when it ends.
 *
 * While the scope is active and [visibleFlag] is set, the flag is cleared and the
 * end of the current schedule is compared with the current time of [clock]. When
 * the schedule ends within the next three hours, this waits until it ends, reloads
 * it through [loader] and sets [visibleFlag] again.
 *
 * @param scheduleState Mutable reference to the latest schedule.
 * @param visibleFlag Flag that requests another check.
 * @param clock Holder of the clock that gives the current time.
 * @param loader Supplies the refreshed schedule.
 */
class ScheduleUpdateCollector(
    private val scheduleState: MutableState<ISchedule?>,
    private val visibleFlag: MutableState<Boolean>,
    private val clock: ClockHolder,
    private val loader: () -> ISchedule?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive && visibleFlag.value) {
            // The flag is cleared first, so the loop ends after this pass unless a reload below
            // sets it again.
            visibleFlag.value = false

            val schedule = scheduleState.value
            val endTime = schedule?.to
            if (endTime != null) {
                val diff = endTime.time - clock.clock.now().millis
                val threeHours = 3 * 60 * 60 * 1000L

                // Only an end strictly in the future and less than three hours (10800000 ms) away
                // is waited for. A past, missing or later end leaves the flag false and ends the
                // loop.
                if (diff in 1L..<threeHours) {
                    timber.log.Timber.d("rememberSchedule $schedule")
                    delay(diff)
                    // A null result gives a null end time on the next pass, which ends the loop.
                    scheduleState.value = loader()
                    visibleFlag.value = true
                }
            }
        }
    }
}
