/*
 * Fetches titles similar to an asset as a Flow of request statuses. The flow is produced by the
 * wrapper's getList extension, whose lambda calls getSimilar with the given link, and it is built
 * inside withContext(Dispatchers.IO).
 */
package no.midedex.ui.relatedcontent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.RequestStatus
import no.midedex.api.getList
import no.midedex.api.models.title.Title

class RelatedContentRepository(
    val api: ApiWrapper<AbsoluteApi>
) {
    suspend fun getSimilar(similarLink: String): Flow<RequestStatus<List<Title>>> {
        return withContext(Dispatchers.IO) {
            api.getList { getSimilar(similarLink) }
        }
    }
}
