/*
 * Holds a channel's optional links and converts them to DTOTVChannelLinks for the DTO layer. Moshi
 * generates a JSON adapter for the class because of the JsonClass annotation.
 */
package no.midedex.api.models.epg

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.epg.DTOTVChannelLinks
import no.midedex.api.dtoModels.links.DTOResourceLink
import no.midedex.api.dtoModels.title.DTOEvteTixLinks
import no.midedex.api.models.links.ResourceLink
import no.midedex.api.models.title.EvteTixLinks

@JsonClass(generateAdapter = true)
data class TVChannelLinks(
    val details: ResourceLink?,
    val evteTix: EvteTixLinks?,
    val logopack: ResourceLink?,
    val placeholderImage: ResourceLink?,
    val playDash: ResourceLink?
) {
    /**
     * Each link that is null stays null. Each non-null resource link is rebuilt from its href
     * alone.
     */
    fun asDTO(): DTOTVChannelLinks {
        return DTOTVChannelLinks(
            details = details?.let { DTOResourceLink(it.href) },
            evteTix = evteTix?.let {
                // Arguments are positional, so their order must match the DTOEvteTixLinks
                // constructor. The provider object is reduced to its providerId.
                DTOEvteTixLinks(
                    it.displayName,
                    it.androidTvPlaystoreUri,
                    it.androidTvPlaybackUri,
                    it.androidTvAppId,
                    it.androidPlaystoreUri,
                    it.androidPlaybackUri,
                    it.androidAppId,
                    it.provider.providerId
                )
            },
            logopack = logopack?.let { DTOResourceLink(it.href) },
            placeholderImage = placeholderImage?.let { DTOResourceLink(it.href) },
            playDash = playDash?.let { DTOResourceLink(it.href) }
        )
    }
}
