/*
 * Fetches one series by its string id, with the path resolved relative to the base URL.
 */
package no.midedex.api

import retrofit2.http.GET
import retrofit2.http.Path

import no.midedex.api.dtoModels.series.DTOSeries

interface ClientApi {
    @GET("series/{seriesId}")
    suspend fun getSeries(
        @Path("seriesId") seriesId: String
    ): DTOSeries
}
