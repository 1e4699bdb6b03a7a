/*
 * Enumerates the player screen's states, from overlays to loading, hidden, kicked and error.
 */
package no.midedex.player

import no.midedex.player.exceptions.PlayerException

sealed class PlayerUIState {
    /**
     * Only PlayerControls, BingeCountdown, StartOver and ChannelList count as showing UI.
     */
    val isShowingUI: Boolean
        get() {
            return this is PlayerControls || this is BingeCountdown || this is StartOver || this is ChannelList
        }

    data class PlayerControls(val focusOn: Int = -1) : PlayerUIState() {}

    object BingeCountdown : PlayerUIState() {}

    object StartOver : PlayerUIState() {}

    object Loading : PlayerUIState() {}

    object Hidden : PlayerUIState() {}

    object Kicked : PlayerUIState() {}

    /**
     * A plain class, so errors compare by identity.
     */
    class PlayerError(
        val playbackError: PlayerException,
    ) : PlayerUIState() {}

    object ChannelList : PlayerUIState() {}
}
