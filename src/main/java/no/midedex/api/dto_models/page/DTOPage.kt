/*
 * Carries a page as parsed from JSON, where id and lastUpdatedUtc are listed as required and slug
 * may stay null. Converting to Page keeps only swimlanes whose own response is non-null.
 */
package no.midedex.api.dto_models.page

import com.squareup.moshi.JsonClass
import no.midedex.api.dto_models.DTOModel
import no.midedex.api.dto_models.swimlane.DTOSwimlaneShallow
import no.midedex.api.models.page.Page
import java.util.Date

@JsonClass(generateAdapter = true)
data class DTOPage(
    val id: String?,
    val lastUpdatedUtc: Date?,
    val slug: String?,
    val swimlanes: List<DTOSwimlaneShallow> = emptyList()
): DTOModel<Page>() {

    override val requiredProperties = mapOf(
        "id" to id,
        "lastUpdatedUtc" to lastUpdatedUtc
    )

    override fun toValidResponse(): Page {
        val swimlanes = swimlanes.mapNotNull { it.response }
        return Page(id!!, lastUpdatedUtc!!, slug, swimlanes)
    }
}
