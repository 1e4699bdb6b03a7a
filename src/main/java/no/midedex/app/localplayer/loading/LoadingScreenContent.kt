/*
 * Draws a centred white spinner over the whole player area, decided from the player's UI state and
 * playback state.
 */
package no.midedex.app.localplayer.loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import no.midedex.app.localplayer.controls.observedState
import no.midedex.player.PlaybackState
import no.midedex.player.Player
import no.midedex.player.PlayerUIState

/**
 * A spinner over the player while a new stream loads (until it first plays or pauses) and while it
 * buffers; nothing otherwise.
 */
@Composable
fun LoadingScreenContent(player: Player) {
    val uiState by player.playerUIState.observedState()
    val playbackState by player.playbackState.observedState()
    val started = playbackState == PlaybackState.PLAYING || playbackState == PlaybackState.PAUSED
    // While loading, the spinner stays up until playback reaches PLAYING or PAUSED. BUFFERING
    // shows it whatever the UI state is.
    if ((uiState is PlayerUIState.Loading && !started) || playbackState == PlaybackState.BUFFERING) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = Color.White)
        }
    }
}
