/*
 * Shows the start page's page selector as one button, whose click toggles the selector's expanded
 * state in the view model shared with the activity. Two streams from that view model drive the
 * button. The expanded flag sets its selected state and its dropdown arrow. The selected page sets
 * its label, or hides the button when there is none.
 */
package no.midedex.app.startpage.pageselector

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import no.midedex.app.R
import no.midedex.ui.startpage.StartPageViewModel
import no.midedex.ui.view.hide
import no.midedex.ui.view.show
import no.midedex.utils.getCompatDrawable
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PageSelectorButton : Fragment(R.layout.page_selector_button) {
    internal val startPageViewModel: StartPageViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast relies on the layout's root being a Button; any other root type throws
        // ClassCastException here.
        val button = view as Button

        button.setOnClickListener {
            startPageViewModel.toggleExpandedSelector()
        }

        // Collecting in the view lifecycle's scope stops updates when the view is destroyed, so
        // the captured button is not touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            startPageViewModel.selectorExpanded.collect { expanded ->
                button.isSelected = !expanded
                // Selected is the inverse of expanded, and the arrow in the right-hand drawable
                // slot points up while expanded and down while collapsed.
                val dropdownIcon = when(expanded) {
                    true -> R.drawable.icon_navigation_dropdown_up
                    false -> R.drawable.icon_navigation_dropdown_down
                }
                button.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, getCompatDrawable(requireContext(), dropdownIcon), null)
            }
        }

        // A null page hides the button; any page shows it with the page name as its label.
        startPageViewModel.selectedPage.observe(viewLifecycleOwner) { page ->
            when (page) {
                null -> button.hide()
                else -> {
                    button.text = page.name
                    button.show()
                }
            }
        }
    }
}
