/*
 * Shows the local player's loading screen as Compose content, built from the player injected
 * through Koin.
 */
package no.midedex.app.localplayer.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import no.midedex.player.Player
import org.koin.android.ext.android.inject
import app.home.setComposeContent

class LoadingScreen : Fragment() {
    /**
     * Holds the injected Player itself, which the content reads directly.
     */
    private val viewModel: Player by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setComposeContent {
            LoadingScreenContent(viewModel)
        }
    }
}
