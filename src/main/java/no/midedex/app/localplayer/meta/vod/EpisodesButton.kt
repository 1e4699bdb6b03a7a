/*
 * Toggles the more-episodes sub view on the shared PlayerViewModel. The button's selected state
 * mirrors whether that sub view is active, and a click either opens it or, if it is already open,
 * clears the sub view to null.
 */
package no.midedex.app.localplayer.meta.vod

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.strimmobile.R
import no.midedex.app.localplayer.PlayerViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EpisodesButton : Fragment(R.layout.episode_selector_button) {
    private val viewModel: PlayerViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.activeSubView.observe(viewLifecycleOwner) { episodesState ->
            view.isSelected = episodesState == ActiveSubView.MORE_EPISODES
        }

        view.setOnClickListener {
            // The click reads the current value, so a second click closes the panel rather than
            // setting it again.
            viewModel.setActiveSubView(if (viewModel.activeSubView.value == ActiveSubView.MORE_EPISODES) null else ActiveSubView.MORE_EPISODES)
        }
    }
}
