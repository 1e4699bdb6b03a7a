package no.midedex.api.interceptors

import kotlinx.coroutines.runBlocking
import no.midedex.api.IAuthenticator

/**
 * Add bearer token on all request
 *
 * If the access token has expired, it is refreshed before the request is sent.
 * On a 401 response, authorization is retried once.
 */
class AuthorizationInterceptor(
    private val authenticator: IAuthenticator,
) : ec.x_2 {
    /**
     * runBlocking holds the calling thread until the suspending authenticator calls finish.
     */
    override fun intercept(chain: ec.w_2): ec.K_2 =
        runBlocking {
            val chainRequest: ec.G_2 = (chain as jc.f_2).e
            val notAuthenticated: Boolean = !authenticator.isAuthenticated()

            if (notAuthenticated) {
                // Not logged in
                return@runBlocking (chain as jc.f_2).b(chainRequest)
            }

            // If access token expired, get new access token
            authenticator.refreshIfExpired()

            // Add access token to header
            val requestBuilder: ec.F_2 = chainRequest.b()
            val accessToken: String? = authenticator.getAccessToken()

            // A null token still gives the header text "Bearer null".
            requestBuilder.d("Authorization", "Bearer $accessToken")

            val response: ec.K_2 =
                (chain as jc.f_2).b(requestBuilder.b())

            // Only a 401 goes into the retry path; anything else is returned as is.
            if (response.d != 401) {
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
                authenticator.getAccessToken() ?: return@runBlocking (chain as jc.f_2).b(chainRequest)

            val newRequest: ec.G_2 =
                chainRequest.b().apply {
                    d("Authorization", "Bearer $newAccessToken")
                }.b()

            return@runBlocking (chain as jc.f_2).b(newRequest)
        }
}
