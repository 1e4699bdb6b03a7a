/*
 * Holds a shallow page entry read from JSON and converts it to PageShallow, which requires id,
 * link, name and order.
 */
package no.midedex.api.dtoModels.page

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.page.PageShallow

@JsonClass(generateAdapter = true)
data class DTOPageShallow(
    val id: String?,
    val link: String?,
    val name: String?,
    val order: Int?,
    val slug: String?,
) : DTOModel<PageShallow>() {

    override val requiredProperties: Map<String, Any?> = mapOf(
        "id" to id,
        "link" to link,
        "name" to name,
        "order" to order
    )

    /**
     * Unwraps the four required properties with !!, so a null among them throws
     * NullPointerException; slug stays optional.
     */
    override fun toValidResponse(): PageShallow {
        return PageShallow(
            id = id!!,
            link = link!!,
            name = name!!,
            order = order!!,
            slug = slug
        )
    }
}
