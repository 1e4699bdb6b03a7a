package app.ui.card

import no.midedex.api.AbsoluteApi
import no.midedex.api.dtoModels.schedule.DTOBroadcastSchedule

class SchedulePageFetcher(
    val scheduleId: String,
) {
    /**
     * The result comes back as the API returns it for this id; the wrapper maps it.
     */
    suspend fun fetch(api: AbsoluteApi): DTOBroadcastSchedule = api.getSchedulePage(scheduleId)
}
