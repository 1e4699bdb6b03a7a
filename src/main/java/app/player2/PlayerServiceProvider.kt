/*
 * Supplies an object for the local player on demand, with the construction kind picking which:
 * kinds 0 and 1 both return player.Q().
 */
package app.player2

import app.cast.CastPlaybackController
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.app.localplayer.LocalPlayer
import player.PlayerSwitcher
import settings.AppSettings
import app.tv.ui.H_2

class PlayerServiceProvider(val player: LocalPlayer, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> player.Q()
        1 -> player.Q()
        // Kinds 2 to 4 and every other value look up a class through H_2.N(player).
        2 -> H_2.N(player).a(null, null, PlayerSwitcher::class)
        3 -> H_2.N(player).a(null, null, CastPlaybackController::class)
        4 -> H_2.N(player).a(null, null, IConnectivityManager::class)
        else -> H_2.N(player).a(null, null, AppSettings::class)
    }
}
