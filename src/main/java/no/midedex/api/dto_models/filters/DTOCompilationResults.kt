/*
 * Holds the compilation-results payload and turns it into CompilationResults, which keeps only the
 * converted filters and drops id.
 */
package no.midedex.api.dto_models.filters

import com.squareup.moshi.JsonClass

import no.midedex.api.dto_models.DTOModel
import no.midedex.api.models.filters.CompilationResults

@JsonClass(generateAdapter = true)
data class DTOCompilationResults(
    val id: String?,
    val filters: List<DTOFilters>?
): DTOModel<CompilationResults>() {
    override val requiredProperties = mapOf(
        "filters" to filters,
    )
    /**
     * filters!! throws if the list is null, and mapNotNull drops any entry whose getResponse() is
     * null.
     */
    override fun toValidResponse() = CompilationResults(
        filters = filters!!.mapNotNull { it.getResponse() },
    )
}
