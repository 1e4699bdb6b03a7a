package app.sylelia

import kotlinx.coroutines.CoroutineScope
import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.RequestStatus
import no.midedex.api.models.supercoverpage.SyleLiaPage

class SyleLiaPageLoader(
    val repository: SyleliaRepository,
    val pageKey: (RequestStatus<SyleLiaPage>) -> Unit,
    val pageId: String
) : suspend (CoroutineScope) -> Any? {

    /**
     * Fetches the page for pageId through the api, under the "SyleLiaPageRepository" tag and
     * keyed by pageKey.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val api: ApiWrapper<AbsoluteApi> = repository.api
        val fetch = syleLiaPageFetch(pageId)
        return api.get("SyleLiaPageRepository", pageKey, fetch)
    }
}
