/*
 * Holds one channel's ids, optional service name, logo URLs, base name and links as immutable
 * values.
 */
package no.midedex.api.models.title

import no.midedex.api.models.links.Links

data class OriginChannel(
    val channelId: Int,
    val stbId: Int?,
    val serviceName: String?,
    val logoUrl: String,
    val logoUrlSvg: String,
    val logoUrlSvgSquare: String,
    val baseName: String,
    val _links: Links
)
