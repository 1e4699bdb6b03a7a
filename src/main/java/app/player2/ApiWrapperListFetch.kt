package app.player2

import app.swimlane.ActionHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Holds no state of its own; each invocation issues a fresh getList call on the repository's API
 * wrapper.
 */
class ApiWrapperListFetch(
    private val viewModel: SearchRepository
) {

    // Requests a list through the API wrapper for the player screen.
    suspend operator fun CoroutineScope.invoke() {
        viewModel
            .apiWrapper
            .getList(
                "PlayerViewModel",
                ActionHandler(viewModel, 25),
                AllChannelsLoader()
            )
    }
}
