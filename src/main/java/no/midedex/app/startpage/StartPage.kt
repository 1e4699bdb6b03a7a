package no.midedex.app.startpage

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import no.midedex.api.RequestStatus
import no.midedex.api.models.page.Page
import no.midedex.api.models.title.Title
import no.midedex.app.databinding.StartPageBinding
import no.midedex.app.moremenu.MoreMenuBottomSheetDialog
import no.midedex.ui.startpage.StartPageViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The start page (nav destination startPage): the swimlanes of the page chosen in the page
 * selector, one row per swimlane, each first shown as a placeholder and filled when its titles
 * arrive. Pull to refresh reloads the active page. The view model is shared with the page
 * selector fragments through the activity.
 */
class StartPage : Fragment() {

    private val startPageViewModel: StartPageViewModel by sharedViewModel()

    private var binding: StartPageBinding? = null
    private var pageAdapter: PageAdapter? = null
    private var swimlanesJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = StartPageBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        val adapter = PageAdapter(::altAction, ::getScreenSize)
        pageAdapter = adapter
        binding.swimlaneList.adapter = adapter
        binding.swimlaneList.layoutManager = LinearLayoutManager(requireContext())

        binding.root.setOnRefreshListener {
            startPageViewModel.reFetchPage()
        }

        startPageViewModel.pages.observe(viewLifecycleOwner) { status ->
            when (status) {
                // The page selector picks a page once the list is loaded.
                RequestStatus.Initial -> startPageViewModel.fetchPages()
                RequestStatus.Loading -> binding.loadingIndicator.show()
                is RequestStatus.Success -> Unit
                is RequestStatus.Error, RequestStatus.NoInternet -> {
                    binding.loadingIndicator.hide()
                    binding.root.isRefreshing = false
                }
            }
        }

        startPageViewModel.activePage.observe(viewLifecycleOwner) { status ->
            when (status) {
                RequestStatus.Initial -> Unit
                RequestStatus.Loading -> if (!binding.root.isRefreshing) binding.loadingIndicator.show()
                is RequestStatus.Success -> {
                    binding.loadingIndicator.hide()
                    binding.root.isRefreshing = false
                    showPage(status.data)
                }
                is RequestStatus.Error, RequestStatus.NoInternet -> {
                    binding.loadingIndicator.hide()
                    binding.root.isRefreshing = false
                }
            }
        }

        startPageViewModel.pageChanged.observe(viewLifecycleOwner) { changed ->
            // Another page (or another login state) starts at its top row.
            if (changed) binding.swimlaneList.scrollToPosition(0)
        }
    }

    /**
     * Replaces the rows with the page's swimlanes: placeholders first, in page order, then each
     * row as its titles arrive. A row whose titles fail to load is taken out.
     */
    private fun showPage(page: Page) {
        val adapter = pageAdapter ?: return
        swimlanesJob?.cancel()
        adapter.clearSwimlanes()
        swimlanesJob = viewLifecycleOwner.lifecycleScope.launch {
            startPageViewModel.fetchSwimlanes(page).collect { item ->
                when (val request = item.titlesRequest) {
                    RequestStatus.Initial, RequestStatus.Loading -> adapter.addPlaceholder(item.placeholder)
                    is RequestStatus.Success -> adapter.addTitles(item.placeholder, request.data)
                    is RequestStatus.Error, RequestStatus.NoInternet -> adapter.removePlaceholder(item.placeholder)
                }
            }
        }
    }

    /**
     * Back on the start page, the active page is fetched again (as the cover page refreshes on
     * resume): swimlanes whose lastUpdatedUtc the service moved, such as "Min liste" after a
     * change on a cover page, are loaded anew instead of from the cache.
     */
    override fun onResume() {
        super.onResume()
        if (startPageViewModel.activePage.value is RequestStatus.Success) startPageViewModel.reFetchPage()
    }

    private fun altAction(action: Action, title: Title) {
        when (action) {
            Action.SHOW_MORE_MENU ->
                MoreMenuBottomSheetDialog(title).show(childFragmentManager, MoreMenuBottomSheetDialog::class.java.simpleName)
        }
    }

    private fun getScreenSize(): Point {
        val metrics = resources.displayMetrics
        return Point(metrics.widthPixels, metrics.heightPixels)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        swimlanesJob?.cancel()
        swimlanesJob = null
        pageAdapter = null
        binding = null
    }
}
