/*
 * Koin factory for the StrimGatewayApi Retrofit service. It starts from the OkHttpClient
 * registered as Qualifiers.AUTHORIZED and derives a client that adds a ResourceInterceptor bound
 * to the EndpointDiscovery and the resource id "strim-gateway-1". It then builds Retrofit on that
 * client, with Moshi converting Date values as RFC 3339 text, and creates the service interface.
 */
package no.midedex.app

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter

import java.util.Date

import no.midedex.api.EndpointDiscovery
import no.midedex.api.Qualifiers
import no.midedex.api.StrimGatewayApi
import no.midedex.api.interceptors.ResourceInterceptor

import okhttp3.OkHttpClient

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object StrimGatewayApiDefinition : Function2<Scope, ParametersHolder, StrimGatewayApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): StrimGatewayApi {
        val client = scope.get<OkHttpClient>(Qualifiers.AUTHORIZED)

        val endpointDiscoveryClient = scope.get<EndpointDiscovery>()

        // newBuilder copies the authorized client's settings and interceptors, so the interceptor
        // is added only to this derived client and the shared one stays unchanged.
        val clientStrim = client.newBuilder()
                .addInterceptor(ResourceInterceptor(endpointDiscoveryClient, "strim-gateway-1"))
                .build()

        val moshi = Moshi.Builder()
                .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
                .build()

        val retrofit = Retrofit.Builder()
                .baseUrl("https://missing-resourceid.vendor.example")
                .client(clientStrim)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()
        return retrofit.create(StrimGatewayApi::class.java)
    }
}
