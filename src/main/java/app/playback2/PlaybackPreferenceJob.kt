/*
 * Reads the trailers-enabled preference, treating a missing value as false. It then runs
 * PlaybackPreferenceJobChild on the main dispatcher with that flag and the request, suspending
 * until the child finishes.
 */
package app.playback2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import no.midedex.utils.preferenceStorage.SettingsKeys
import request.PlaybackRequest

class PlaybackPreferenceJob(
    val viewModel: PlayerViewModel,
    val request: PlaybackRequest
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state: Boolean? = viewModel.preferences.get(SettingsKeys.trailersEnabledKey, false).first()
        val isEnabled = state ?: false
        withContext(Dispatchers.Main, PlaybackPreferenceJobChild(isEnabled, viewModel, request))
    }
}
