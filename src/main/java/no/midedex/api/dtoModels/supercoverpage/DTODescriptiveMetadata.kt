/*
 * Holds a label and its list of strings as read from JSON, both nullable, and turns them into a
 * DescriptiveMetadata once both are present.
 */
package no.midedex.api.dtoModels.supercoverpage

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.supercoverpage.DescriptiveMetadata

@JsonClass(generateAdapter = true)
data class DTODescriptiveMetadata(val label: String?, val values: List<String>?) : DTOModel<DescriptiveMetadata>() {

    /**
     * Lists exactly the two fields that toValidResponse dereferences with !!, so a null in either
     * makes that call throw.
     */
    override val requiredProperties: Map<String, Any?> =
        mapOf("label" to label, "values" to values)

    override fun toValidResponse(): DescriptiveMetadata {
        return DescriptiveMetadata(
            label = label!!,
            values = values!!
        )
    }
}
