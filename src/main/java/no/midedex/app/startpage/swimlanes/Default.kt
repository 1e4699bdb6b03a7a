/*
 * Supplies the default start page row holders. The swimlane lists titles through a horizontal
 * DefaultSwimlaneAdapter, and the placeholder shows just the row name. Both follow the same
 * pattern as the continue-watching holders, but use the default bindings and adapter.
 */
package no.midedex.app.startpage.swimlanes

import android.view.View
import no.midedex.api.models.title.Title
import no.midedex.app.databinding.SwimlaneDefaultHolderBinding
import no.midedex.app.databinding.SwimlaneDefaultPlaceholderBinding
import no.midedex.app.startpage.Action
import no.midedex.app.startpage.PageAdapter
import no.midedex.ui.startpage.PageRow

object Default {
    class Swimlane(swimlaneView: View, altAction: (Action, Title) -> Unit) :
        PageAdapter.PageViewHolder(swimlaneView) {
        private val binding = SwimlaneDefaultHolderBinding.bind(swimlaneView)
        /**
         * One adapter per holder, built with the view's context and the altAction callback.
         */
        private val adapter = DefaultSwimlaneAdapter(swimlaneView.context, altAction)

        init {
            SwimlaneHelpers.configureHorizontalSwimlane(binding.swimlaneTitles, adapter)
        }

        /**
         * A row of any other PageRow type is skipped, so the holder keeps its previous name and
         * cards.
         */
        override fun bind(pageRow: PageRow, verticalPosition: Int) {
            (pageRow as? PageRow.Swimlane)?.apply {
                binding.swimlaneName.text = name
                adapter.setSwimlane(this, pageRow.type, verticalPosition)
            }
        }
    }

    class Placeholder(placeholderView: View) : PageAdapter.PageViewHolder(placeholderView) {
        private val binding = SwimlaneDefaultPlaceholderBinding.bind(placeholderView)

        override fun bind(pageRow: PageRow, verticalPosition: Int) {
            // Placeholders take any PageRow, since only its name is shown.
            binding.swimlaneName.text = pageRow.name
        }
    }
}
