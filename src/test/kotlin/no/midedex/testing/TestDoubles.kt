package no.midedex.testing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.utils.DispatcherProvider
import contentservice.ContentServer
import java.lang.reflect.Proxy
import no.midedex.api.ApiWrapper
import no.midedex.api.EndpointDiscovery
import no.midedex.api.EndpointDiscoveryApi
import no.midedex.api.createWebService
import okhttp3.OkHttpClient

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

/**
 * An implementation of the interface [T] whose calls [answer] gets by method name and arguments.
 * A suspend function's continuation comes last in the arguments; answers are returned at once.
 */
inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { self, method, args ->
        when (method.name) {
            "toString" -> "Fake${T::class.java.simpleName}"
            "hashCode" -> System.identityHashCode(self)
            "equals" -> self === args?.get(0)
            else -> answer(method.name, args ?: emptyArray())
        }
    } as T

/**
 * The app's own web service [API] for [resourceId] (its Moshi, its resource rewrite), reached
 * through the discovery of the content-service stand-in, over [client] (its interceptors run before the rewrite).
 */
inline fun <reified API> ContentServer.api(
    resourceId: String,
    client: OkHttpClient = OkHttpClient(),
    connectivity: IConnectivityManager = Connected,
): ApiWrapper<API> {
    val discovery = EndpointDiscovery(createWebService<EndpointDiscoveryApi>(OkHttpClient(), discoveryUrl), "prod")
    return ApiWrapper(API::class.java.simpleName + "Wrapper", createWebService<API>(resourceId, client, discovery), connectivity)
}
