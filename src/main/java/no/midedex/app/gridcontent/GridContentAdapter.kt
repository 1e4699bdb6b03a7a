/*
 * Fills a grid of titles. getView reuses the recycled row view when one is given, otherwise it
 * inflates a new row. It then binds the image, name, metadata and rating, and sets a click that
 * reports the title through onAssetClicked. setAssets replaces the whole list and refreshes the
 * grid.
 */
package no.midedex.app.gridcontent

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import no.midedex.api.getPixels
import no.midedex.api.models.title.Title
import no.midedex.app.R
import no.midedex.app.databinding.GridContentItemBinding
import no.midedex.app.startpage.swimlanes.SwimlaneHelpers
import no.midedex.ui.view.hide
import no.midedex.ui.view.show

class GridContentAdapter(
    context: Context,
    private val onAssetClicked: (Title) -> Unit
) : ArrayAdapter<Title>(context, R.layout.grid_content_item) {

    override fun getView(position: Int, cnvView: View?, parent: ViewGroup): View {
        // Binding an existing row skips inflation. Every field below is set again, including
        // showing or hiding the rating, so values from the previously shown title do not linger.
        val binding = if (cnvView != null) {
            GridContentItemBinding.bind(cnvView)
        } else {
            val inflater = LayoutInflater.from(context)
            GridContentItemBinding.inflate(inflater, parent, false)
        }

        // If no item exists at this position, the view is returned without being bound.
        getItem(position)?.let { asset ->
            with(SwimlaneHelpers) {
                // The image size comes from the grid width and height dimension resources,
                // converted to pixels.
                binding.assetImage.loadAssetImage(
                    asset.getAssetImage(
                        context.getPixels(R.dimen.grid_asset_image_width),
                        context.getPixels(R.dimen.grid_asset_image_height),
                        blurExcessSpace = true
                    )
                )
            }

            val title = asset.displayName
            binding.assetName.text = title
            binding.metadata.bindView(asset, showActionButtons = true, showDescription = false)

            // Rating views are shown only when a rating exists. Without one, the rating and its
            // background are hidden.
            asset.imdbRating?.let { rating ->
                val imdbRating = rating.toDouble()
                binding.imdbRating.setRating(imdbRating)
                binding.imdbRating.show()
                binding.imdbRatingBackground.show()
            } ?: run {
                binding.imdbRating.hide()
                binding.imdbRatingBackground.hide()
            }

            binding.root.setOnClickListener {
                onAssetClicked(asset)
            }
        }

        return binding.root
    }

    fun setAssets(assets: List<Title>) {
        // Clearing before adding means titles from earlier calls never accumulate. An empty list
        // leaves the grid empty.
        clear()
        addAll(assets)
        notifyDataSetChanged()
    }
}
