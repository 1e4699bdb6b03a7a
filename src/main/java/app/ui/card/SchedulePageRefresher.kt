/*
 * Reloads a schedule page after a wait read from its view model's cards value. When that value is
 * null, nothing is logged, delayed or reloaded.
 */
package app.ui.card

import app.logging.AppLogger
import app.time.Milliseconds
import app.time.delay
import no.midedex.ui.schedule.SchedulePage

class SchedulePageRefresher(
    val currentPage: SchedulePage,
) {
    suspend fun refresh() {
        val schedulePage = currentPage
        (schedulePage.scheduleViewModel.cards.value as Milliseconds?)?.let {
            AppLogger.log("Refreshing page in $it")
            // Waits for the given time before reloading
            delay(it)
            schedulePage.loadSchedule()
        }
    }
}
