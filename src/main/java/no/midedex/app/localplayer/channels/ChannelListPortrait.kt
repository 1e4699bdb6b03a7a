package no.midedex.app.localplayer.channels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import player.Player
import player.PlayerClient
import app.player2.SearchRepository
import ui.setComposeContent

/**
 * Screen that shows the channel list and loads channels each time its view is created.
 */
class ChannelListPortrait : Fragment() {
    val viewModel: SearchRepository by viewModel()
    val uiBridge: PlayerClient by inject()
    /**
     * Lazy, so the injected client is asked for its player only when the list content first reads
     * it.
     */
    val player: Player by lazy { uiBridge.player }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return setComposeContent {
            ChannelList(viewModel, player)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val repository = viewModel
        // Runs on the repository's scope and IO dispatcher. It survives view recreation, so a
        // rotation starts another fetch.
        repository.viewModelScope.launch(repository.dispatchers.io) {
            repository.fetchChannels()
        }
    }
}
