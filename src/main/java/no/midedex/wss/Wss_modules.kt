/*
 * Registers a Koin module of singletons that share one socket.io Socket, which is also bound as
 * Emitter. createSocket builds that socket from a copy of the authorized OkHttp client with two
 * added interceptors, and uses the copy for both websocket and HTTP calls.
 */
package no.midedex.wss

import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import no.midedex.api.EndpointDiscovery
import no.midedex.api.Qualifiers
import no.midedex.api.interceptors.ResourceInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.koin.dsl.bind
import org.koin.dsl.module

val wssModule = module {

    // Bound as both Socket and Emitter, so asking for either type gets the same single instance.
    single<Socket> {
        val endpointDiscovery = get<EndpointDiscovery>()
        createSocket("wss-2", endpointDiscovery, get(Qualifiers.AUTHORIZED))
    } bind Emitter::class

    single {
        DeviceInfoJSONProvider(get<WSSDeviceInfo>(), get(), get())
    }

    single {
        WSSSender(get(), get())
    }

    single {
        WSSListener(get(), get(), get())
    }

    single {
        WSSClient(get(), get(), get(), get())
    }
}

fun createSocket(
    resourceId: String,
    endpointDiscovery: EndpointDiscovery,
    httpClientBuilder: OkHttpClient
): Socket {
    // newBuilder leaves the injected client unchanged, and interceptors run in the order they are
    // added.
    val httpClient = httpClientBuilder.newBuilder()
        .addInterceptor(ResourceInterceptor(endpointDiscovery, resourceId))
        .addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                // A request without an Authorization header gets a local 401 response instead
                if (chain.request().header("Authorization").isNullOrBlank()) {
                    return Response.Builder()
                        .protocol(Protocol.HTTP_1_1)
                        .code(401)
                        .message("Unauthorized")
                        .body("".toResponseBody())
                        .request(chain.request())
                        .build()
                }
                return chain.proceed(request)
            }
        })
        .build()
    val options = IO.Options().apply {
        // forceNew gives this socket its own manager instead of one cached for the same URL.
        forceNew = true
        reconnection = true
        reconnectionDelay = 1000L
        reconnectionDelayMax = 5000L
        reconnectionAttempts = 0
        webSocketFactory = httpClient
        callFactory = httpClient
        path = ""
        // Only the websocket transport is allowed, with no polling fallback.
        transports = arrayOf("websocket")
    }
    return IO.socket("https://missing-resourceid.example/companion", options)
}
