/*
 * Serves either as a handler that selects a schedule by index or as a builder of lazy list
 * content, depending on kind.
 */
package app.ui.card

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.ui.schedule.SchedulePageUi
import no.midedex.api.models.schedule.Schedule

class IndexedScheduleCallback(
    val kind: Int,
    val schedules: List<Schedule>,
    val onSelect: (Schedule) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // An index outside the list gives null from getOrNull, so onSelect is skipped instead
            // of throwing.
            0, 1 -> schedules.getOrNull(value as Int)?.let(onSelect)
            else -> (value as LazyListScope).items(schedules) { schedule -> SchedulePageUi(schedule, onSelect) }
        }
    }
}
