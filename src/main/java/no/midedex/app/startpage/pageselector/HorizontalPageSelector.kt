/*
 * Shows the pages from the shared StartPageViewModel as a horizontally scrolling list and sends
 * taps back to that view model. The pages LiveData fills the adapter, and the selectedPage
 * LiveData sets which row is highlighted. A tap goes through pageSelected to switchPage.
 */
package no.midedex.app.startpage.pageselector

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import no.midedex.api.RequestStatus
import no.midedex.api.models.page.PageShallow
import no.midedex.app.R
import no.midedex.app.databinding.PageSelectorHorizontalBinding
import no.midedex.ui.startpage.StartPageViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class HorizontalPageSelector : Fragment(R.layout.page_selector_horizontal) {

    /**
     * Koin's sharedViewModel returns the activity-scoped instance, so PageSelector and this
     * fragment read and change the same selection.
     */
    private val startPageViewModel: StartPageViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new adapter is made for each view; the method reference lets rows report taps without
        // holding the view model.
        val adapter = PageSelectorAdapter(::pageSelected)

        val binding = PageSelectorHorizontalBinding.bind(view)
        binding.pageSelectorList.adapter = adapter
        binding.pageSelectorList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.pageSelectorList.addItemDecoration(
            ItemSpacer(binding.pageSelectorList.resources.getDimension(R.dimen.space_small).toInt())
        )

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not stack duplicates.
        startPageViewModel.pages.observe(viewLifecycleOwner, { status ->
            when (status) {
                is RequestStatus.Success -> {
                    // An empty success, like loading or failure states, leaves the previous list
                    // in place rather than clearing it.
                    if (status.data.isNotEmpty()) {
                        adapter.setPages(status.data)
                    }
                }
                else -> {}
            }
        })

        // A null page clears the highlight, because no row id will match.
        startPageViewModel.selectedPage.observe(viewLifecycleOwner, { page ->
            adapter.setSelectedPage(page)

        })
    }

    private fun pageSelected(page: PageShallow) {
        startPageViewModel.switchPage(page)
    }

}
