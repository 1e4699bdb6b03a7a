/*
 * Holds the nullable pin settings read from JSON and turns them into PinSettings; both active
 * flags are listed as required, and toValidResponse throws NullPointerException if either is null,
 * while purchasePin may stay null.
 */
package no.midedex.api.dto_models.tvod

import com.squareup.moshi.JsonClass
import no.midedex.api.dto_models.DTOModel
import no.midedex.api.models.tvod.PinSettings

@JsonClass(generateAdapter = true)
internal data class DTOPinSettings(
    val purchasePin: String?,
    val purchasePinActive: Boolean?,
    val parentPinActive: Boolean?
): DTOModel<PinSettings>() {

    override val requiredProperties = mapOf(
        "purchasePinActive" to purchasePinActive,
        "parentPinActive" to parentPinActive
    )

    override fun toValidResponse(): PinSettings = PinSettings(
        purchasePin = purchasePin,
        purchasePinActive = purchasePinActive!!,
        parentPinActive = parentPinActive!!
    )
}
