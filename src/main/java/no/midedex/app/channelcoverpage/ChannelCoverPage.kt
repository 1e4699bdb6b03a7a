package no.midedex.app.channelcoverpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.home.UiHelpers
import no.midedex.app.R
import no.midedex.app.localplayer.LocalPlayer
import no.midedex.ui.compose.channelcoverpage.ChannelCoverPageViewModel
import no.midedex.ui.utils.navigateSafe
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChannelCoverPage : Fragment() {

    private val pageViewModel: ChannelCoverPageViewModel by viewModel()

    /**
     * Each call builds a new compose-backed view around ChannelCoverContent; savedInstanceState is not
     * read here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        pageViewModel.load(arguments)
        return UiHelpers.setComposeContent(this) {
            ChannelCoverContent(
                pageViewModel.state.value,
                onPlay = { channel -> navigateSafe(R.id.action_to_player, LocalPlayer.prepareBundle(channel)) },
                onRetry = { pageViewModel.load(arguments) },
            )
        }
    }
}
