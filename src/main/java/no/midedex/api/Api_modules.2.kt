package no.midedex.api

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.api.interceptors.AppSessionIdProvider
import no.midedex.api.interceptors.AuthorizationInterceptor
import no.midedex.api.interceptors.ConnectivityInterceptor
import no.midedex.api.interceptors.DefaultMideDexHeadersInterceptor
import no.midedex.api.interceptors.HttpResponseErrorInterceptor
import no.midedex.api.interceptors.ResourceInterceptor
import no.midedex.api.interceptors.StreamingSessionInterceptor
import no.midedex.api.interceptors.UserAgentInterceptor
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Date
import java.util.concurrent.TimeUnit

val apiModule = module {
    // This builder is a single shared instance, and changing it changes every client later built
    // from it.
    single {
        createPlainOkHttpClientBuilder(
            connectivityInterceptor = get<ConnectivityInterceptor>(),
            defaultMideDexHeadersInterceptor = get<DefaultMideDexHeadersInterceptor>(),
            userAgentInterceptor = get<UserAgentInterceptor>(),
            streamingSessionInterceptor = get<StreamingSessionInterceptor>(),
        )
    }

    single {
        AppSessionIdProvider()
    }

    single<ContentLayoutApi> {
        createWebService(
            "content-layout-1",
            get<OkHttpClient>(Qualifiers.AUTHORIZED),
            get<EndpointDiscovery>()
        )
    }

    single {
        ApiWrapper(get<ContentLayoutApi>(), get<IConnectivityManager>())
    }

    single<ChannelApi> {
        createWebService(
            "channel-2",
            get<OkHttpClient>(Qualifiers.AUTHORIZED),
            get<EndpointDiscovery>()
        )
    }

    single {
        ApiWrapper(get<ChannelApi>(), get<IConnectivityManager>())
    }

    single<MyListApi> {
        createWebService(
            "my-list-1",
            get<OkHttpClient>(Qualifiers.AUTHORIZED),
            get<EndpointDiscovery>()
        )
    }

    single {
        ApiWrapper(get<MyListApi>(), get<IConnectivityManager>())
    }
}

fun createPlainOkHttpClient(
    httpClientBuilder: OkHttpClient.Builder
): OkHttpClient {
    return httpClientBuilder.build()
}

fun createAuthorizedOkHttpClient(
    httpClientBuilder: OkHttpClient.Builder,
    authenticator: IAuthenticator
): OkHttpClient {
    val authorizationInterceptor =
        AuthorizationInterceptor(authenticator)

    // Build first and extend through newBuilder so the shared builder passed in never gains the
    // authorization interceptor.
    val updateTokenClient = httpClientBuilder
        .build()

    // Added last, this interceptor runs after the ones already on the builder.
    return updateTokenClient.newBuilder()
        .addInterceptor(authorizationInterceptor)
        .build()
}

/**
 * Interceptors run in the order added, so the connectivity check comes before headers are set and
 * HttpResponseErrorInterceptor runs last before the network.
 */
fun createPlainOkHttpClientBuilder(
    connectivityInterceptor: ConnectivityInterceptor,
    defaultMideDexHeadersInterceptor: DefaultMideDexHeadersInterceptor,
    userAgentInterceptor: UserAgentInterceptor,
    streamingSessionInterceptor: StreamingSessionInterceptor
): OkHttpClient.Builder =
    OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .addInterceptor(connectivityInterceptor)
        .addInterceptor(defaultMideDexHeadersInterceptor)
        .addInterceptor(userAgentInterceptor)
        .addInterceptor(streamingSessionInterceptor)
        .addInterceptor(HttpResponseErrorInterceptor())

inline fun <reified API> createWebService(
    resourceId: String,
    httpClientBuilder: OkHttpClient,
    endpointDiscovery: EndpointDiscovery
): API {
    // newBuilder shares the connection pool and dispatcher with the given client, and only the
    // copy gets this resource's interceptor, so each service keeps its own resource id.
    val client =
        httpClientBuilder.newBuilder()
            .addInterceptor(
                ResourceInterceptor(
                    endpointDiscovery,
                    resourceId
                )
            )
            .build()
    val moshi =
        Moshi.Builder()
            .add(
                Date::class.java,
                Rfc3339DateJsonAdapter().nullSafe()
            )
            .build()

    val retrofit: Retrofit =
        Retrofit.Builder()
            .baseUrl("https://missing-resourceid.tvservice.example")
            .client(client)
            .addConverterFactory(
                MoshiConverterFactory.create(
                    moshi
                )
            )
            .build()
    // API must be an interface, as Retrofit.create requires.
    return retrofit.create(API::class.java)
}

inline fun <reified T> createWebService(
    okHttpClient: OkHttpClient,
    url: String? = null
): T {
    val moshi =
        Moshi.Builder()
            .add(
                Date::class.java,
                Rfc3339DateJsonAdapter().nullSafe()
            )
            .build()

    val retrofit = Retrofit.Builder()
        .client(okHttpClient)
        .addConverterFactory(
            MoshiConverterFactory.create(
                moshi
            )
        )
        .apply {
            // Falls back to the default host when no url is given
            if (url == null || this.baseUrl(url) == null) {
                this.baseUrl("https://tvservice.example")
            }
        }
        .build()

    return retrofit.create(T::class.java)
}
