/*
 * Wraps the extended metadata block, made of one description and two lists of label and value
 * entries, all nullable as read. It converts them into an ExtendedMetadata whose parts come from
 * each nested DTO's response.
 */
package no.midedex.api.dtoModels.supercoverpage

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.supercoverpage.ExtendedMetadata

@JsonClass(generateAdapter = true)
data class DTOExtendedMetadata(
    val description: DTODescriptiveMetadata?,
    val descriptiveMetadata: List<DTODescriptiveMetadata>?,
    val technicalMetadata: List<DTODescriptiveMetadata>?
) : DTOModel<ExtendedMetadata>() {

    override
    val requiredProperties: Map<String, Any?> = mapOf(
        "description" to description,
        "descriptiveMetadata" to descriptiveMetadata,
        "technicalMetadata" to technicalMetadata,
    )

    /**
     * The description and both lists must be non-null, and the description's own response must be
     * non-null, or this throws. List entries whose response is null are dropped, so three entries
     * with one null response yield two.
     */
    override fun toValidResponse() = ExtendedMetadata(
        description = description!!.response!!,
        descriptiveMetadata = descriptiveMetadata!!.mapNotNull { it.response },
        technicalMetadata = technicalMetadata!!.mapNotNull { it.response }
    )

}
