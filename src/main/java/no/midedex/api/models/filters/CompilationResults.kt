/*
 * Groups a list of Filters under an id, which may be omitted.
 */
package no.midedex.api.models.filters

data class CompilationResults(
    val id: String = "",
    val filters: List<Filters>
)
