/*
 * Reads the saved player flag into the view model, defaulting to false.
 */
package player

import J9.j0_2
import no.midedex.utils.preferenceStorage.SettingsKeys
import playback.PlayerViewModel

suspend fun PlayerViewModel.loadFlagContinuation() {
    playerFlag = j0_2.o(this.preferenceStorage.get(SettingsKeys.PLAYER_FLAG, false)) ?: false
}
