package no.midedex.api.interceptors

import kotlinx.coroutines.runBlocking
import no.midedex.api.IAuthenticator
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Add bearer token on all request
 *
 * If the access token has expired, it is refreshed before the request is sent.
 * On a 401 response, authorization is retried once.
 */
class AuthorizationInterceptor(
    private val authenticator: IAuthenticator,
) : Interceptor {
    /**
     * runBlocking holds the calling thread until the suspending authenticator calls finish.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        runBlocking {
            val chainRequest: Request = chain.request()
            val notAuthenticated: Boolean = !authenticator.isAuthenticated()

            if (notAuthenticated) {
                // Not logged in
                return@runBlocking chain.proceed(chainRequest)
            }

            // If access token expired, get new access token
            authenticator.refreshIfExpired()

            // Add access token to header
            val requestBuilder: Request.Builder = chainRequest.newBuilder()
            val accessToken: String? = authenticator.getAccessToken()

            // A null token still gives the header text "Bearer null".
            requestBuilder.header("Authorization", "Bearer $accessToken")

            val response: Response =
                chain.proceed(requestBuilder.build())

            // Only a 401 goes into the retry path; anything else is returned as is.
            if (response.code != 401) {
                return@runBlocking response
            }

            // If unauthorized, try to retry authorization once
            val shouldHandle401: Boolean = authenticator.retryAuthorization()

            if (!shouldHandle401) {
                return@runBlocking response
            }

            // Add access token to header
            response.close()
            // Without a new token, the original request is sent again with no added header.
            val newAccessToken: String =
                authenticator.getAccessToken() ?: return@runBlocking chain.proceed(chainRequest)

            val newRequest: Request =
                chainRequest.newBuilder().apply {
                    header("Authorization", "Bearer $newAccessToken")
                }.build()

            return@runBlocking chain.proceed(newRequest)
        }
}
