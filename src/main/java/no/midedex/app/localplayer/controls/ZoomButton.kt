/*
 * Draws a Compose zoom button from the zoom mark in the touch-controls view model's state. Each
 * tap passes that state back to the view model to toggle zoom.
 */
package no.midedex.app.localplayer.controls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import no.midedex.player.Player
import org.koin.android.ext.android.inject
import app.home.setComposeContent

class ZoomButton : Fragment() {
    /**
     * Created on first use with the injected player. NONE adds no locking, so this must first be
     * read from a single thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { TouchControlsViewModel(this, player) }

    private val player: Player by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setComposeContent {
            val state by viewModel.viewState.collectAsState()
            ZoomPlaybackButton(state.zoomMark) {
                viewModel.toggleZoom(state)
            }
        }
    }
}
