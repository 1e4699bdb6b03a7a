/*
 * Shows the saved search history as a list that appears only while the shared search state is
 * SEARCHING and is filtered by the current search term. The SearchViewModel is shared through
 * Koin's sharedViewModel, so state and term changes made elsewhere reach this list. Tapping an
 * entry hands it to the view model and sets DONE, which hides the list again.
 */
package no.midedex.app.searchpage

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import no.midedex.app.R
import no.midedex.app.searchpage.model.SearchInputState
import no.midedex.ui.view.hide
import no.midedex.ui.view.show
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SearchHistory: Fragment(R.layout.search_history) {

    private val searchViewModel: SearchViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout's root view must itself be the RecyclerView, or this cast throws.
        val searchHistoryList: RecyclerView = view as RecyclerView
        val adapter = SearchHistoryAdapter(::onClickHistory, ::onClickDelete)
        searchHistoryList.adapter = adapter
        searchHistoryList.layoutManager = LinearLayoutManager(context)

        // toList copies the collection, so the adapter keeps a snapshot that later in-place
        // changes to the observed set do not alter.
        searchViewModel.getSearchHistory().observe(viewLifecycleOwner, Observer { searches ->
            adapter.searches = searches.toList()
            adapter.notifyDataSetChanged()
        })

        searchViewModel.searchState.observe(viewLifecycleOwner, Observer { state ->
            state?.let {
                when (state) {
                    SearchInputState.INITIAL -> searchHistoryList.hide()
                    SearchInputState.SEARCHING -> searchHistoryList.show()
                    SearchInputState.DONE -> searchHistoryList.hide()
                    else -> {}
                }
            }
        })

        searchViewModel.searchTerm.observe(viewLifecycleOwner, Observer { term ->
            adapter.query = term
        })
    }

    private fun onClickHistory(search: String) {
        // The search is handed on before DONE is set, and DONE makes the state observer above hide
        // this list.
        searchViewModel.setSearchHistory(search)
        searchViewModel.setSearchState(SearchInputState.DONE)
    }

    private fun onClickDelete(search: String) {
        searchViewModel.deleteSearchHistory(search)
    }
}
