package no.midedex.testing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.utils.DispatcherProvider

/** Always online, so the API wrappers under test make their calls. */
object Connected : IConnectivityManager {
    override fun getInternetType() = "wifi"
    override fun getState(): LiveData<Boolean> = MutableLiveData(true)
    override fun isConnected() = true
    override fun resume() {}
    override fun start() {}
    override fun stop() {}
}

/** Runs every coroutine at once on the calling (Robolectric main) thread. */
object ImmediateDispatchers : DispatcherProvider {
    override fun main(): CoroutineDispatcher = Dispatchers.Unconfined
    override fun io(): CoroutineDispatcher = Dispatchers.Unconfined
    override fun default(): CoroutineDispatcher = Dispatchers.Unconfined
}
