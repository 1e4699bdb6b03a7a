/*
 * Retrofit endpoints for channel data: the channel list without or with programs, one channel's
 * details, and a channel's program titles for a date string. Each path starts with a slash, so
 * Retrofit resolves it from the host root rather than from the base URL's path.
 */
package no.midedex.api

import retrofit2.http.GET
import retrofit2.http.Path

import no.midedex.api.dtoModels.epg.DTOTVChannel
import no.midedex.api.dtoModels.epg.DTOTVChannelShallow
import no.midedex.api.dtoModels.title.DTOTitle

interface ChannelApi {
    @GET("/?includePrograms=false")
    suspend fun getChannels(): List<DTOTVChannelShallow>

    /**
     * The same channel list with each channel's programs included.
     */
    @GET("/?includePrograms=true")
    suspend fun getChannelsWithPrograms(): List<DTOTVChannel>

    @GET("/{channelId}/details")
    suspend fun getChannel(@Path("channelId") channelId: Int): DTOTVChannel

    @GET("/{channelId}/epg/{date}")
    suspend fun getEpgForChannel(
        @Path("channelId") channelId: Int,
        @Path("date") date: String
    ): List<DTOTitle>
}
