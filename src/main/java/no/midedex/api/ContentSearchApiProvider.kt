/*
 * Creates the Retrofit proxy for ContentSearchApi, which ContentSearchApiWrapperProvider later
 * wraps. It starts from the AUTHORIZED OkHttpClient and derives a client that carries a
 * ResourceInterceptor built from EndpointDiscovery and the content-search-1 resource id. Moshi
 * with an RFC 3339 Date adapter converts the bodies.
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
 * newBuilder shares the authorized client's pools but adds the interceptor only to this copy.
 * nullSafe turns a JSON null into a null Date instead of failing.
 */
internal val ContentSearchApiProvider = { scope: Scope, _: DefinitionParameters ->
    val httpClient = scope.get<OkHttpClient>(qualifier = Qualifiers.AUTHORIZED)
    val endpointDiscovery = scope.get<EndpointDiscovery>()
    val contentSearchHttpClient = httpClient.newBuilder()
        .addInterceptor(ResourceInterceptor(endpointDiscovery, "content-search-1"))
        .build()
    val moshi = Moshi.Builder()
        .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .build()
    Retrofit.Builder()
        .baseUrl("https://missing-resourceid.example")
        .client(contentSearchHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(ContentSearchApi::class.java)
}
