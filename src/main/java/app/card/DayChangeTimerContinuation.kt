/*
 * Loops while the scope is active: it sleeps until one second after the next normalized day, logs
 * the wait as hours:minutes:seconds, then writes the formatted current time into the date key so
 * observers see the new day.
 */
package app.card

import app.logging.Logger3
import app.time.EpochMillis
import app.time.DateUtils2
import app.time.Seconds
import app.time.TimeRanges
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Waits until just past the start of the next day, then refreshes the date key.
suspend fun CoroutineScope.DayChangeTimerContinuation(viewModel: ChannelGuideViewModel) {
    while (isActive) {
        val currentUtcDate = viewModel.getNow()
        val nextDay = DateUtils2.normalize(DateUtils2.addDays(currentUtcDate, TimeRanges.TOMORROW))

        val duration = EpochMillis(nextDay) - EpochMillis(currentUtcDate)
        val seconds = 1000L
        val totalMillis = duration.millis + seconds

        val secRaw = Seconds(totalMillis / seconds).secondsAsInt
        // For secRaw 3661 this gives h=1, m=1, s=1, logged as 01:01:01.
        val h = secRaw / 3600
        val m = (secRaw % 3600) / 60
        val s = secRaw % 60
        Logger3.debugMessage("Current date: change in ".plus(String.format("%02d:%02d:%02d", h, m, s)))

        // Because delay is cancellable, cancelling the scope ends the wait here.
        delay(totalMillis)

        val newUtcDate = viewModel.getNow()
        viewModel.dateKey.value = DateUtils2.format2(newUtcDate)
    }
}
