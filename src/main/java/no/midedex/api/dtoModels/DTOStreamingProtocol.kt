/*
 * Holds the four nullable streaming fields read from JSON and converts them to a StreamingProtocol
 * only when all four are present.
 */
package no.midedex.api.dtoModels

import com.squareup.moshi.JsonClass
import no.midedex.api.models.MediaType
import no.midedex.api.models.StreamingProtocol

@JsonClass(generateAdapter = true)
data class DTOStreamingProtocol(
    val protocol: MediaType?,
    val manifestUrl: String?,
    val licenseUrl: String?,
    val domain: String?
) : DTOModel<StreamingProtocol>() {
    override val requiredProperties: Map<String, Any?> = mapOf(
        "protocol" to protocol,
        "manifestUrl" to manifestUrl,
        "licenseUrl" to licenseUrl,
        "domain" to domain,
    )

    /**
     * Any null field throws on !!, which DTOModel.response then reports as a missing property.
     */
    override fun toValidResponse(): StreamingProtocol =
        StreamingProtocol(protocol!!, manifestUrl!!, licenseUrl!!, domain!!)
}
