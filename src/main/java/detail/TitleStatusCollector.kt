package detail

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.home.UiHelpers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import no.midedex.api.RequestStatus
import no.midedex.api.models.title.Title
import player.PlaybackControllerImpl
import player.TitleItem

/**
 * A flow collector that handles the status of a content metadata request.
 * It starts playback once the [Title] data has been loaded, offers a retry
 * when there is no internet connection and shows an error message otherwise.
 */
class TitleStatusCollector(
    private val fragment: TitleFragment,
    private val contentId: String
) : FlowCollector<RequestStatus<Title>> {
    override suspend fun emit(value: RequestStatus<Title>) {
        when (value) {
            RequestStatus.Initial,
            RequestStatus.Loading -> { /* no op */ }
            is RequestStatus.Success -> {
                // Every Success emission starts playback again. The controller must be a
                // PlaybackControllerImpl, otherwise the cast throws.
                val videoContent = TitleItem(value.data)
                (fragment.playbackController as PlaybackControllerImpl).startPlayback(videoContent)
            }
            is RequestStatus.NoInternet -> {
                // The retry reloads the same contentId in the fragment's lifecycle scope, so it is
                // cancelled if the fragment is destroyed.
                UiHelpers.showRetryDialogOnConnected(
                    fragment,
                    { fragment.lifecycleScope.launch { fragment.loadVodMeta(contentId) } },
                    1
                )
            }
            is RequestStatus.Error -> {
                // requireContext throws if the fragment is no longer attached when the error
                // arrives.
                Toast.makeText(fragment.requireContext(), R.string.error_video_load_message, Toast.LENGTH_LONG).show()
            }
        }
    }
}
