/*
 * Shows or hides the episodes and related-content buttons from the button states of two view
 * models shared with the hosting activity. Each state is observed with viewLifecycleOwner, so
 * updates stop once this fragment's view is destroyed and resume on a new view.
 */
package no.midedex.app.coverpage

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import no.midedex.app.R
import no.midedex.app.databinding.CoverPageSubviewSelectorBinding
import no.midedex.ui.models.CoverPageButtonState
import no.midedex.ui.relatedcontent.RelatedContentViewModel
import no.midedex.ui.series.SeriesViewModel
import no.midedex.ui.view.hide
import no.midedex.ui.view.show
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SubviewSelector : Fragment(R.layout.cover_page_subview_selector) {
    /**
     * Koin's sharedViewModel returns the activity-scoped instance, so states set by other
     * fragments of the same activity show up here.
     */
    private val seriesViewModel: SeriesViewModel by sharedViewModel()
    private val relatedContentViewModel: RelatedContentViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = CoverPageSubviewSelectorBinding.bind(view)

        seriesViewModel.buttonState.observe(viewLifecycleOwner) { state ->
            when (state) {
                // Only GONE hides the button; every other state value shows it.
                CoverPageButtonState.GONE -> binding.episodesButton.hide()
                else -> binding.episodesButton.show()
            }
        }

        relatedContentViewModel.buttonState.observe(viewLifecycleOwner) { state ->
            when (state) {
                CoverPageButtonState.GONE -> binding.relatedContentButton.hide()
                else -> binding.relatedContentButton.show()
            }
        }
    }
}
