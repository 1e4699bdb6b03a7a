package no.midedex.app.localplayer.controls

import android.os.Bundle
import android.view.View
import no.midedex.app.R
import no.midedex.app.databinding.PlayerPlayPauseButtonBinding
import no.midedex.player.PlaybackState
import no.midedex.player.PlayerAction

/**
 * Toggles playback; the icon follows the player's playback state.
 */
class PlayPauseButton : PlaybackControl(R.layout.player_play_pause_button) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = PlayerPlayPauseButtonBinding.bind(view)
        binding.playPauseButton.setOnClickListener {
            player.setPlayerAction(PlayerAction.PlayPause)
        }
        player.playbackState.observe(viewLifecycleOwner) { state ->
            val playing = state == PlaybackState.PLAYING
            binding.playPauseButton.setImageResource(
                if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play
            )
            binding.playPauseButton.contentDescription =
                getString(if (playing) R.string.control_pause else R.string.control_play)
        }
    }
}
