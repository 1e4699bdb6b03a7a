/*
 * Groups the page-row view holders for a featured swimlane. Swimlane shows the row name and passes
 * swimlane rows to a horizontal list backed by its own FeaturedSwimlaneAdapter. Placeholder only
 * shows the name. The adapter is built and attached once per holder in init, so each bind only
 * swaps data rather than rebuilding the list.
 */
package no.midedex.app.startpage.swimlanes

import android.view.View
import no.midedex.api.models.title.Title
import no.midedex.app.databinding.SwimlaneFeaturedHolderBinding
import no.midedex.app.databinding.SwimlaneFeaturedPlaceholderBinding
import no.midedex.app.startpage.Action
import no.midedex.app.startpage.PageAdapter
import no.midedex.ui.startpage.PageRow

object Featured {

    class Swimlane(swimlaneView: View, altAction: (Action, Title) -> Unit) : PageAdapter.PageViewHolder(swimlaneView) {
        private val binding = SwimlaneFeaturedHolderBinding.bind(swimlaneView)

        private val adapter = FeaturedSwimlaneAdapter(swimlaneView.context, altAction)

        init {
            SwimlaneHelpers.configureHorizontalSwimlane(binding.swimlaneTitles, adapter)
        }

        override fun bind(pageRow: PageRow, verticalPosition: Int) {
            // A row of any other PageRow type is ignored, leaving the previous name and cards on
            // screen.
            if (pageRow is PageRow.Swimlane) {
                binding.swimlaneName.text = pageRow.name
                // The row's vertical position is passed along with its type, so the adapter knows
                // where this lane sits on the page.
                adapter.setSwimlane(pageRow, pageRow.type, verticalPosition)
            }
        }
    }

    class Placeholder(placeholderView: View) : PageAdapter.PageViewHolder(placeholderView) {
        private val binding = SwimlaneFeaturedPlaceholderBinding.bind(placeholderView)

        override fun bind(pageRow: PageRow, verticalPosition: Int) {
            binding.swimlaneName.text = pageRow.name
        }
    }
}
