/*
 * Carries a page summary parsed from JSON. Id, link, name and order are listed as required and
 * force-unwrapped into a PageShallow, while slug may remain null.
 */
package no.midedex.api.dto_models.page

import com.squareup.moshi.JsonClass
import no.midedex.api.dto_models.DTOModel
import no.midedex.api.models.page.PageShallow

@JsonClass(generateAdapter = true)
data class DTOPageShallow(
    val id: String?,
    val link: String?,
    val name: String?,
    val order: Int?,
    val slug: String?
): DTOModel<PageShallow>() {

    override val requiredProperties = mapOf(
        "id" to id,
        "link" to link,
        "name" to name,
        "order" to order,
    )

    override fun toValidResponse(): PageShallow {
        return PageShallow(id!!, link!!, name!!, order!!, slug)
    }
}
