/*
 * Builds the PrestartInfoApi for the app-supported-versions-2 resource and wraps it in ApiWrapper
 * with the connectivity manager. Unlike the other API providers here, it starts from the PLAIN
 * OkHttpClient, so its requests go through a client built without the IAuthenticator.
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
 * The interceptor is added on a derived builder, which keeps the shared plain client untouched.
 * The null-safe adapter decodes RFC 3339 dates and yields null for a JSON null.
 */
internal val PrestartInfoApiWrapperProvider = { scope: Scope, _: DefinitionParameters ->
    val httpClient = scope.get<OkHttpClient>(qualifier = Qualifiers.PLAIN)
    val endpointDiscovery = scope.get<EndpointDiscovery>()
    val prestartInfoHttpClient = httpClient.newBuilder()
        .addInterceptor(ResourceInterceptor(endpointDiscovery, "app-supported-versions-2"))
        .build()
    val moshi = Moshi.Builder()
        .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .build()
    val prestartInfoApi = Retrofit.Builder()
        .baseUrl("https://missing-resourceid.example")
        .client(prestartInfoHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(PrestartInfoApi::class.java)
    ApiWrapper(
        prestartInfoApi,
        scope.get<IConnectivityManager>(),
    )
}
