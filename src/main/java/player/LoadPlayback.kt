/*
 * Requests the streaming protocol for one content id through the view model's API, passing an
 * ActionHandler bound to that view model.
 */
package player

import app.swimlane.ActionHandler

class LoadPlayback(
    private val viewModel: PlayerViewModel,
    private val contentId: String
) {

    suspend fun run() {
        viewModel.api.get(
            "PlaybackViewModel",
            ActionHandler(viewModel, 20)
        ) {
            getStreamingProtocol(contentId)
        }
    }
}
