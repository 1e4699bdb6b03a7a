/*
 * Converts a parsed channel record into an OriginChannel. requiredProperties names six fields for
 * the DTOModel base, with _links listed under the key "links". stbId and serviceName are left out
 * and pass through toValidResponse still nullable.
 */
package no.midedex.api.dto_models.title

import com.squareup.moshi.JsonClass
import no.midedex.api.dto_models.DTOModel
import no.midedex.api.dto_models.links.DTOLinks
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
    override val requiredProperties: Map<String, Any?> = mapOf(
        "channelId" to channelId,
        "logoUrl" to logoUrl,
        "logoUrlSvg" to logoUrlSvg,
        "logoUrlSvgSquare" to logoUrlSvgSquare,
        "baseName" to baseName,
        "links" to _links,
    )

    override fun toValidResponse(): OriginChannel {
        // Each !! throws NullPointerException on null; a null _links also throws, because the safe
        // call yields null before the assertion.
        return OriginChannel(
            channelId = channelId!!,
            stbId = stbId,
            serviceName = serviceName,
            logoUrl = logoUrl!!,
            logoUrlSvg = logoUrlSvg!!,
            logoUrlSvgSquare = logoUrlSvgSquare!!,
            baseName = baseName!!,
            _links = _links?.response!!,
        )
    }
}
