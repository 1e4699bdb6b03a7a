/*
 * Retrofit calls that fetch the fixed scenarios file, then a configuration from whatever URL each
 * call is given.
 */
package no.midedex.api

import retrofit2.http.GET
import retrofit2.http.Url

interface EndpointDiscoveryApi {
    @GET("scenarios.json")
    suspend fun getScenarios(): EndpointDiscovery.Scenarios

    @GET
    suspend fun getConfiguration(@Url url: String): EndpointDiscovery.Configuration
}
