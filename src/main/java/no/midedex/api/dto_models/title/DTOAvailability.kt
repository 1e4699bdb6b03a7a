/*
 * Carries availability data exactly as read from JSON, with both fields nullable, and converts it
 * into an Availability model.
 */
package no.midedex.api.dto_models.title

import com.squareup.moshi.JsonClass
import no.midedex.api.dto_models.DTOModel
import no.midedex.api.models.AvailabilityType
import no.midedex.api.models.title.Availability

@JsonClass(generateAdapter = true)
data class DTOAvailability(
    val type: AvailabilityType?,
    val requiredTags: List<String>?
) : DTOModel<Availability>() {
    override val requiredProperties: Map<String, AvailabilityType?> = mapOf(
        "type" to type
    )

    /**
     * Throws NullPointerException when type is null; requiredTags may stay null.
     */
    override fun toValidResponse(): Availability {
        return Availability(
            type = type!!,
            requiredTags = requiredTags
        )
    }
}
