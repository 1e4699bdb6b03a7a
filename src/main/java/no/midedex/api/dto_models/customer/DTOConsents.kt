/*
 * Carries the five consent flags read from JSON and maps them to Consents, treating each absent or
 * null flag as false.
 */
package no.midedex.api.dto_models.customer

import com.squareup.moshi.JsonClass
import no.midedex.api.dto_models.DTOModel
import no.midedex.api.models.customer.Consents

@JsonClass(generateAdapter = true)
data class DTOConsents (
    val recommendations: Boolean?,
    val receiveEmail: Boolean?,
    val contactThroughSocialMedia: Boolean?,
    val personalizedMarketing: Boolean?,
    val shareContactInformationWithThirdParties: Boolean?,
): DTOModel<Consents>() {
    /**
     * Empty because no flag is required, so getMissingProperties always reports ().
     */
    override val requiredProperties: Map<String, Any?> = emptyMap()

    /**
     * Example: {receiveEmail=true, others null} gives receiveEmail true and every other flag
     * false.
     */
    override fun toValidResponse(): Consents {
        return Consents(
            recommendations = recommendations ?: false,
            receiveEmail = receiveEmail ?: false,
            contactThroughSocialMedia = contactThroughSocialMedia ?: false,
            personalizedMarketing = personalizedMarketing ?: false,
            shareContactInformationWithThirdParties = shareContactInformationWithThirdParties ?: false,
        )
    }
}
