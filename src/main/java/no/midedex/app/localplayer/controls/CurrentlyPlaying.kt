/*
 * Hosts the CurrentlyPlaying composable as the fragment's view and passes it the Koin-injected
 * Player. The player property lazily returns uiBridge, so both properties name the same object,
 * resolved on first use.
 */
package no.midedex.app.localplayer.controls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import no.midedex.player.Player
import app.home.setComposeContent

class CurrentlyPlaying : Fragment() {
    val uiBridge: Player by inject()
    val player: Player by lazy { uiBridge }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return setComposeContent {
            CurrentlyPlaying(player)
        }
    }
}
