package app.ui.card

import no.midedex.api.AbsoluteApi

class SchedulePageFetcher(
    val scheduleId: String,
) {
    /**
     * The result comes back untyped, exactly as the API returns it for this id.
     */
    suspend fun fetch(api: AbsoluteApi): Any? = api.getSchedulePage(scheduleId)
}
