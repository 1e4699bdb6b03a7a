package app.search

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.midedex.api.ApiWrapper
import no.midedex.api.RequestStatus
import no.midedex.api.ContentSearchApi
import no.midedex.api.models.page.Page

/**
 * All search should go through this repository; it runs the search against
 * the API and exposes the status of the request
 */
class SearchRepository(
    private val api: ApiWrapper<ContentSearchApi>
) {
    private val _status = mutableStateOf<RequestStatus<Page>>(RequestStatus.Initial)
    val statusSnapshot: MutableState<RequestStatus<Page>> = _status
    var lastQuery = ""

    suspend fun search(query: String) {
        // Set before the request starts, so it keeps this query even if the search fails.
        lastQuery = query
        withContext(Dispatchers.IO) {
            // Each status reported for this request replaces the observable state.
            api.get("SearchRepository", { status -> _status.value = status }) {
                multiSearch(query)
            }
        }
    }
}
