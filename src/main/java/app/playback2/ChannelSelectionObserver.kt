/*
 * On a successful channel request it flags the view model so the next tracks event reapplies track
 * parameters, stores the channel id as last watched, seeds an empty timeline and dispatches
 * ChannelReady; other statuses are ignored.
 */
package app.playback2

import androidx.lifecycle.Observer
import no.midedex.api.RequestStatus
import no.midedex.utils.preferenceStorage.PreferenceStorageDatabase
import no.midedex.utils.preferenceStorage.SettingsKeys
import player.ChannelItem
import player.ChannelReady
import player.PlaybackWindow
import player.PlayerMoment
import player.PlayerState

class ChannelSelectionObserver(
    val owner: PlayerViewModel,
    val playerState: PlayerState,
    val storage: PreferenceStorageDatabase
) : Observer<Any> {

    override fun onChanged(next: Any) {
        val useCase = next as RequestStatus<*>
        if (useCase is RequestStatus.Success<*>) {
            val viewModel = owner
            // The flag is set on every success, even when the current item is not a ChannelItem.
            viewModel.pendingTrackSetup = true
            val state = playerState
            val selectedChannel = state.currentItem.d()
            if (selectedChannel is ChannelItem) {
                val channelId = selectedChannel.channel.channelId
                storage.edit(SettingsKeys.lastWatchedChannelKey, channelId)
                val positionOverride = state.timeline
                // Only an empty timeline is seeded, from a single now() reading, so an existing
                // window is kept.
                if (positionOverride.d() == null) {
                    val clock = viewModel.timeSource.now()
                    positionOverride.l(PlaybackWindow(clock.at(PlayerMoment), clock, clock, clock))
                }
                viewModel.playerState.dispatch(ChannelReady)
            }
        }
    }
}
