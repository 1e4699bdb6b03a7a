/*
 * Collects the five optional channel links, each defaulting to null, so callers can set only the
 * links they have and then build a TVChannelLinks.
 */
package no.midedex.api.models.epg

import no.midedex.api.models.links.ResourceLink
import no.midedex.api.models.title.EvteTixLinks

/**
 * Builder for [TVChannelLinks].
 */
data class TVChannelLinksBuilder(
    val details: ResourceLink? = null,
    val evteTix: EvteTixLinks? = null,
    val logopack: ResourceLink? = null,
    val placeholderImage: ResourceLink? = null,
    val playDash: ResourceLink? = null
) {
    /**
     * Copies each field one to one, so any link left unset stays null in the result.
     */
    fun asLinks(): TVChannelLinks {
        return TVChannelLinks(
            details = details,
            evteTix = evteTix,
            logopack = logopack,
            placeholderImage = placeholderImage,
            playDash = playDash
        )
    }
}
