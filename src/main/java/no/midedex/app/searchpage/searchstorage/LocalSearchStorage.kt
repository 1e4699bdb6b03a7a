/*
 * Stores search history as a single string in a private SharedPreferences file, joining the list
 * on save and splitting it on load.
 */
package no.midedex.app.searchpage.searchstorage

import android.content.Context
import no.midedex.utils.join
import no.midedex.utils.splitList

class LocalSearchStorage(val context: Context, private val preferenceFile: String) :
    ISearchStorage {

    private fun prefs() = context.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE)

    /**
     * Returns an empty list when nothing has been stored yet.
     */
    override fun getSearchHistory(): List<String> = prefs().getString(SEARCH_HISTORY, null)
        ?.splitList() ?: listOf()

    override fun setSearchHistory(searches: List<String>) {
        val editor = prefs().edit()
        editor.putString(SEARCH_HISTORY, searches.join())
        editor.apply()
    }
}
