package app.search

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import no.midedex.api.RequestStatus
import no.midedex.api.models.page.Page

/**
 * The search page's view model: searches go through [repository], and [fetchJob] is the search
 * running now (the page cancels it before starting the next one).
 */
class SearchViewModel(
    val repository: SearchRepository,
) : ViewModel() {
    var fetchJob: Job = Job()

    /** The status of the last search, as the repository reports it. */
    val requestStatus: MutableState<RequestStatus<Page>>
        get() = repository.statusSnapshot

    suspend fun fetch(query: String) = SearchQueryCoroutine(this, query).invoke()

    suspend fun retry(query: String) = SearchRetryCoroutine(this, query).invoke()
}
