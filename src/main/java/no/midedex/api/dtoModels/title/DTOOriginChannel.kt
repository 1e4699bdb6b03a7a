/*
 * Holds a channel as parsed from JSON, with every field nullable, and turns it into an
 * OriginChannel once the fields it needs are present.
 */
package no.midedex.api.dtoModels.title

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.dtoModels.links.DTOLinks
import no.midedex.api.models.links.Links
import no.midedex.api.models.title.OriginChannel

@JsonClass(generateAdapter = true)
data class DTOOriginChannel(
    val channelId: Int?,
    val stbId: Int?,
    val serviceName: String?,
    val logoUrl: String?,
    val logoUrlSvg: String?,
    val logoUrlSvgSquare: String?,
    val baseName: String?,
    val _links: DTOLinks?,
) : DTOModel<OriginChannel>() {
    /**
     * Lists the values that toValidResponse unwraps, and it is built once from the constructor
     * values. stbId and serviceName are left out because they stay nullable in OriginChannel.
     */
    override val requiredProperties: Map<String, Any?> = mapOf(
        "channelId" to channelId,
        "logoUrl" to logoUrl,
        "logoUrlSvg" to logoUrlSvg,
        "logoUrlSvgSquare" to logoUrlSvgSquare,
        "baseName" to baseName,
        "links" to _links,
    )

    /**
     * Each !! throws NullPointerException on a null value. The cast throws when _links is null or
     * when its response is not a Links.
     */
    override fun toValidResponse(): OriginChannel = OriginChannel(
        channelId = channelId!!,
        stbId = stbId,
        serviceName = serviceName,
        logoUrl = logoUrl!!,
        logoUrlSvg = logoUrlSvg!!,
        logoUrlSvgSquare = logoUrlSvgSquare!!,
        baseName = baseName!!,
        _links = _links?.response as Links,
    )
}
