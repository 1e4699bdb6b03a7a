package app.sylelia

import app.callbacks.DispatchAdapter
import kotlinx.coroutines.CoroutineScope
import no.midedex.api.ApiWrapper

class SyleLiaPageLoader(
    val repository: SyleliaRepository,
    val pageKey: DispatchAdapter,
    val pageId: String
) : suspend (CoroutineScope) -> Any? {

    /**
     * Fetches the page for pageId through the api, under the "SyleLiaPageRepository" tag and
     * keyed by pageKey.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val api: ApiWrapper = repository.api
        val fetch = SyleLiaPageFetch(pageId)
        return api.get("SyleLiaPageRepository", pageKey, fetch)
    }
}
