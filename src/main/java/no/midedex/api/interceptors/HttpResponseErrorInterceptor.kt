package no.midedex.api.interceptors

import Vc.b_2
import okhttp3.Interceptor
import okhttp3.Response

internal class HttpResponseErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response: Response = chain.proceed(chain.request())
        if (!response.isSuccessful) {
            // Failed responses are not turned into errors: only their url goes to b_2.a.g, and the
            // response is returned unchanged.
            b_2.a.g(response.request.url.toString())
            return response
        }
        return response
    }
}
