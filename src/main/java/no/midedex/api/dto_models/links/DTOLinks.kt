/*
 * Holds the optional resource links of a response and converts them into the Links model, with one
 * nullable link per property.
 */
package no.midedex.api.dto_models.links

import com.squareup.moshi.JsonClass
import no.midedex.api.dto_models.DTOModel
import no.midedex.api.models.links.Links

/**
 * With generateAdapter set, Moshi looks for a class named DTOLinksJsonAdapter in this package and
 * uses it for this type.
 */
@JsonClass(generateAdapter = true)
data class DTOLinks(
    val details: DTOResourceLink?,
    val like: DTOResourceLink?,
    val wish: DTOResourceLink?,
    val excludeFromContinueWatching: DTOResourceLink?,
    val series: DTOResourceLink?,
    val logopack: DTOResourceLink?,
    val playDash: DTOResourceLink?,
    val nrkDeepLink: DTOResourceLink?,
    val progress: DTOResourceLink?,
    val rent: DTOResourceLink?,
    val placeholderImage: DTOResourceLink?,
    val playSS: DTOResourceLink?,
    val similar: DTOResourceLink?,
    val evteTix: DTOResourceLink?,
    val nextEpisode: DTOResourceLink?
) : DTOModel<Links>() {
    
    // All links are optional
    override val requiredProperties: Map<String, Any?> = emptyMap()
    
    /**
     * Passes each link's response, or null when the link is absent, by position, so the order here
     * must match the parameter order of the Links constructor.
     */
    override fun toValidResponse(): Links
        = Links(
            details?.response,
            like?.response,
            wish?.response,
            excludeFromContinueWatching?.response,
            series?.response,
            logopack?.response,
            playDash?.response,
            nrkDeepLink?.response,
            progress?.response,
            rent?.response,
            placeholderImage?.response,
            playSS?.response,
            similar?.response,
            evteTix?.response,
            nextEpisode?.response
        )
}
