/*
 * Holds PIN settings read from JSON with every field nullable, and converts them into a
 * PinSettings once both activation flags are present.
 */
package no.midedex.api.dtoModels.tvod

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.tvod.PinSettings

@JsonClass(generateAdapter = true)
data class DTOPinSettings(
    val purchasePin: String?,
    val purchasePinActive: Boolean?,
    val parentPinActive: Boolean?,
) : DTOModel<PinSettings>() {
    /**
     * Lists exactly the two flags that toValidResponse asserts with !!, because a null in either
     * would throw NullPointerException there; purchasePin stays optional.
     */
    override val requiredProperties = mapOf(
        "purchasePinActive" to purchasePinActive,
        "parentPinActive" to parentPinActive
    )

    override fun toValidResponse() = PinSettings(
        purchasePin = purchasePin,
        purchasePinActive = purchasePinActive!!,
        parentPinActive = parentPinActive!!,
    )
}
