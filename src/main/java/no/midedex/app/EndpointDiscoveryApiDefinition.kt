/*
 * Koin factory for the endpoint discovery Retrofit service. It takes the OkHttpClient registered
 * under Qualifiers.PLAIN and sets up Moshi to convert Date values as RFC 3339 text. It points
 * Retrofit at the URL from a system property, or at a built-in default when that property is
 * unset, and then creates the service interface from the built Retrofit instance.
 */
package no.midedex.app

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter

import java.util.Date

import no.midedex.api.EndpointDiscoveryApi
import no.midedex.api.Qualifiers

import okhttp3.OkHttpClient

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object EndpointDiscoveryApiDefinition : Function2<Scope, ParametersHolder, EndpointDiscoveryApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): EndpointDiscoveryApi {
        val client = scope.get<OkHttpClient>(Qualifiers.PLAIN)

        // nullSafe lets a JSON null become a null Date instead of reaching the adapter and
        // failing.
        val moshi = Moshi.Builder()
                .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
                .build()

        val builder = Retrofit.Builder()
                .client(client)
                .addConverterFactory(MoshiConverterFactory.create(moshi))

        // The "endpointDiscovery.url" setting (a system property) points discovery elsewhere, e.g.
        // at a content service on this machine.
        builder.baseUrl(System.getProperty("endpointDiscovery.url") ?: "https://endpointdiscovery.api.vendor.example/")
                ?: builder.baseUrl("https://vendor.example")

        val retrofit = builder.build()
        return retrofit.create(EndpointDiscoveryApi::class.java)
    }
}
