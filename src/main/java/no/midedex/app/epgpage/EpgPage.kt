/*
 * Hosts the EPG screen as Compose content inside a fragment and passes it four view models.
 */
package no.midedex.app.epgpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.home.setComposeContent

class EpgPage : Fragment() {
    /**
     * The grid and channel models come through inject rather than viewModel. Their lifetime
     * therefore follows their Koin definitions, not this fragment's ViewModelStore as with the
     * program and detail models.
     */
    private val gridViewModel: EpgViewModel by inject()
    private val channelViewModel: ChannelsViewModel.ChannelsMutation by inject()
    private val programViewModel: ProgramViewModel.ProgramMutation by viewModel()
    private val detailViewModel: DetailViewModel.DetailMutation by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = setComposeContent {
        EpgScreen(gridViewModel, channelViewModel, programViewModel, detailViewModel)
    }
}
