package app.ui.card

import kotlinx.coroutines.CoroutineScope
import app.swimlane.ActionHandler

class ScheduleLoader(
    val viewModel: ScheduleViewModel,
    val link: String,
) {
    /**
     * The fetch for this link runs through the view model's API wrapper, tagged
     * "ScheduleViewModel", with an ActionHandler bound to this view model.
     */
    suspend fun load(scope: CoroutineScope) {
        viewModel.api.get(
            "ScheduleViewModel",
            ActionHandler(viewModel),
            SchedulePageFetcher(link)::fetch,
        )
    }
}
