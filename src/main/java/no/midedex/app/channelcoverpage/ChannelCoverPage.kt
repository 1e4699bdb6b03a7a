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
import app.channel2.ChannelContent
import no.midedex.api.IAuthenticator
import no.midedex.api.RequestStatus
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.getViewModel

class ChannelCoverPage : Fragment() {

    private val pageViewModel: ChannelCoverPageViewModel by viewModel()
    private val authenticator: IAuthenticator by inject()

    /**
     * Each call builds a new compose-backed view around ChannelCoverContent; savedInstanceState is not
     * read here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        pageViewModel.load(arguments)
        return UiHelpers.setComposeContent(this) {
            val channel = (pageViewModel.state.value as? RequestStatus.Success)?.data
            // A channel of an external service is watched in that service's app: the channel
            // content with the service's button (log in first when logged out).
            if (channel != null && channel.isExternal) {
                ChannelContent(channel, { authenticator.authenticate { intent, requestCode -> requireActivity().startActivityForResult(intent, requestCode) } }, authenticator, getViewModel())
                return@setComposeContent
            }
            ChannelCoverContent(
                pageViewModel.state.value,
                onPlay = { channel -> navigateSafe(R.id.action_to_player, LocalPlayer.prepareBundle(channel)) },
                onRetry = { pageViewModel.load(arguments) },
            )
        }
    }
}
