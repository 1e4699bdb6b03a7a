/*
 * Retrofit call that fetches a DTOHBOMax from the base URL.
 */
package no.midedex.api

import no.midedex.api.dtoModels.customer.DTOHBOMax

import retrofit2.http.GET

interface HboAppHoppingApi {
    @GET(".")
    suspend fun getHBOMax(): DTOHBOMax
}
