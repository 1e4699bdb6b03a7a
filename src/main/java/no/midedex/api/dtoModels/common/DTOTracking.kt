/*
 * Holds a tracking element's id and name as parsed and converts them into a Tracking.
 */
package no.midedex.api.dtoModels.common

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.common.Tracking

@JsonClass(generateAdapter = true)
data class DTOTracking(
    val elementId: String?,
    val elementName: String?
) : DTOModel<Tracking>() {
    override val requiredProperties: Map<String, String?> = mapOf(
        "elementId" to elementId,
        "elementName" to elementName
    )

    /**
     * Each !! throws if its field is null; requiredProperties names the same two fields.
     */
    override fun toValidResponse() = Tracking(
        elementId = elementId!!,
        elementName = elementName!!
    )
}
