/*
 * Holds one filter group with its options and converts it to Filters, carrying id across
 * unchanged.
 */
package no.midedex.api.dto_models.filters

import com.squareup.moshi.JsonClass

import no.midedex.api.dto_models.DTOModel
import no.midedex.api.models.filters.Filters

@JsonClass(generateAdapter = true)
data class DTOFilters(
    val options: List<DTOOption>?,
    val id: String = ""
): DTOModel<Filters>() {
    override val requiredProperties = mapOf(
        "options" to options,
    )
    /**
     * options!! throws on a null list, and options whose getResponse() is null are left out.
     */
    override fun toValidResponse() = Filters(
        options = options!!.mapNotNull { it.getResponse() },
        id = id,
    )
}
