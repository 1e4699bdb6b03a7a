package no.midedex.api.interceptors

import timber.log.Timber
import okhttp3.Interceptor
import okhttp3.Response

internal class HttpResponseErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response: Response = chain.proceed(chain.request())
        if (!response.isSuccessful) {
            // Failed responses are not turned into errors: only their url goes to Timber.i, and the
            // response is returned unchanged.
            Timber.i(response.request.url.toString())
            return response
        }
        return response
    }
}
