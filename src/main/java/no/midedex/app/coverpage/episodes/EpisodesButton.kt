/*
 * Button that sets the shared cover-page state to MORE_EPISODES when clicked, and shows itself as
 * selected while that state holds. It both drives and reflects the episode list's visibility
 * through the same view model.
 */
package no.midedex.app.coverpage.episodes

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import no.midedex.app.R
import no.midedex.ui.coverpage.CoverPageUIState
import no.midedex.ui.coverpage.CoverPageViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EpisodesButton : Fragment(R.layout.episode_selector_button) {
    private val coverPageViewModel by sharedViewModel<CoverPageViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        coverPageViewModel.coverPageUIState.observe(viewLifecycleOwner) {
            view.isSelected = (it == CoverPageUIState.MORE_EPISODES)
        }
        view.setOnClickListener {
            coverPageViewModel.setCoverPageUIState(CoverPageUIState.MORE_EPISODES)
        }
    }
}
