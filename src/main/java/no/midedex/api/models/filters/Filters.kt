/*
 * Holds the options of one filter; its id may be omitted.
 */
package no.midedex.api.models.filters

data class Filters(
    val options: List<Option>,
    val id: String = ""
)
