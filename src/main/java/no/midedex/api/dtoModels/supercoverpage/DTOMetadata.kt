/*
 * Holds a programme's descriptive metadata read from JSON and turns it into Metadata. Only title
 * and extendedMetadata must be present; the other fields pass through as they are and may be null.
 */
package no.midedex.api.dtoModels.supercoverpage

import com.squareup.moshi.JsonClass

import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.dtoModels.common.DTOPlayInfo
import no.midedex.api.models.supercoverpage.Metadata

@JsonClass(generateAdapter = true)
data class DTOMetadata(
    val ageLimit: Int?,
    val description: String?,
    val durationInSeconds: Int?,
    val imdbRating: String?,
    val productionYear: Int?,
    val subtitle: String?,
    val title: String?,
    val extendedMetadata: List<DTODescriptiveMetadata>?,
    val trailers: List<DTOPlayInfo>?
): DTOModel<Metadata>() {
    /**
     * An empty extendedMetadata list still counts as present, because only null is absent.
     */
    override val requiredProperties: Map<String, Any?> = mapOf(
        "title" to title,
        "extendedMetadata" to extendedMetadata
    )

    /**
     * Nested entries whose response is null are dropped by mapNotNull. A null trailers list stays
     * null, while extendedMetadata is asserted with !! and throws if it is missing.
     */
    override fun toValidResponse() = Metadata(
        ageLimit = ageLimit,
        description = description,
        durationInSeconds = durationInSeconds,
        imdbRating = imdbRating,
        productionYear = productionYear,
        subtitle = subtitle,
        title = title!!,
        extendedMetadata = extendedMetadata!!.mapNotNull { it.response },
        trailers = trailers?.mapNotNull { it.response }
    )
}
