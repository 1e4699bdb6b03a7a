package no.midedex.api.interceptors

import timber.log.Timber
import kotlinx.coroutines.runBlocking
import no.midedex.api.EndpointDiscovery
import no.midedex.api.connectivity.NotConnectedToInternet
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * An interceptor that replaces the protocol and host of a Url with a
 * discovered endpoint and puts the endpoint's path in front of the Url's path.
 */
class ResourceInterceptor(
    private val endpointDiscovery: EndpointDiscovery,
    private val resourceId: String
) : Interceptor {

    /**
     * Intercepts chain. Executes as part af the httpclient
     * pipeline.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val alteredRequest = runBlocking {
            /* Use coroutines because fetching a resource
             * is executed in suspend mode. Will block the calling thread
             */
            this@ResourceInterceptor.lookupResourceAndModifyRequest(chain)
        }
        return chain.proceed(alteredRequest)
    }

    private suspend fun lookupResourceAndModifyRequest(chain: Interceptor.Chain) : Request{
        // Throw an exception if the correct resource could not be found
        val resource = endpointDiscovery.getResource(resourceId) ?: run {
            Timber.i("Missing resource for resourceId: $resourceId. This is most likely because the device not having a connection to the internet")
            // When lookup fails the call is aborted, so a request is never sent with its original
            // host.
            throw NotConnectedToInternet()
        }
        return setResourcePaths(chain.request(), resource)
    }

    /**
     * Resolves the resource's base url against the request url and appends
     * the original path segments and query to it.
     *
     * A new request will be built unless the url already contains the base url.
     *
     * If the base url can't be resolved, the original url is kept.*/
    private fun setResourcePaths(request: Request, resource: EndpointDiscovery.Resource): Request {
        // The host and stem are joined as they are. newBuilder then resolves the result against
        // the request url, so a value without a scheme is treated as a relative reference.
        val baseUrl = resource.uriHost + resource.uriStem
        val url = request.url

        // This is a plain substring test, so a url that already holds host plus stem is not
        // prefixed a second time.
        if(url.toString().contains(baseUrl)){
            Timber.d("ResourceId ($resourceId): Url already correct $url")
            return request
        }
        // The path segments are decoded and joined with "/". addPathSegments splits them again and
        // appends them after the stem's segments.
        val segments = url.pathSegments.joinToString("/")
        val encodedQuery = url.encodedQuery

        val newUrl = url.newBuilder(baseUrl)?.apply {
            addPathSegments(segments)
            encodedQuery(encodedQuery)
        }?.build() ?: url // could not resolve base url, fallback to original at least.

        Timber.d("ResourceId ($resourceId): Url changed from $url to $newUrl")
        return request.newBuilder().url(newUrl).build()
    }

}
