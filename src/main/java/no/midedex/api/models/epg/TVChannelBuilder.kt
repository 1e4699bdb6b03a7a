/*
 * Holds channel fields with a default for each one and turns them into DTOTVChannel or
 * DTOTVChannelShallow. asTVChannel and asTVChannelShallow go one step further and read the model
 * back out of that DTO's response.
 */
package no.midedex.api.models.epg

import no.midedex.api.dtoModels.common.asDTO
import no.midedex.api.dtoModels.epg.DTOTVChannel
import no.midedex.api.dtoModels.epg.DTOTVChannelShallow
import no.midedex.api.models.common.Tracking
import no.midedex.api.models.title.Title
import no.midedex.api.models.title.asDTOTitle

/**
 * The tracking default is built from the channelId and serviceName given in the same call, so
 * channelId 12 with serviceName "News" yields Tracking("12", "News") unless tracking is passed.
 */
data class TVChannelBuilder(
    val channelId: Int = 0,
    val stbId: Int? = null,
    val serviceName: String = "",
    val serviceId: Int? = null,
    val colorCode: String? = null,
    val subscription: Boolean = false,
    val isFavorite: Boolean = false,
    val isExternal: Boolean = false,
    val tracking: Tracking = Tracking(channelId.toString(), serviceName),
    val _links: TVChannelLinks = TVChannelLinksBuilder().asLinks(),
    val titles: List<Title> = listOf(),
) {
    fun asDTO(): DTOTVChannel {
        return DTOTVChannel(
            channelId,
            stbId,
            serviceName,
            serviceId,
            subscription,
            colorCode,
            isFavorite,
            isExternal,
            tracking.asDTO(),
            _links.asDTO(),
            titles.map { it.asDTOTitle() }
        )
    }

    /**
     * Leaves out titles and passes colorCode before subscription, the reverse of asDTO, because
     * each DTO constructor takes its arguments by position.
     */
    fun asDTOShallow(): DTOTVChannelShallow {
        return DTOTVChannelShallow(
            channelId,
            stbId,
            serviceName,
            serviceId,
            colorCode,
            subscription,
            isFavorite,
            isExternal,
            tracking.asDTO(),
            _links.asDTO()
        )
    }

    /**
     * Throws NullPointerException if the DTO has no response, or ClassCastException if the
     * response is not the expected model type.
     */
    fun asTVChannel() = asDTO().response!! as TVChannel
    fun asTVChannelShallow() = asDTOShallow().response!! as TVChannelShallow
}
