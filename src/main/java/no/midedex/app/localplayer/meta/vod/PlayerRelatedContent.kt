package no.midedex.app.localplayer.meta.vod

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.strimmobile.R
import extensions.hide
import extensions.show
import fragments.BaseRelatedContentFragment
import navigation.navigateTo
import no.midedex.api.models.card.Card
import no.midedex.api.models.swimlane.coverPageLink
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import relatedcontent.RelatedContentViewModel
import tabs.ContentTab

class PlayerRelatedContent: BaseRelatedContentFragment() {

    /**
     * Scoped to the activity, so this fragment sees the same selected tab that
     * RelatedContentButton reacts to.
     */
    private val viewModel: RelatedContentViewModel by activityViewModel()

    override fun showCoverPage(asset: Card) {
        navigateTo(R.id.action_syleLiaPage,
            bundleOf("coverPageUrl" to asset.coverPageLink(), "skipCoverPage" to false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed on the view lifecycle, so updates stop once the view is destroyed; any tab
        // other than RELATED hides the whole view.
        viewModel.selectedTab.observe(viewLifecycleOwner) {
            if (it == ContentTab.RELATED) {
                view.show()
            } else {
                view.hide()
            }
        }
    }
}
