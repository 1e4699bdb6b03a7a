/*
 * Holds one filter menu entry: a title, a link, and whether it starts selected.
 */
package no.midedex.api.models.filterMenu

data class FilterMenu(
    val isDefaultSelected: Boolean,
    val link: String,
    val title: String
)
