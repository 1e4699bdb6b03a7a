/*
 * Shows an error alert with a reload button in the error container only while related content has
 * failed to load and the cover page is in its related state. Two shared view models each emit half
 * of that condition, so each observer calls the same handler with its new value plus the other
 * model's latest value. Clicking reload asks the related-content model to reload for the current
 * cover page item's title.
 */
package no.midedex.app.coverpage.errorhandling

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import no.midedex.app.R
import no.midedex.app.alert.AlertType
import no.midedex.app.alert.AlertView
import no.midedex.app.databinding.CoverPageErrorHandlingBinding
import no.midedex.ui.coverpage.CoverPageUIState
import no.midedex.ui.coverpage.CoverPageViewModel
import no.midedex.ui.models.RelatedContentState
import no.midedex.ui.relatedcontent.RelatedContentViewModel
import no.midedex.ui.view.hide
import no.midedex.ui.view.show
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ErrorHandling : Fragment(R.layout.cover_page_error_handling) {

    /**
     * Both models come from the activity scope through Koin's sharedViewModel, so their state is
     * shared with other fragments of that activity.
     */
    private val coverPageViewModel: CoverPageViewModel by sharedViewModel()
    private val relatedContentViewModel: RelatedContentViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = CoverPageErrorHandlingBinding.bind(view)

        with(binding.errorHandling) {
            // Either state can change first, so each one is observed; the other's value may still
            // be null, which hides the alert.
            coverPageViewModel.coverPageUIState.observe(viewLifecycleOwner) {
                handleRelatedContentError(
                    this,
                    relatedContentViewModel.contentState.value as RelatedContentState?,
                    it
                )
            }
            relatedContentViewModel.contentState.observe(viewLifecycleOwner) {
                handleRelatedContentError(
                    this,
                    it,
                    coverPageViewModel.coverPageUIState.value as CoverPageUIState?
                )
            }
        }
    }

    private fun handleRelatedContentError(
        errorHandling: LinearLayout,
        state: RelatedContentState?,
        uiState: CoverPageUIState?
    ) {
        // Needs both conditions at once; ERROR while the page shows another state, or any null,
        // falls through to hiding.
        if (state == RelatedContentState.ERROR && uiState == CoverPageUIState.RELATED) {
            // Retry loading related content for the current title
            val listener = View.OnClickListener {
                val coverPageItem = coverPageViewModel.coverPageItem.value

                // With no item or no title, a click does nothing and the alert stays shown.
                if (coverPageItem != null) {
                    val title = coverPageItem.title
                    if (title != null) {
                        relatedContentViewModel.setRelatedContent(title)
                    }
                }
            }

            val view = AlertView.builder(
                requireContext(),
                AlertType.ERROR,
                R.string.error_title,
                requireContext().getString(R.string.error_fetching_related_content)
            ).addPositiveButton(R.string.cover_page_related_content_reload, listener)
                .build()

            // Clearing first keeps repeated error emissions from stacking several alerts in the
            // container.
            errorHandling.removeAllViews()
            errorHandling.addView(view)
            errorHandling.show()
        } else {
            errorHandling.hide()
        }
    }
}
