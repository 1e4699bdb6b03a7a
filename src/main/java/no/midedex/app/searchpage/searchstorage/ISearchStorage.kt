package no.midedex.app.searchpage.searchstorage

/**
 * An abstraction for where to store the search history.
 */
interface ISearchStorage {
    /**
     * Get the last search items.
     */
    fun getSearchHistory(): List<String>

    /**
     * Set the list of last search items.
     */
    fun setSearchHistory(searches: List<String>)
}
