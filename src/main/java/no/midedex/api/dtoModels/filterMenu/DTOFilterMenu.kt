/*
 * Holds one filter menu entry as read from JSON, with every field nullable, and converts it into a
 * FilterMenu.
 */
package no.midedex.api.dtoModels.filterMenu

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.filterMenu.FilterMenu

@JsonClass(generateAdapter = true)
data class DTOFilterMenu(
    val isDefaultSelected: Boolean?,
    val link: String?,
    val title: String?
) : DTOModel<FilterMenu>() {

    override val requiredProperties: Map<String, Any?> = mapOf(
        "isDefaultSelected" to isDefaultSelected,
        "link" to link,
        "title" to title
    )

    /**
     * Each !! throws NullPointerException if its field is null, so all three requiredProperties
     * entries must be non-null before calling this.
     */
    override fun toValidResponse(): FilterMenu {
        return FilterMenu(
            isDefaultSelected = isDefaultSelected!!,
            link = link!!,
            title = title!!
        )
    }
}
