/*
 * Hands state to the controller's setAudioTrack, together with callback wrapped in a
 * SupplierAdapter.
 */
package seekbar

import app.swimlane.SupplierAdapter
import app.cast.CastPlaybackController
import playback.PlaybackCallback

suspend fun collectTimeLabel(
    chromecast: CastPlaybackController,
    callback: PlaybackCallback,
    state: String
) {
    chromecast.setAudioTrack(state, SupplierAdapter(callback, 13))
}
