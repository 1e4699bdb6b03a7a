/*
 * Shows a button that opens the channel list, but only in landscape while live content is playing.
 * It follows the view model's channel request: on success it shows itself and starts listening to
 * the player's UI state, while an initial, no-internet or error status hides it and stops
 * listening; loading changes nothing. Each UI state or configuration change checks visibility
 * again against whether live content is playing. Focus keeps the player controls visible, and
 * losing focus lets them auto-hide.
 */
package no.midedex.app.localplayer.controls

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import no.midedex.api.RequestStatus
import no.midedex.app.R
import no.midedex.app.localplayer.PlayerViewModel
import no.midedex.app.utilities.isPortrait
import no.midedex.player.Player
import no.midedex.player.PlayerUIState
import no.midedex.ui.view.hide
import no.midedex.ui.view.show
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ShowChannelsButton : Fragment(R.layout.player_channel_show_button) {
    private val player: Player by inject()
    private val playerViewModel: PlayerViewModel by sharedViewModel()
    /**
     * Kept as a field so that the same instance can be removed on failure.
     */
    private val playerUIStateObserver = Observer<PlayerUIState> { onPlayerUIStateChanged(it) }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerViewModel.channel.observe(viewLifecycleOwner) {
            when (it) {
                is RequestStatus.Success -> {
                    // Passes true without asking the player; later UI state changes check
                    // nowPlayingLive instead.
                    refreshVisibility(true)
                    player.playerUIState.observe(
                        viewLifecycleOwner,
                        playerUIStateObserver
                    )
                }
                is RequestStatus.Initial, is RequestStatus.NoInternet, is RequestStatus.Error -> {
                    refreshVisibility(false)
                    player.playerUIState.removeObserver(playerUIStateObserver)
                }
                is RequestStatus.Loading -> Unit
            }
        }
        playerViewModel.title.observe(viewLifecycleOwner) {
            // Any title emission hides the button, whatever its value.
            refreshVisibility(false)
        }
        view.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                player.setPlayerUIState(PlayerUIState.PlayerControls())
                player.keepControlsVisible()
            } else player.autoHideControls()
        }
        view.setOnClickListener {
            // This state change reaches onPlayerUIStateChanged, which checks visibility again.
            player.setPlayerUIState(PlayerUIState.ChannelList)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        refreshVisibility(player.nowPlayingLive())
    }

    private fun onPlayerUIStateChanged(playerUIState: PlayerUIState) {
        refreshVisibility(player.nowPlayingLive())
    }

    // Shown only in landscape while a live asset is playing; no-op without a view
    private fun refreshVisibility(playingLiveAsset: Boolean) =
        if (activity?.isPortrait() == false && playingLiveAsset) view?.show()
        else view?.hide()
}
