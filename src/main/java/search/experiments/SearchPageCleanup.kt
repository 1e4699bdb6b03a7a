/*
 * Waits four seconds, then cancels the page's search job if one exists, and logs a
 * SearchResultsEvent for the repository's last query unless that query is null or empty.
 */
package search.experiments

import app.analytics.FirebaseEventTracker
import kotlinx.coroutines.delay
import app.analytics2.SearchResultsEvent
import no.midedex.app.searchpage.SearchPage
import app.time.Seconds

class SearchPageCleanup(private val searchPage: SearchPage) {

    suspend fun run() {
        // Suspends first; the running search is cancelled and the query logged afterwards
        delay(Seconds(4).toMilliseconds().millis)

        // The job is read after the delay, so a search started during the wait is the one
        // cancelled.
        val searchJob = searchPage.searchJob
        if (searchJob != null) {
            searchJob.cancel()
        }

        val query = searchPage.searchViewModel.repository.lastQuery
        if (query != null && query.length > 0) {
            val tracker = searchPage.state.value
            (tracker as FirebaseEventTracker).logEvent(SearchResultsEvent(query))
        }
    }
}
