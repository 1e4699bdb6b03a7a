package no.midedex.app.localplayer.controls

import android.os.Bundle
import android.view.View
import no.midedex.app.R
import no.midedex.player.PlayerAction
import no.midedex.ui.view.hide
import no.midedex.ui.view.show

/**
 * Starts the current live program from its beginning (PlayerAction.StartOver); shown while a
 * live channel plays.
 */
class StartOverButton : PlaybackControl(R.layout.player_start_over_button) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener {
            player.setPlayerAction(PlayerAction.StartOver)
        }
        player.nowPlaying.observe(viewLifecycleOwner) {
            if (player.nowPlayingLive()) view.show() else view.hide()
        }
    }
}
