/*
 * Provides the view holders for the hero row of the start page. The placeholder only shows the row
 * name. The swimlane holder sets up a horizontal list of large cards and hands it the row's
 * titles. Card width is computed once per holder and given to the adapter, and the list height is
 * derived from that same width.
 */
package no.midedex.app.startpage.swimlanes

import android.graphics.Point
import android.view.View

import kotlin.math.min

import no.midedex.api.toHeight
import no.midedex.api.models.title.Title
import no.midedex.app.databinding.SwimlaneHeroHolderBinding
import no.midedex.app.databinding.SwimlaneHeroPlaceholderBinding
import no.midedex.app.startpage.Action
import no.midedex.app.startpage.PageAdapter
import no.midedex.ui.startpage.PageRow

internal object Hero {
    class Placeholder(placeholderView: View) : PageAdapter.PageViewHolder(placeholderView) {
        private val binding = SwimlaneHeroPlaceholderBinding.bind(placeholderView)
        override fun bind(pageRow: PageRow, verticalPosition: Int) {
            binding.swimlaneName.text = pageRow.name
        }
    }

    class Swimlane(
        swimlaneView: View,
        altAction: (action: Action, title: Title) -> Unit,
        screenSize: Point,
    ) : PageAdapter.PageViewHolder(swimlaneView) {
        private val binding: SwimlaneHeroHolderBinding = SwimlaneHeroHolderBinding.bind(swimlaneView)
        /**
         * The width is the shorter screen side times HERO_IMAGE_RATIO, truncated to an integer.
         * For example, a 1080x2400 screen gives 1080 * 0.85 = 918.
         */
        private val imageWidth = (min(screenSize.x, screenSize.y) * HERO_IMAGE_RATIO).toInt()
        private val heroAdapter = HeroSwimlaneAdapter(swimlaneView.context, altAction, imageWidth)

        init {
            SwimlaneHelpers.configureHorizontalSwimlane(
                binding.swimlaneTitles,
                heroAdapter,
            )
            // The list height comes from the same width via toHeight, as the card images do in the
            // adapter, so the list and the images have the same height.
            binding.swimlaneTitles.layoutParams = binding.swimlaneTitles.layoutParams.apply {
                this.height = imageWidth.toHeight()
            }
        }

        /**
         * A row that is not a PageRow.Swimlane is ignored, so the holder keeps whatever it showed
         * before.
         */
        override fun bind(pageRow: PageRow, verticalPosition: Int) {
            (pageRow as? PageRow.Swimlane)?.let { swimlane ->
                binding.swimlaneName.text = swimlane.name
                heroAdapter.setSwimlane(
                    swimlane = swimlane,
                    swimlaneType = pageRow.type,
                    verticalPosition = verticalPosition,
                )
            }
        }
    }
}
