package no.midedex.api.interceptors

import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.api.connectivity.NotConnectedToInternet

class ConnectivityInterceptor(
    private val connectivityManager: IConnectivityManager,
) : ec.x_2 {
    override fun intercept(chain: ec.w_2): ec.K_2 {
        // Fails with NotConnectedToInternet before the request is passed on down the chain.
        if (!connectivityManager.isConnected()) {
            throw NotConnectedToInternet()
        }

        val theChain = chain as jc.f_2
        val request = theChain.e

        return theChain.b(request)
    }
}
