/*
 * Holds the three nullable streaming fields read from JSON and converts them to a
 * StreamingProtocol, which needs all three to be set.
 */
package no.midedex.api.dto_models

import com.squareup.moshi.JsonClass
import no.midedex.api.models.MediaType
import no.midedex.api.models.StreamingProtocol

@JsonClass(generateAdapter = true)
data class DTOStreamingProtocol (
    val protocol: MediaType?,
    val manifestUrl: String?,
    val licenseUrl: String?,
): DTOModel<StreamingProtocol>() {

    override val requiredProperties: Map<String, Any?> = mapOf(
        "protocol" to protocol,
        "manifestUrl" to manifestUrl,
        "licenseUrl" to licenseUrl
    )

    /**
     * A null field makes !! throw NullPointerException, and getResponse then logs the missing keys
     * and returns null.
     */
    override fun toValidResponse(): StreamingProtocol {
        return StreamingProtocol(
            protocol = protocol!!,
            manifestUrl = manifestUrl!!,
            licenseUrl = licenseUrl!!
        )
    }
}
