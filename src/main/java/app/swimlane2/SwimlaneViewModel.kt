/*
 * Keeps the text and layout settings for one swimlane and serves its paged assets for a link. Each
 * new link builds a paged flow from the repository, runs it on the IO dispatcher, wraps it in
 * FilteredFlow with id 0 and caches it in the view model's own scope. Later calls with the same
 * link reuse that flow.
 */
package app.swimlane2

import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.repository.SwimlaneCardsFetch
import app.repository.SwimlaneRepository
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneStyle
import no.midedex.api.models.swimlane.SwimlaneType

class SwimlaneViewModel(private val repository: SwimlaneRepository) : ViewModel() {
    /**
     * Paging caches live in this scope, so onCleared cancels it to stop them.
     */
    private val scope = CoroutineScope(
        Dispatchers.IO + CoroutineName(SwimlaneViewModel::class.java.name)
    )
    var lastLink: String = ""
    private var cachedPagingData: Flow<PagingData<SwimlaneAsset>>? = null
    var key: String? = null
    var title: String = ""
    var subtitle: String = ""
    var extraText: String = ""
    var swimlaneType: SwimlaneType = SwimlaneType.DEFAULT
    var swimlaneStyle: SwimlaneStyle = SwimlaneStyle.STANDARD
    var position: Int = -1000

    override fun onCleared() {
        scope.cancel(null)
    }

    fun loadPagingData(link: String): Flow<PagingData<SwimlaneAsset>> {
        if (lastLink != link) {
            cachedPagingData = null
            lastLink = link
        }
        // Page numbers start at 1, and each request runs SwimlaneCardsFetch for the link with the
        // page number and size.
        return cachedPagingData ?: (FilteredFlow(
            repository.secondaryApi.getListPaged("PageRepository", initialPage = 1) { page, size -> SwimlaneCardsFetch(link)(this, page, size) }
                .flowOn(Dispatchers.IO),
            0
        ) as Flow<PagingData<SwimlaneAsset>>).cachedIn(scope).also { cachedPagingData = it }
    }
}
