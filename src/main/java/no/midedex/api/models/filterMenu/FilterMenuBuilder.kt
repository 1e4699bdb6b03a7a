/*
 * Collects filter-menu settings with defaults, then copies all three values unchanged into a
 * DTOFilterMenu through named arguments.
 */
package no.midedex.api.models.filterMenu

import no.midedex.api.dtoModels.filterMenu.DTOFilterMenu

data class FilterMenuBuilder(
    val isDefaultSelected: Boolean = true,
    val link: String = "",
    val title: String = ""
) {
    fun asDTOFilterMenu() = DTOFilterMenu(isDefaultSelected = isDefaultSelected, link = link, title = title)
}
