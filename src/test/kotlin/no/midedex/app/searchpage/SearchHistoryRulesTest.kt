package no.midedex.app.searchpage

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import no.midedex.app.searchpage.searchstorage.LocalSearchStorage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rules the search history rests on: one entry per term, sorted, kept on disk; the list filters by the typed term. */
@RunWith(RobolectricTestRunner::class)
class SearchHistoryRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun historyKeepsEachTermOnceSortedAndStored() {
        val repository = SearchRepository(LocalSearchStorage(context, "search_history_test"))
        repository.addSearchHistory("sport")
        repository.addSearchHistory("film")
        repository.addSearchHistory("sport")
        repository.deleteSearchHistory("nothing")
        assertEquals(listOf("film", "sport"), repository.searchHistory.value!!.toList())

        repository.deleteSearchHistory("film")
        // A new repository reads what the first one stored.
        val reopened = SearchRepository(LocalSearchStorage(context, "search_history_test"))
        assertEquals(listOf("sport"), reopened.searchHistory.value!!.toList())
    }

    @Test
    fun historyListShowsOnlyEntriesContainingTheTypedTerm() {
        val adapter = SearchHistoryAdapter({}, {})
        adapter.searches = listOf("News", "new york", "sport")
        assertEquals(3, adapter.itemCount)
        // Case is ignored on both sides.
        adapter.query = "New"
        assertEquals(2, adapter.itemCount)
        adapter.query = " "
        assertEquals(3, adapter.itemCount)
    }
}
