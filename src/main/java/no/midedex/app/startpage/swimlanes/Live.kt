/*
 * Provides the view holders for the live row. The placeholder only shows the row name. The
 * swimlane holder creates its LiveSwimlaneAdapter once and attaches it to a horizontal list in
 * init. Each bind then only pushes the new row's data into that same adapter. Unlike the hero row,
 * no card or list size is set here.
 */
package no.midedex.app.startpage.swimlanes

import android.view.View

import no.midedex.api.models.title.Title
import no.midedex.app.databinding.SwimlaneLiveHolderBinding
import no.midedex.app.databinding.SwimlaneLivePlaceholderBinding
import no.midedex.app.startpage.Action
import no.midedex.app.startpage.PageAdapter
import no.midedex.ui.startpage.PageRow

internal object Live {
    class Placeholder(placeholderView: View) : PageAdapter.PageViewHolder(placeholderView) {
        private val binding: SwimlaneLivePlaceholderBinding = SwimlaneLivePlaceholderBinding.bind(placeholderView)
        override fun bind(pageRow: PageRow, verticalPosition: Int) {
            binding.swimlaneName.text = pageRow.name
        }
    }

    class Swimlane(swimlaneView: View, altAction: (Action, Title) -> Unit) : PageAdapter.PageViewHolder(swimlaneView) {
        private val binding: SwimlaneLiveHolderBinding = SwimlaneLiveHolderBinding.bind(swimlaneView)
        private val adapter: LiveSwimlaneAdapter = LiveSwimlaneAdapter(swimlaneView.context, altAction)

        init {
            SwimlaneHelpers.configureHorizontalSwimlane(binding.swimlaneTitles, adapter)
        }

        /**
         * A row that is not a PageRow.Swimlane is skipped and the previous content stays. The
         * vertical position is passed through to the adapter unchanged.
         */
        override fun bind(pageRow: PageRow, verticalPosition: Int) {
            (pageRow as? PageRow.Swimlane)?.let { swimlane ->
                binding.swimlaneName.text = swimlane.name
                adapter.setSwimlane(
                    swimlane = swimlane,
                    swimlaneType = pageRow.type,
                    verticalPosition = verticalPosition,
                )
            }
        }
    }
}
