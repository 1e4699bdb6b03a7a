/*
 * Supplies the two view holders the start page uses for continue-watching rows. The full swimlane
 * fills its horizontal list through a ContinueWatchingSwimlaneAdapter, and the placeholder shows
 * only the row name. Each holder creates its binding and, for the swimlane, its adapter once at
 * construction, so binding another row reuses them.
 */
package no.midedex.app.startpage.swimlanes

import android.view.View
import no.midedex.api.models.title.Title
import no.midedex.app.databinding.SwimlaneContinueWatchingHolderBinding
import no.midedex.app.databinding.SwimlaneContinueWatchingPlaceholderBinding
import no.midedex.app.startpage.Action
import no.midedex.app.startpage.PageAdapter
import no.midedex.ui.startpage.PageRow

object ContinueWatching {
    class Swimlane(swimlaneView: View, altAction: (Action, Title) -> Unit) :
        PageAdapter.PageViewHolder(swimlaneView) {
        private val binding = SwimlaneContinueWatchingHolderBinding.bind(swimlaneView)
        private val adapter = ContinueWatchingSwimlaneAdapter(swimlaneView.context, altAction)

        init {
            // Configuring the list in init attaches this holder's adapter once rather than on
            // every bind.
            SwimlaneHelpers.configureHorizontalSwimlane(binding.swimlaneTitles, adapter)
        }

        /**
         * Rows that are not PageRow.Swimlane are skipped, leaving the holder showing what it last
         * bound; inside apply, name is the swimlane row's name.
         */
        override fun bind(pageRow: PageRow, verticalPosition: Int) {
            (pageRow as? PageRow.Swimlane)?.apply {
                binding.swimlaneName.text = name
                // Because the adapter is reused, each bind hands it the new row, its type and the
                // vertical position.
                adapter.setSwimlane(this, pageRow.type, verticalPosition)
            }
        }
    }

    class Placeholder(placeholderView: View) : PageAdapter.PageViewHolder(placeholderView) {
        private val binding = SwimlaneContinueWatchingPlaceholderBinding.bind(placeholderView)

        override fun bind(pageRow: PageRow, verticalPosition: Int) {
            // Any PageRow is accepted here, since only its name is shown.
            binding.swimlaneName.text = pageRow.name
        }
    }
}
