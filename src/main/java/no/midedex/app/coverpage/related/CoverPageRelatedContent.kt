/*
 * Shows the related-content list only while the shared cover page view model is in the RELATED
 * state, and hides it otherwise. Clicking a related title opens that title's own cover page.
 * Visibility follows the view model's LiveData, so a fragment that shares the view model, such as
 * the related button, switches this list on and off.
 */
package no.midedex.app.coverpage.related

import android.os.Bundle
import android.view.View
import no.midedex.api.models.title.Title
import no.midedex.app.R
import no.midedex.app.coverpage.CoverPage
import no.midedex.app.related.RelatedContent
import no.midedex.ui.coverpage.CoverPageUIState
import no.midedex.ui.coverpage.CoverPageViewModel
import no.midedex.ui.utils.navigateSafe
import no.midedex.ui.view.hide
import no.midedex.ui.view.show
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CoverPageRelatedContent : RelatedContent() {
    private val coverPageViewModel by sharedViewModel<CoverPageViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        coverPageViewModel.coverPageUIState.observe(viewLifecycleOwner, { uiState ->
            if (uiState == CoverPageUIState.RELATED) {
                view.show()
            } else {
                view.hide()
            }
        })
    }

    // Opens the cover page of the clicked related asset
    override fun onAssetClicked(asset: Title) {
        // navigateSafe is used with a bundle built from the clicked title, so the new cover page
        // opens on that asset.
        navigateSafe(R.id.action_coverPage_to_different_assets_coverPage, CoverPage.prepareBundle(asset))
    }
}
