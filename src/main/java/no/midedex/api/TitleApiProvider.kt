/*
 * Creates the Retrofit TitleApi proxy consumed by TitleApiWrapperProvider. Requests go through the
 * AUTHORIZED client plus a ResourceInterceptor built for the title-2 resource id.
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
 * The interceptor is added to a copy made with newBuilder, so other users of the shared client are
 * unaffected. The nullSafe RFC 3339 adapter lets absent or null dates decode as null.
 */
internal val TitleApiProvider = { scope: Scope, _: DefinitionParameters ->
    val httpClient = scope.get<OkHttpClient>(qualifier = Qualifiers.AUTHORIZED)
    val endpointDiscovery = scope.get<EndpointDiscovery>()
    val titleClient = httpClient.newBuilder()
        .addInterceptor(ResourceInterceptor(endpointDiscovery, "title-2"))
        .build()
    val moshi = Moshi.Builder()
        .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .build()
    Retrofit.Builder()
        .baseUrl("https://missing-resourceid.example")
        .client(titleClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(TitleApi::class.java)
}
