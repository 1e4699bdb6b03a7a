/*
 * Holds the search page state for the UI as LiveData and runs title searches through the wrapped
 * content search API in viewModelScope. A call to search records the term and starts a request
 * that is given the results LiveData. Calling clear cancels that request and resets results and
 * both term values. Stored history lives in the repository: the view model only reads its LiveData
 * and forwards saves and deletes.
 */
package no.midedex.app.searchpage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.TreeSet
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import no.midedex.api.ApiWrapper
import no.midedex.api.ContentSearchApi
import no.midedex.api.RequestStatus
import no.midedex.api.getList
import no.midedex.api.models.title.Title
import no.midedex.app.searchpage.model.SearchInputState

class SearchViewModel(
    private val contentSearchApi: ApiWrapper<ContentSearchApi>,
    private val searchRepository: SearchRepository
) :
    ViewModel() {

    private val _results = MutableLiveData<RequestStatus<List<Title>>>()
    val results: LiveData<RequestStatus<List<Title>>> = _results

    private val _searchTerm = MutableLiveData<String>()
    val searchTerm: LiveData<String> = _searchTerm

    private val _searchTermHistory = MutableLiveData<String>()
    val searchTermHistory: LiveData<String> = _searchTermHistory

    /**
     * Kept so that each new search, or a clear, can cancel the request still in flight.
     */
    private var searchJob: Job? = null

    private val _searchState = MutableLiveData(SearchInputState.INITIAL)
    val searchState: LiveData<SearchInputState> = _searchState

    fun getSearchHistory(): LiveData<TreeSet<String>> {
        return searchRepository.searchHistory
    }

    fun setSearchState(searchState: SearchInputState) {
        _searchState.value = searchState
    }

    fun search(searchTerm: String) {
        _searchTerm.value = searchTerm
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            contentSearchApi.getList(_results) { it.search(searchTerm, true) }
        }
    }

    fun setSearchHistory(searchTerm: String) {
        _searchTermHistory.value = searchTerm
    }

    fun saveSearchHistory() {
        // Saves the term from the latest search or clear call. It does nothing if neither has run,
        // since the value is then null.
        _searchTerm.value?.let { search -> searchRepository.addSearchHistory(search) }
    }

    fun deleteSearchHistory(search: String) {
        searchRepository.deleteSearchHistory(search)
    }

    fun clear() {
        searchJob?.cancel()
        _results.value = RequestStatus.Success(listOf())
        _searchTerm.value = ""
        _searchTermHistory.value = ""
    }
}
