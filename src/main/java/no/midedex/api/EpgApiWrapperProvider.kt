/*
 * Builds an EpgApi and wraps it in ApiWrapper with the connectivity manager, all in one factory.
 * The content-search, title and TVOD APIs instead split the proxy and the wrapper into two
 * providers.
 */
package no.midedex.api

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.api.interceptors.ResourceInterceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The epg-2 ResourceInterceptor is added only to the client derived through newBuilder, so the
 * shared AUTHORIZED client is left unchanged. The nullSafe RFC 3339 adapter maps a JSON null to a
 * null Date.
 */
internal val EpgApiWrapperProvider = { scope: Scope, _: DefinitionParameters ->
    val httpClient = scope.get<OkHttpClient>(qualifier = Qualifiers.AUTHORIZED)
    val endpointDiscovery = scope.get<EndpointDiscovery>()
    val epgHttpClient = httpClient.newBuilder()
        .addInterceptor(ResourceInterceptor(endpointDiscovery, "epg-2"))
        .build()
    val moshi = Moshi.Builder()
        .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .build()
    val epgApi = Retrofit.Builder()
        .baseUrl("https://missing-resourceid.example")
        .client(epgHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(EpgApi::class.java)
    ApiWrapper(
        epgApi,
        scope.get<IConnectivityManager>(),
    )
}
