/*
 * Related-content list in the player: clicking an asset navigates onward with that asset's cover
 * page link, and the whole view is shown only while the shared view model's activeSubView is
 * RELATED.
 */
package no.midedex.app.localplayer.meta.vod

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.strimmobile.R
import no.midedex.api.models.title.Title
import no.midedex.app.localplayer.PlayerViewModel
import no.midedex.app.related.RelatedContent
import no.midedex.ui.utils.navigateSafe
import no.midedex.ui.view.hide
import no.midedex.ui.view.show
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PlayerRelatedContent: RelatedContent() {

    /**
     * Obtained with Koin's sharedViewModel, so it is the same activity-scoped instance that
     * RelatedContentButton writes to.
     */
    private val viewModel: PlayerViewModel by sharedViewModel()

    override fun onAssetClicked(asset: Title) {
        // coverPageUrl is null when the asset has no coverPage link, and skipCoverPage is always
        // false here.
        navigateSafe(R.id.action_syleLiaPage,
            bundleOf("coverPageUrl" to asset._links.coverPage?.href, "skipCoverPage" to false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.activeSubView.observe(viewLifecycleOwner) {
            if (it == ActiveSubView.RELATED) {
                view.show()
            } else {
                view.hide()
            }
        }
    }
}
