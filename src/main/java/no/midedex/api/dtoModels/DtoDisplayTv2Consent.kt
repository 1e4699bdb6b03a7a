/*
 * Converts an optional consent flag into DisplayTv2Consent with no required fields, so a missing
 * or null flag becomes false.
 */
package no.midedex.api.dtoModels

import com.squareup.moshi.JsonClass
import no.midedex.api.models.DisplayTv2Consent

@JsonClass(generateAdapter = true)
data class DtoDisplayTv2Consent(val shouldDisplayTv2Consent: Boolean?) : DTOModel<DisplayTv2Consent>() {
    override val requiredProperties: Map<String, Any?> = emptyMap()

    override fun toValidResponse(): DisplayTv2Consent =
        DisplayTv2Consent(shouldDisplayTv2Consent ?: false)
}
