/*
 * Gives every OriginChannel field a default, so callers set only the fields they need by named
 * arguments or copy, then call asOriginChannel.
 */
package no.midedex.api.models.title

import no.midedex.api.models.links.Links
import no.midedex.api.models.links.LinksBuilder

data class OriginChannelBuilder(
    val channelId: Int = 0,
    val stbId: Int? = null,
    val serviceName: String? = null,
    val logoUrl: String = "",
    val logoUrlSvg: String = "",
    val logoUrlSvgSquare: String = "",
    val baseName: String = "",
    val _links: Links = LinksBuilder().asLinks()
) {
    fun asOriginChannel(): OriginChannel {
        // Arguments are passed by position, so their order must match OriginChannel's constructor.
        return OriginChannel(
            channelId,
            stbId,
            serviceName,
            logoUrl,
            logoUrlSvg,
            logoUrlSvgSquare,
            baseName,
            _links
        )
    }
}
