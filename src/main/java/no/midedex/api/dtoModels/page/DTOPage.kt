/*
 * Holds a page as read from JSON, with every scalar nullable, and converts it into a Page whose
 * id, lastUpdatedUtc and title are non-null. Nested lists are converted item by item through each
 * item's response.
 */
package no.midedex.api.dtoModels.page

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.dtoModels.filterMenu.DTOFilterMenu
import no.midedex.api.dtoModels.swimlane.DTOSwimlaneShallow
import no.midedex.api.models.page.Page
import java.util.Date

@JsonClass(generateAdapter = true)
data class DTOPage(
    val id: String?,
    val lastUpdatedUtc: Date?,
    val title: String?,
    val slug: String?,
    val backgroundImage: String?,
    val description: String?,
    val swimlanes: List<DTOSwimlaneShallow> = emptyList(),
    val experiments: List<DTOExperiment> = emptyList(),
    val filterMenus: List<DTOFilterMenu>? = null,
    val sortMenus: List<DTOFilterMenu>? = null
) : DTOModel<Page>() {
    /**
     * Names the same three fields that toValidResponse unwraps with !!. The map is built from the
     * constructor values when the object is created.
     */
    override val requiredProperties: Map<String, Any?> = mapOf(
        "id" to id,
        "lastUpdatedUtc" to lastUpdatedUtc,
        "title" to title
    )

    /**
     * Throws NullPointerException if id, lastUpdatedUtc or title is null. Nested items whose
     * response is null are dropped, and a null filterMenus or sortMenus stays null rather than
     * becoming an empty list.
     */
    override fun toValidResponse(): Page {
        return Page(
            id = id!!,
            lastUpdatedUtc = lastUpdatedUtc!!,
            title = title!!,
            slug = slug,
            backgroundImage = backgroundImage,
            description = description,
            swimlanes = swimlanes.mapNotNull { it.response },
            experiments = experiments.mapNotNull { it.response },
            filterMenus = filterMenus?.mapNotNull { it.response },
            sortMenus = sortMenus?.mapNotNull { it.response }
        )
    }
}
