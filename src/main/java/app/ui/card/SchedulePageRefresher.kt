package app.ui.card

import app.logging.AppLogger
import app.time.Milliseconds
import com.google.common.util.concurrent.s_2
import no.midedex.ui.schedule.SchedulePage

class SchedulePageRefresher(
    val currentPage: SchedulePage,
) {
    suspend fun refresh() {
        // Nothing happens while cards is null. Otherwise the schedule is reloaded once.
        val schedulePage = currentPage
        (schedulePage.viewModel.cards.value as Milliseconds?)?.let {
            AppLogger.log("Refreshing page in $it")
            // Waits for the given time before reloading
            s_2.x(it)
            schedulePage.loadSchedule()
        }
    }
}
