/*
 * Builds PageShallow values from defaults that callers can override, so each call sets only the
 * fields it needs. The extension below maps a PageShallow into a DTOPageShallow, passing the same
 * five fields positionally.
 */
package no.midedex.api.models.page

import no.midedex.api.dtoModels.page.DTOPageShallow

data class PageShallowBuilder(
    val id: String = "page-123",
    val link: String = "https://streaming.example/page/page-123",
    val name: String = "Page",
    val order: Int = 0,
    val slug: String? = null
) {
    fun build() = PageShallow(id, link, name, order, slug)
}

fun PageShallow.asDTOPageShallow() =
    DTOPageShallow(
        id,
        link,
        name,
        order,
        slug
    )
