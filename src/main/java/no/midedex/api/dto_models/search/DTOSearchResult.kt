/*
 * Holds a search result's type and its title DTOs and maps them to a SearchResult, dropping titles
 * whose response is null.
 */
package no.midedex.api.dto_models.search

import com.squareup.moshi.JsonClass
import no.midedex.api.dto_models.DTOModel
import no.midedex.api.dto_models.title.DTOTitle
import no.midedex.api.models.search.SearchResult

@JsonClass(generateAdapter = true)
data class DTOSearchResult(
    val type: String?,
    val titles: List<DTOTitle>?,
) : DTOModel<SearchResult>() {
    override val requiredProperties: Map<String, Any?> = mapOf(
        "type" to type,
        "titles" to titles,
    )

    /**
     * Throws if type or titles is null, and an empty titles list yields an empty list.
     */
    override fun toValidResponse() = SearchResult(
        type = type!!,
        titles = titles!!.mapNotNull { it.response },
    )
}
