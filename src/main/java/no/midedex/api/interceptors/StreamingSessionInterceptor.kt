/*
 * Tags outgoing requests with a random streaming session id header while a session is active.
 * Requests made between startStreamingSession and finishStreamingSession carry the header, and all
 * other requests pass through unchanged. The id is plain mutable state shared by every request
 * through this interceptor.
 */
package no.midedex.api.interceptors

import timber.log.Timber
import okhttp3.Interceptor
import okhttp3.Response
import java.util.UUID

class StreamingSessionInterceptor : Interceptor {
    private var streamingSessionId: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        return streamingSessionId?.let{
            val request = chain.request().newBuilder().apply {
                addHeader("X-MideDex-StreamingSessionId", it)
            }.build()
            chain.proceed(request)
        } ?: chain.proceed(chain.request())
    }

    /**
     * Calling this again without finishing replaces the old id and logs a warning instead of
     * failing.
     */
    fun startStreamingSession() {
        streamingSessionId?.let {
            val logger = Timber.Forest
            logger.i("Previous streamingSessionId: $it")
            logger.w("Unexpected behaviour in StreamingSessionInterceptor; Previous streaming session failed to set streamingSessionId to null. ")
        }
        streamingSessionId = UUID.randomUUID().toString()
    }

    fun finishStreamingSession() {
        streamingSessionId = null
    }
}
