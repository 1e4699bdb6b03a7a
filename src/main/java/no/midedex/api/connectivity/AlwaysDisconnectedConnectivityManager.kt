/*
 * IConnectivityManager that always reports being offline: isConnected is false, each getState call
 * returns a new LiveData holding false, the type is "N/A", and lifecycle calls do nothing.
 */
package no.midedex.api.connectivity

import androidx.lifecycle.MutableLiveData

object AlwaysDisconnectedConnectivityManager : IConnectivityManager {
    override fun getInternetType(): String {
        return "N/A"
    }

    override fun getState(): MutableLiveData<Boolean> {
        return MutableLiveData<Boolean>(false)
    }

    override fun isConnected(): Boolean {
        return false
    }


    override fun resume() {}

    override fun start() {}

    override fun stop() {}
}
