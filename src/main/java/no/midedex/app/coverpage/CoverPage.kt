/*
 * Shows the cover page for one title. A details URL from the arguments picks the item, and each
 * non-null item from the shared view model is passed to the series, related-content and
 * external-asset view models and swaps in a series or singular metadata child fragment. The page
 * refreshes on resume, every two minutes while resumed, and, forced, when the authentication state
 * differs from the value seen at view creation.
 */
package no.midedex.app.coverpage

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import no.midedex.api.models.title.Title
import no.midedex.app.R
import no.midedex.app.coverpage.series.SeriesMeta
import no.midedex.app.coverpage.singular.SingularMeta
import no.midedex.apphopping.ExternalAssetViewModel
import no.midedex.ui.coverpage.CoverPageItem
import no.midedex.ui.coverpage.CoverPageViewModel
import no.midedex.ui.relatedcontent.RelatedContentViewModel
import no.midedex.ui.series.SeriesViewModel
import no.midedex.utils.asMinutes
import no.midedex.utils.delay
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CoverPage : Fragment(R.layout.cover_page) {

    /**
     * Assigned in every onResume and cancelled in onPause, so a refresh loop runs only while the
     * fragment is resumed.
     */
    private lateinit var refreshCoverPageJob: Job

    private val viewModel: CoverPageViewModel by sharedViewModel()
    private val seriesViewModel: SeriesViewModel by sharedViewModel()
    private val relatedContentViewModel: RelatedContentViewModel by sharedViewModel()
    private val externalAssetViewModel: ExternalAssetViewModel by sharedViewModel()

    /**
     * Snapshot taken in onViewCreated; it stays null if the state had no value yet and is never
     * reassigned.
     */
    private var isAuthenticated: Boolean? = null

    companion object {
        private const val DETAILS_URL = "detailsUrl"
        /**
         * The href may be null, in which case onViewCreated skips changeItem.
         */
        fun prepareBundle(assetDetail: Title) =
            bundleOf(DETAILS_URL to assetDetail._links.details?.href)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.clearCoverPageItem()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshCoverPage()
        refreshCoverPageJob = refreshCoverPagePeriodically()
    }

    override fun onPause() {
        super.onPause()
        refreshCoverPageJob.cancel()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString(DETAILS_URL)?.let { viewModel.changeItem(it) }
        viewModel.coverPageItem.observe(viewLifecycleOwner) { coverPageItem ->
            onCoverPageItemChanged(coverPageItem)
        }

        isAuthenticated = viewModel.authenticationState.value
            ?.isAuthenticated

        // Since the snapshot is never updated, every emission that differs from it forces a
        // refresh, including the first value when the snapshot was null.
        viewModel.authenticationState.observe(viewLifecycleOwner) { authenticationState ->
            if (authenticationState.isAuthenticated != isAuthenticated) {
                viewModel.refreshCoverPage(true)
            }
        }
    }

    private fun refreshCoverPagePeriodically() = lifecycleScope.launch {
        // The loop waits before refreshing, so the first periodic refresh comes two minutes after
        // the one issued in onResume.
        while (isActive) {

            val twoMinutes = 2.asMinutes()

            delay(twoMinutes)
            viewModel.refreshCoverPage()
        }
    }

    private fun onCoverPageItemChanged(coverPageItem: CoverPageItem?) {
        if (coverPageItem != null) {
            externalAssetViewModel.setTitle(coverPageItem.title)
            seriesViewModel.setSeries(coverPageItem.series)
            relatedContentViewModel.setRelatedContent(coverPageItem.title)

            val metaFragment =
                if (coverPageItem.isSeries())
                    SeriesMeta::class.java
                else
                    SingularMeta::class.java

            // commitAllowingStateLoss lets the swap go through even after state was saved, but
            // that change may then not be restored.
            childFragmentManager.beginTransaction()
                .replace(R.id.meta_container, metaFragment, Bundle.EMPTY)
                .commitAllowingStateLoss()
        }
    }
}
