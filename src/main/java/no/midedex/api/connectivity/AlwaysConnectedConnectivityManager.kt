/*
 * IConnectivityManager that always reports being online: isConnected is true, each getState call
 * returns a new LiveData holding true, the type is "N/A", and lifecycle calls do nothing.
 */
package no.midedex.api.connectivity

import androidx.lifecycle.MutableLiveData

object AlwaysConnectedConnectivityManager : IConnectivityManager {
    override fun getInternetType(): String {
        return "N/A"
    }

    override fun getState(): MutableLiveData<Boolean> {
        return MutableLiveData<Boolean>(true)
    }

    override fun isConnected(): Boolean {
        return true
    }


    override fun resume() {}

    override fun start() {}

    override fun stop() {}
}
