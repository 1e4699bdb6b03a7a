package no.midedex.api

import no.midedex.api.dtoModels.title.DTOAndroidEPGTitle

import sm.f
import sm.s_2

interface LegacyEpgApi {
    /**
     * Each placeholder must match its s_2 name below exactly.
     */
    @f("/channel/{channel_id}/from/{from}/to/{to}",)
    suspend fun getLinearTitles(
        @s_2("channel_id")
        channelId: Int,
        @s_2("from")
        startTime: Long,
        @s_2("to")
        endTime: Long,
    ): List<DTOAndroidEPGTitle>
}
