package no.midedex.app.localplayer.meta.vod

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.strimmobile.R
import episodes.EpisodesViewModel
import episodeui.EpisodeState
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The selected state mirrors whether the episode list is expanded, and a click toggles it.
 */
class EpisodesButton : Fragment(R.layout.episode_selector_button) {
    private val viewModel: EpisodesViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.episodesState.observe(viewLifecycleOwner) { episodesState ->
            view.isSelected = episodesState == EpisodeState.MORE_EPISODES
        }

        view.setOnClickListener { viewModel.toggleEpisodes() }
    }
}
