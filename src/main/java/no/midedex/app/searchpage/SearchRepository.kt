/*
 * Keeps the search history as a sorted, duplicate-free TreeSet exposed through LiveData, loaded
 * once from storage at construction. Add and delete change that same set in place, then re-post it
 * and write it to storage as a sorted list.
 */
package no.midedex.app.searchpage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import no.midedex.app.searchpage.searchstorage.ISearchStorage
import java.util.TreeSet

class SearchRepository(private val searchStorage: ISearchStorage) {
    private val _searchHistory = MutableLiveData(TreeSet(searchStorage.getSearchHistory()))

    val searchHistory: LiveData<TreeSet<String>> = _searchHistory

    fun addSearchHistory(search: String) {
        val currentSearches = searchHistory.value

        // An existing entry or a null value is ignored, so nothing is posted or saved.
        if (currentSearches != null && !currentSearches.contains(search)) {
            currentSearches.add(search)
            setSearchHistory(currentSearches)
        }
    }

    fun deleteSearchHistory(search: String) {
        val currentSearches = searchHistory.value

        if (currentSearches != null && currentSearches.contains(search)) {
            currentSearches.remove(search)
            setSearchHistory(currentSearches)
        }
    }

    private fun setSearchHistory(searches: TreeSet<String>) {
        _searchHistory.value = searches
        searchStorage.setSearchHistory(searches.toList().sorted())
    }
}
