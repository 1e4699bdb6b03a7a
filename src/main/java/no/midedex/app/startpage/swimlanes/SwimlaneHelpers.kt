/*
 * Shared setup for swimlane rows. One call turns a RecyclerView into a horizontal list with
 * prefetching and card spacing, and another loads a card image with a placeholder and rounded
 * corners.
 */
package no.midedex.app.startpage.swimlanes

import android.net.Uri
import android.widget.ImageView

import androidx.annotation.DimenRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.transform.RoundedCornersTransformation

import no.midedex.app.R

object SwimlaneHelpers {
    private const val NUMBER_OF_ASSETS_TO_PREFETCH = 4

    fun RecyclerView.configureHorizontalSwimlane(
        swimlaneAdapter: RecyclerView.Adapter<*>
    ) {
        adapter = swimlaneAdapter
        layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        ).apply {
            // Lets the layout manager prepare four cards ahead of time when the row sits inside
            // another scrolling list.
            initialPrefetchItemCount = NUMBER_OF_ASSETS_TO_PREFETCH
        }

        addItemDecoration(
            CardSpacingDecorator(
                resources.getDimension(R.dimen.page_padding).toInt(),
                resources.getDimension(R.dimen.space_medium).toInt()
            )
        )
    }

    fun ImageView.loadAssetImage(
        assetImage: Uri,
        @DimenRes cornerRadiusResource: Int = R.dimen.asset_card_image_corner_radius
    ) {
        // The radius is read in whole pixels and then passed to the corner transformation as a
        // float.
        val imageCornerRadius = context.resources.getDimensionPixelSize(cornerRadiusResource).toFloat()
        load(assetImage) {
            placeholder(R.drawable.swimlane_image_placeholder)
            transformations(RoundedCornersTransformation(imageCornerRadius))
        }
    }

    // Plain-argument forms for callers outside a with(SwimlaneHelpers) block.
    @JvmName("configureHorizontalSwimlaneOf")
    fun configureHorizontalSwimlane(recyclerView: RecyclerView, swimlaneAdapter: RecyclerView.Adapter<*>) =
        recyclerView.configureHorizontalSwimlane(swimlaneAdapter)

    /**
     * This form always uses the default card corner radius.
     */
    fun loadAssetImage(imageView: ImageView, assetImage: Uri) = imageView.loadAssetImage(assetImage)
}
