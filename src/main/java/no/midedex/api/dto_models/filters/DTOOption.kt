/*
 * Holds one filter option and converts it to Option, requiring label, value and odataQuery while
 * count stays optional.
 */
package no.midedex.api.dto_models.filters

import com.squareup.moshi.JsonClass

import no.midedex.api.dto_models.DTOModel
import no.midedex.api.models.filters.Option

@JsonClass(generateAdapter = true)
data class DTOOption(
    val label: String?,
    val value: String?,
    val odataQuery: String?,
    val count: Int?,
): DTOModel<Option>() {
    override val requiredProperties = mapOf(
        "label" to label,
        "value" to value,
        "odataQuery" to odataQuery,
    )
    /**
     * Each of the three !! throws on null; count is not listed as required and becomes 0 when
     * null.
     */
    override fun toValidResponse() = Option(
        label = label!!,
        value = value!!,
        odataQuery = odataQuery!!,
        count = count ?: 0,
    )
}
