/*
 * Declares a Retrofit call that loads one channel's EPG titles for a time range, filling all three
 * path segments from its arguments.
 */
package no.midedex.api

import no.midedex.api.dtoModels.title.DTOAndroidEPGTitle

import retrofit2.http.GET
import retrofit2.http.Path

interface LegacyEpgApi {
    /**
     * Each placeholder must match its Path name below exactly.
     */
    @GET("/channel/{channel_id}/from/{from}/to/{to}",)
    suspend fun getLinearTitles(
        @Path("channel_id")
        channelId: Int,
        @Path("from")
        startTime: Long,
        @Path("to")
        endTime: Long,
    ): List<DTOAndroidEPGTitle>
}
