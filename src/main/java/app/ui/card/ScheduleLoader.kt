package app.ui.card

import kotlinx.coroutines.CoroutineScope

class ScheduleLoader(
    val viewModel: ScheduleViewModel,
    val link: String,
) {
    /**
     * The fetch for this link runs through the view model's API wrapper, tagged
     * "ScheduleViewModel"; each status it reports is written to the view model's status.
     */
    suspend fun load(scope: CoroutineScope) {
        viewModel.api.get(
            "ScheduleViewModel",
            { status -> viewModel.status.value = status },
            SchedulePageFetcher(link)::fetch,
        )
    }
}
