/*
 * Derives values from a ScheduleViewModel by kind. Kind 0 gives the schedule data only while the
 * status is a success, and null otherwise. Other kinds give the first non-null changes value
 * across the schedule's timeslots.
 */
package app.ui.card

import no.midedex.api.RequestStatus
import no.midedex.api.models.schedule.BroadcastSchedule
import no.midedex.api.models.swimlane.changes

class ScheduleSelectors(
    val viewModel: ScheduleViewModel,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> (viewModel.status.value as? RequestStatus.Success)?.data as BroadcastSchedule?
            else ->
                (viewModel.schedule.value as BroadcastSchedule?)?.timeslots
                    ?.mapNotNull { it.cards.changes() }
                    ?.firstOrNull()
        }
}
