package no.midedex.app.localplayer.controls

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import no.midedex.app.R
import no.midedex.app.databinding.PlayerPlaybackControlsBinding
import no.midedex.player.Player
import no.midedex.player.PlayerAction
import no.midedex.player.PlayerUIState
import no.midedex.ui.view.hide
import no.midedex.ui.view.show
import org.koin.android.ext.android.inject

/**
 * The overlay over the player: the control buttons show while the player UI state is
 * PlayerControls and hide with any other state (the view model hides them after a while).
 */
class PlaybackControls : Fragment(R.layout.player_playback_controls) {

    val player: Player by inject()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val binding = PlayerPlaybackControlsBinding.bind(view)

        // A tap on the player shows the controls, and a tap while they are shown hides them.
        binding.playbackControlsToggler.setOnClickListener {
            if (player.playerUIState.value is PlayerUIState.PlayerControls) {
                player.setPlayerUIState(PlayerUIState.Hidden)
            } else {
                player.setPlayerUIState(PlayerUIState.PlayerControls())
            }
        }

        player.playerUIState.observe(viewLifecycleOwner) { state ->
            // Start over is offered as the controls when a live stream is loaded.
            if (state is PlayerUIState.PlayerControls || state == PlayerUIState.StartOver) {
                binding.playbackControlsWrapper.show()
            } else {
                binding.playbackControlsWrapper.hide()
            }
        }
    }
}
