/*
 * Shows a vertical list of pages to pick from, driven by a StartPageViewModel shared with the
 * activity. Collecting selectorExpanded drives visibility: on true it fades the view in, sends
 * accessibility focus to the selected page's row and registers the back-press callback; on false
 * it fades out and removes that callback. The pages and selectedPage LiveData are pushed into the
 * adapter as they change. Picking a row, pressing back or tapping the root view all collapse the
 * selector through the view model.
 */
package no.midedex.app.startpage.pageselector

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import no.midedex.api.RequestStatus
import no.midedex.api.models.page.PageShallow
import no.midedex.app.R
import no.midedex.app.databinding.PageSelectorExpandedBinding
import no.midedex.ui.startpage.StartPageViewModel
import no.midedex.ui.view.fadeIn
import no.midedex.ui.view.fadeOut
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ExpandedPageSelector : Fragment(R.layout.page_selector_expanded) {

    private val startPageViewModel: StartPageViewModel by sharedViewModel()

    /**
     * Enabled from construction, but it only intercepts back presses while registered, which
     * happens only in the expanded branch.
     */
    val hideOnBackPress = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            startPageViewModel.hideExpandedSelector()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pageSelectorAdapter = PageSelectorAdapter(::pageSelected)
        val binding = PageSelectorExpandedBinding.bind(view)
        binding.pageSelectorList.run {
            adapter = pageSelectorAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            startPageViewModel.selectorExpanded.collect { expanded ->
                if (expanded) {
                    view.fadeIn()
                    requestAccessibilityFocusOnSelectedPage(
                        pageSelectorAdapter = pageSelectorAdapter,
                        view = view,
                        binding = binding
                    )
                    // Tied to viewLifecycleOwner, so the dispatcher also drops it when the view is
                    // destroyed.
                    activity?.onBackPressedDispatcher?.addCallback(
                        viewLifecycleOwner,
                        hideOnBackPress
                    )
                } else {
                    view.fadeOut()
                    // Unregisters it so later back presses reach other handlers while the selector
                    // is hidden.
                    hideOnBackPress.remove()
                }
            }
        }

        startPageViewModel.pages.observe(viewLifecycleOwner) { pages ->
            if (pages is RequestStatus.Success) {
                // An empty success list is skipped, so the adapter keeps whatever pages it showed
                // before.
                pages.data.takeIf { it.isNotEmpty() }?.let {
                    pageSelectorAdapter.setPages(it)
                }
            }
        }

        startPageViewModel.selectedPage.observe(viewLifecycleOwner) { page ->
            pageSelectorAdapter.setSelectedPage(page)
        }

        // Hide the selector when the root view is clicked
        view.setOnClickListener {
            startPageViewModel.hideExpandedSelector()
        }
    }

    internal fun requestAccessibilityFocusOnSelectedPage(
        pageSelectorAdapter: PageSelectorAdapter,
        view: View,
        binding: PageSelectorExpandedBinding
    ) {
        startPageViewModel.selectedPage.value?.let {
            val selectedPageIndex = pageSelectorAdapter.getSelectedPageIndex(it)
            // A negative index skips the focus event entirely.
            if (selectedPageIndex >= 0) {
                // Posted to run after pending layout; if the row isn't laid out,
                // findViewByPosition gives null and the safe calls send nothing.
                view.post {
                    (binding.pageSelectorList.layoutManager as? LinearLayoutManager)
                        ?.findViewByPosition(selectedPageIndex)
                        ?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            }
        }
    }

    private fun pageSelected(page: PageShallow) {
        startPageViewModel.switchPage(page)
        startPageViewModel.hideExpandedSelector()
    }
}
