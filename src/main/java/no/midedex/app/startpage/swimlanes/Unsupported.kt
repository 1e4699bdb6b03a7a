/*
 * Page row holder for swimlanes the page cannot show. It sets up a horizontal list and ignores
 * every bind.
 */
package no.midedex.app.startpage.swimlanes

import android.view.View

import no.midedex.api.models.title.Title
import no.midedex.app.databinding.SwimlaneUnsupportedBinding
import no.midedex.app.startpage.Action
import no.midedex.app.startpage.PageAdapter
import no.midedex.ui.startpage.PageRow

object Unsupported {
    class Swimlane(
        swimlaneView: View,
        altAction: (Action, Title) -> Unit
    ) : PageAdapter.PageViewHolder(swimlaneView) {
        private val binding = SwimlaneUnsupportedBinding.bind(swimlaneView)
        private val adapter = DefaultSwimlaneAdapter(
            swimlaneView.context,
            altAction
        )

        init {
            with(SwimlaneHelpers) {
                binding.swimlaneTitles.configureHorizontalSwimlane(adapter)
            }
        }

        /**
         * Nothing from pageRow reaches the adapter, so this row's titles are never shown.
         */
        override fun bind(pageRow: PageRow, verticalPosition: Int) {
            // no-op
        }
    }
}
