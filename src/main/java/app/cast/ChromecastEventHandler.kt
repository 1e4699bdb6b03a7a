/*
 * Feeds one kind of untyped event, chosen by the integer kind fixed at construction, into the cast
 * playback controller. Kind 0 writes the title at once on the calling thread. Kinds 1 to 4 cast
 * the event and launch a coroutine on the controller to apply it. Any other kind seeks.
 */
package app.cast

import app.model.CastConnectionState
import app.model.CastMetadata
import app.model.CastRouteState
import app.model.CustomData
import app.time.Seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.midedex.api.models.title.Title

internal class ChromecastEventHandler(
    private val viewModel: CastPlaybackController,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        when (kind) {
            0 -> viewModel.playerState.title.value = event as Title?
            1 -> {
                val metadata = event as CastMetadata?
                if (metadata != null) {
                    // A null metadata event is dropped and nothing is launched.
                    viewModel.launch { viewModel.applyMetadata(metadata) }
                }
            }
            2 -> {
                // A null or wrongly typed event throws here, before any coroutine starts.
                val state = (event as CastConnectionState?)!!
                // Connection updates run on the Main dispatcher, while the other launches use the
                // controller's own context.
                viewModel.launch(Dispatchers.Main) { viewModel.updateConnection(state) }
            }
            3 -> {
                val route = (event as CastRouteState?)!!
                viewModel.launch { viewModel.updateRoute(route) }
            }
            4 -> {
                val customData = event as CustomData?
                viewModel.launch { viewModel.updateCustomData(customData) }
            }
            else -> viewModel.seekTo(event as Seconds)
        }
    }
}
