/*
 * Holds the optional links of a TV channel and maps each to its domain response. An absent link
 * passes through as null.
 */
package no.midedex.api.dtoModels.epg

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.dtoModels.links.DTOResourceLink
import no.midedex.api.dtoModels.title.DTOEvteTixLinks
import no.midedex.api.models.epg.TVChannelLinks

/**
 * Links for a TV channel.
 */
@JsonClass(generateAdapter = true)
public data class DTOTVChannelLinks(
    val details: DTOResourceLink?,
    val evteTix: DTOEvteTixLinks?,
    val logopack: DTOResourceLink?,
    val placeholderImage: DTOResourceLink?,
    val playDash: DTOResourceLink?,
) : DTOModel<TVChannelLinks>() {
    /**
     * An empty map means no link is required, so any combination of missing links is accepted.
     */
    override val requiredProperties: Map<String, Any?> = emptyMap()

    /**
     * Safe calls keep absent links as null instead of throwing.
     */
    override fun toValidResponse(): TVChannelLinks = TVChannelLinks(
        details?.response,
        evteTix?.response,
        logopack?.response,
        placeholderImage?.response,
        playDash?.response,
    )
}
