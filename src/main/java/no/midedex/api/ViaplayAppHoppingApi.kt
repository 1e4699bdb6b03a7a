/*
 * Retrofit interface with one suspending GET on the base URL itself, whose body is read as
 * DTOViaplay.
 */
package no.midedex.api

import no.midedex.api.dtoModels.customer.DTOViaplay
import retrofit2.http.GET

interface ViaplayAppHoppingApi {
    @GET(".")
    suspend fun getViaplay(): DTOViaplay
}
