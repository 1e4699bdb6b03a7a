/*
 * Holds one page of cards read from JSON and turns it into PagedResponse. All four fields are
 * listed as required; cards whose response is null are dropped, so the resulting items can be
 * fewer than were received.
 */
package no.midedex.api.dtoModels.supercoverpage

import com.squareup.moshi.JsonClass

import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.dtoModels.card.DTOCard
import no.midedex.api.models.supercoverpage.PagedResponse

@JsonClass(generateAdapter = true)
data class DTOPagedResponse(
    val hasMorePages: Boolean?,
    val items: List<DTOCard>?,
    val page: Int?,
    val pageSize: Int?
): DTOModel<PagedResponse>() {
    /**
     * Each of the four entries must be non-null, because toValidResponse asserts every one with
     * !!.
     */
    override val requiredProperties: Map<String, Any?> =  mapOf(
        "hasMorePages" to hasMorePages,
        "items" to items,
        "page" to page,
        "pageSize" to pageSize
    )

    /**
     * mapNotNull filters the cards, so three received cards with one null response give two items,
     * while page and pageSize are copied unchanged.
     */
    override fun toValidResponse() = PagedResponse(
        hasMorePages = hasMorePages!!,
        items = items!!.mapNotNull { it.response },
        page = page!!,
        pageSize = pageSize!!
    )
}
