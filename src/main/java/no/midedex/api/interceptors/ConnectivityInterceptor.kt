/*
 * Fails fast with NotConnectedToInternet when the connectivity check reports no connection, so no
 * request is sent in that case; otherwise the request passes on unchanged.
 */
package no.midedex.api.interceptors

import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.api.connectivity.NotConnectedToInternet
import okhttp3.Interceptor
import okhttp3.Response

class ConnectivityInterceptor(
    private val connectivityManager: IConnectivityManager,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!connectivityManager.isConnected()) {
            throw NotConnectedToInternet()
        }

        val theChain = chain
        val request = theChain.request()

        return theChain.proceed(request)
    }
}
