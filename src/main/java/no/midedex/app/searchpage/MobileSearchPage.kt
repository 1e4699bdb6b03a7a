package no.midedex.app.searchpage

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import no.midedex.api.RequestStatus
import no.midedex.api.models.title.Title
import no.midedex.app.R
import no.midedex.app.coverpage.CoverPage
import no.midedex.app.databinding.SearchPageBinding
import no.midedex.app.searchpage.model.SearchInputState
import no.midedex.ui.fragment.showNoInternetDialog
import no.midedex.ui.utils.navigateSafe
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The search page of the bottom menu (layout search_page): a term typed and sent searches the
 * search service; while typing, the history of earlier terms (SearchHistory) lies over the results,
 * and a picked history term is searched again. A result opens its cover page.
 * (SearchPage is the TV generation's Compose page; this is the page the phone layout binds.)
 */
class MobileSearchPage : Fragment(R.layout.search_page) {

    /** Shared with SearchHistory, which shows the terms of the same view model. */
    private val searchViewModel: SearchViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = SearchPageBinding.bind(view)
        binding.searchResults.layoutManager = LinearLayoutManager(view.context)

        // The typed term is searched as it changes, and the history (searchTerm) follows it.
        binding.searchInput.doAfterTextChanged { text ->
            if (!binding.searchInput.hasFocus()) return@doAfterTextChanged
            searchViewModel.setSearchState(SearchInputState.SEARCHING)
            if (text.isNullOrBlank()) searchViewModel.clear() else searchViewModel.search(text.trim().toString())
        }
        binding.searchInput.setOnEditorActionListener { input, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            search(binding, input.text.toString())
            true
        }
        // A term picked in the history is put in the field and searched.
        searchViewModel.searchTermHistory.observe(viewLifecycleOwner) { term ->
            if (!term.isNullOrBlank()) {
                binding.searchInput.setText(term)
                search(binding, term)
            }
        }
        searchViewModel.results.observe(viewLifecycleOwner) { status -> showResults(binding, status) }
    }

    private fun search(binding: SearchPageBinding, term: String) {
        if (term.isBlank()) return
        searchViewModel.search(term.trim())
        searchViewModel.saveSearchHistory()
        searchViewModel.setSearchState(SearchInputState.DONE)
        binding.searchInput.clearFocus()
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
    }

    private fun showResults(binding: SearchPageBinding, status: RequestStatus<List<Title>>) {
        if (status is RequestStatus.Loading) binding.loadingIndicator.show() else binding.loadingIndicator.hide()
        when (status) {
            is RequestStatus.Success -> {
                binding.searchResults.adapter = SearchResultsAdapter(status.data, ::openCoverPage)
                // "No results" only for a term that found nothing, not for the cleared page.
                binding.noResults.isVisible = status.data.isEmpty() && !binding.searchInput.text.isNullOrBlank()
            }
            is RequestStatus.Error -> {
                binding.searchResults.adapter = null
                binding.noResults.isVisible = true
            }
            RequestStatus.NoInternet -> showNoInternetDialog()
            RequestStatus.Initial, RequestStatus.Loading -> binding.noResults.isVisible = false
        }
    }

    private fun openCoverPage(title: Title) {
        navigateSafe(R.id.action_to_cover_page, CoverPage.prepareBundle(title))
    }
}
