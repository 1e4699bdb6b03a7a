/*
 * Creates the Retrofit TVODApi proxy that TVODApiWrapperProvider wraps. It uses the AUTHORIZED
 * client extended with a ResourceInterceptor for tvod-1, and Moshi decodes RFC 3339 dates.
 */
package no.midedex.api

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date
import no.midedex.api.interceptors.ResourceInterceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Each run of this lambda builds a fresh derived client, Moshi and Retrofit instance. newBuilder
 * keeps the shared client's pools, but the interceptor exists only on this copy.
 */
internal val TVODApiProvider = { scope: Scope, _: DefinitionParameters ->
    val httpClient = scope.get<OkHttpClient>(qualifier = Qualifiers.AUTHORIZED)
    val endpointDiscovery = scope.get<EndpointDiscovery>()
    val tvodHttpClient = httpClient.newBuilder()
        .addInterceptor(ResourceInterceptor(endpointDiscovery, "tvod-1"))
        .build()
    val moshi = Moshi.Builder()
        .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .build()
    Retrofit.Builder()
        .baseUrl("https://missing-resourceid.example")
        .client(tvodHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(TVODApi::class.java)
}
