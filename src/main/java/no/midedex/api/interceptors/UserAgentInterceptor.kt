package no.midedex.api.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app's own User-Agent (from [IUserAgentProvider]) on every request, in place of
 * OkHttp's default one.
 */
class UserAgentInterceptor(
    private val userAgentProvider: IUserAgentProvider,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("User-Agent", userAgentProvider.userAgent)
            .build()
        return chain.proceed(request)
    }
}
