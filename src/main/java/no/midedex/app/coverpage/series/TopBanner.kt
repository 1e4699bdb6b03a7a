/*
 * Fills the series banner from the shared view model's current item: title, a read-more
 * description, metadata, a circle-cropped provider logo and the series image. The binding exists
 * only between onViewCreated and onDestroyView, so every update goes through a nullable binding.
 * The image size is computed from the configuration and the portrait ratio, and the image is
 * loaded again on configuration changes.
 */
package no.midedex.app.coverpage.series

import android.content.res.Configuration
import android.os.Bundle
import android.util.Size
import android.view.View
import androidx.fragment.app.Fragment
import coil.load
import coil.transform.CircleCropTransformation
import no.midedex.app.R
import no.midedex.app.coverpage.getImageSize
import no.midedex.app.databinding.CoverPageSeriesTopBannerBinding
import no.midedex.ui.coverpage.CoverPageItem
import no.midedex.ui.coverpage.CoverPageViewModel
import no.midedex.ui.utils.navigateSafe
import no.midedex.ui.view.addReadMore
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * This ratio is passed with the configuration to getImageSize, both on the first load and after a
 * configuration change.
 */
const val PORTRAIT_RATIO: Float = 0.75f

class TopBanner : Fragment(R.layout.cover_page_series_top_banner) {
    private var binding: CoverPageSeriesTopBannerBinding? = null
    private val viewModel by sharedViewModel<CoverPageViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CoverPageSeriesTopBannerBinding.bind(view).apply {
            description.apply {
                // Adds a read-more label to the description, and tapping the description navigates
                // to the read-more page.
                addReadMore(3, getString(R.string.cover_page_description_more))
                setOnClickListener { navigateSafe(R.id.action_coverPage_to_readMorePage) }
            }
        }

        viewModel.coverPageItem.observe(viewLifecycleOwner, { coverPageItem ->
            if (coverPageItem != null) with(requireContext()) {
                binding?.run {
                    title.text = coverPageItem.getDisplayTitle()
                    description.text = coverPageItem.getDescription()

                    metadata.bindView(coverPageItem.title)

                    providerLogo.load(coverPageItem.getProviderImage()) {
                        transformations(CircleCropTransformation())
                    }
                    providerLogo.contentDescription = coverPageItem.title.providerName()
                }

                loadAssetImage(coverPageItem, getImageSize(this@TopBanner.resources.configuration, PORTRAIT_RATIO))
            }
        })
    }

    override fun onDestroyView() {
        // The binding is cleared so the fragment stops holding the destroyed view, and any later
        // image load finds no binding and does nothing.
        binding = null
        super.onDestroyView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // This reuses the item the view model already holds, and nothing is reloaded if no item
        // has arrived yet.
        viewModel.coverPageItem.value?.apply {
            loadAssetImage(this, getImageSize(newConfig, PORTRAIT_RATIO))
        }
    }

    private fun loadAssetImage(coverPageItem: CoverPageItem, size: Size) {
        binding?.seriesImage?.load(coverPageItem.getImage(size.width, size.height, false))
    }
}
