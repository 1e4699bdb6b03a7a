/*
 * Keeps one active player chosen from a version-keyed list and changes it only while the current
 * player is idle. A request made during active playback is stored as pending, and getActivePlayer
 * retries it on each call, so a deferred switch applies on the first request after playback stops.
 */
package player

import app.time.PlayerType as PlayerVersion

class PlayerSwitcher(
    private var player: ListenableFutureHelper,
    private val players: List<Pair<PlayerVersion, ListenableFutureHelper>>
) {
    private var playerVersion = PlayerVersion.Default
    private var pendingVersion: PlayerVersion? = null;

    /**
     * Unknown versions are logged and change nothing, including the pending version. A null
     * playback state counts as idle.
     */
    fun switchPlayer(playerVersion: PlayerVersion) {
        players.firstOrNull { it.first == playerVersion }?.let { (newVersion, newPlayer) ->
            // Switching is only safe while the current player is not in use
            val playbackState = (player as BasePlayerController).state.playbackState.value
            if (playbackState != null && playbackState !in listOf(
                    PlaybackState.IDLE,
                    PlaybackState.INITIAL,
                    PlaybackState.STOPPED,
                    PlaybackState.ENDED
                )
            ) {
                Vc.b_2.a.g("Player change delayed ($playerVersion): Playback is ${(player as BasePlayerController).state.playbackState.value}")
                pendingVersion = newVersion
            } else {
                Vc.b_2.a.g("Player is idle changing to: ${playerVersion}")
                player = newPlayer
                this.playerVersion = newVersion
                pendingVersion = null
            }
        } ?: Vc.b_2.a.d("Player not found for $playerVersion, keeping ${this.playerVersion}")
    }

    fun getActivePlayer(): ListenableFutureHelper {
        pendingVersion?.let {
            Vc.b_2.a.g("Player trying delayed change: $it")
            switchPlayer(it)
        }

        return player;
    }

}
