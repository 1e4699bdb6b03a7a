/*
 * Shows the details of the cover page item held in a view model shared with the host activity.
 * onViewCreated creates the view binding and wires the description tap. It then observes the item
 * and fills in the provider logo, cover image, title, metadata, description, live badge and
 * progress bar. The binding lives only between onViewCreated and onDestroyView. A configuration
 * change reloads the cover at the size taken from the new configuration.
 */
package no.midedex.app.coverpage.singular

import android.content.res.Configuration
import android.os.Bundle
import android.util.Size
import android.view.View
import androidx.fragment.app.Fragment
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import no.midedex.app.R
import no.midedex.app.coverpage.getImageSize
import no.midedex.app.databinding.CoverPageMetaSingularBinding
import no.midedex.ui.coverpage.CoverPageItem
import no.midedex.ui.coverpage.CoverPageViewModel
import no.midedex.ui.utils.navigateSafe
import no.midedex.ui.view.addReadMore
import no.midedex.ui.view.hide
import no.midedex.ui.view.show
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SingularMeta : Fragment(R.layout.cover_page_meta_singular) {

    private val viewModel: CoverPageViewModel by sharedViewModel()
    /**
     * Nullable so the fragment drops its views in onDestroyView; every later use goes through
     * binding?, so late callbacks do nothing instead of touching destroyed views.
     */
    private var binding: CoverPageMetaSingularBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        CoverPageMetaSingularBinding.bind(view).apply {
            binding = this
            // Read more
            assetDescription?.apply {
                val readMore = getString(R.string.cover_page_description_more)
                addReadMore(3, readMore)
                val readMorePage = R.id.action_coverPage_to_readMorePage
                setOnClickListener {
                    navigateSafe(readMorePage)
                }
            }
        }

        // Bound to the view lifecycle, so updates stop when the view is destroyed; a null item is
        // ignored and the last shown contents stay.
        viewModel.coverPageItem.observe(viewLifecycleOwner, { coverPageItem ->
            coverPageItem ?: return@observe
            binding?.apply {
                // Provider icon
                providerLogo.apply {
                    // Loaded asynchronously by Coil into the logo view and cropped to a circle.
                    val request = ImageRequest.Builder(context)
                        .data(coverPageItem.getProviderImage())
                        .target(this)
                        .transformations(CircleCropTransformation())
                        .build()
                    Coil.imageLoader(context).enqueue(request)
                }
                providerLogo.contentDescription = coverPageItem.title.providerName()

                // Cover Image
                loadAssetImage(coverPageItem, getImageSize(resources.configuration))
                // Title
                val title = coverPageItem.title
                assetTitle.text = title.name
                // Metadata
                metadata.bindView(title)
                // Description
                assetDescription.text = title.description

                // Live now badge
                if (title.isLiveAsset()) {
                    liveNowBadge.show()
                } else {
                    liveNowBadge.hide()
                }

                // Progress
                val progressPercentage = title.getProgressPercentage()
                // The value is scaled by 100 as a fraction, so 0.42 gives 42 and toInt truncates
                // 0.999 to 99; zero or less hides the whole progress group.
                if (progressPercentage > 0f) {
                    singularProgress.progress = (progressPercentage * 100).toInt()
                    progressGroup.show()
                } else {
                    progressGroup.hide()
                }
            }
        })
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Reloads the cover at the size from the new configuration so the image matches the new screen
     * shape; does nothing if no item has arrived yet.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel.coverPageItem.value?.let {
            loadAssetImage(it, getImageSize(newConfig))
        }
    }

    /**
     * Asks the item for a cover URL sized to the given width and height and loads it with Coil;
     * does nothing once the view is gone.
     */
    private fun loadAssetImage(coverPageItem: CoverPageItem, imageSize: Size) {
        binding?.image?.let {
            val cover = coverPageItem.getImage(imageSize.width, imageSize.height, false)
            val request = ImageRequest.Builder(it.context)
                .data(cover)
                .target(it)
                .build()
            Coil.imageLoader(it.context).enqueue(request)
        }
    }
}
