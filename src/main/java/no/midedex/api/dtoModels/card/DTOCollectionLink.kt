/*
 * Carries a collection link as read from JSON and converts it to CollectionLink.
 */
package no.midedex.api.dtoModels.card

import com.squareup.moshi.JsonClass

import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.card.CollectionLink

@JsonClass(generateAdapter = true)
data class DTOCollectionLink(
    val pageId: String?,
    val name: String?,
    val slug: String?,
    val link: String?
) : DTOModel<CollectionLink>() {
    override val requiredProperties = mapOf(
        "name" to name,
        "link" to link
    )

    /**
     * If name or link is null, !! throws NullPointerException; pageId and slug may stay null.
     */
    override fun toValidResponse(): CollectionLink {
        return CollectionLink(pageId, name!!, slug, link!!)
    }
}
