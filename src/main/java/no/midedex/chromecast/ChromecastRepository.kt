/*
 * Fetches title details and TV channels through the wrapped API. It switches to the provider's IO
 * dispatcher before building each request flow. The provider defaults to
 * DefaultDispatcherProvider, and another one can be passed to the constructor.
 */
package no.midedex.chromecast

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.RequestStatus
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.title.Title
import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.utils.DispatcherProvider

class ChromecastRepository(
    private val absoluteApi: ApiWrapper<AbsoluteApi>,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
) {
    suspend fun getTitle(titleUrl: String): Flow<RequestStatus<Title>> = withContext(dispatcherProvider.io()) {
        absoluteApi.get("getTitle") { getDetails(titleUrl) }
    }

    /**
     * titleUrl is passed unchanged to the API's getChannel.
     */
    suspend fun getChannel(titleUrl: String): Flow<RequestStatus<TVChannel>> = withContext(dispatcherProvider.io()) {
        absoluteApi.get("getChannel") { getChannel(titleUrl) }
    }
}
