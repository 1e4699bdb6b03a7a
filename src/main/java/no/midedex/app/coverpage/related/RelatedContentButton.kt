/*
 * Acts as the selector for related content. A click puts the shared cover page view model into the
 * RELATED state. The button's selected look comes from observing that same state, so it clears
 * when another state is chosen.
 */
package no.midedex.app.coverpage.related

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import no.midedex.app.R
import no.midedex.ui.coverpage.CoverPageUIState
import no.midedex.ui.coverpage.CoverPageViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RelatedContentButton : Fragment(R.layout.related_content_button) {
    private val coverPageViewModel by sharedViewModel<CoverPageViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        coverPageViewModel.coverPageUIState.observe(viewLifecycleOwner, { uiState ->
            view.isSelected = uiState == CoverPageUIState.RELATED
        })

        view.setOnClickListener {
            coverPageViewModel.setCoverPageUIState(CoverPageUIState.RELATED)
        }
    }
}
