/*
 * Holds a page link read from JSON, with every field nullable, and converts it into a
 * SyleLiaPageLink once href is present.
 */
package no.midedex.api.dtoModels.card

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.card.LinkType
import no.midedex.api.models.card.SyleLiaPageLink

@JsonClass(generateAdapter = true)
data class DTOSyleLiaPageLink(
    val href: String?,
    val id: String?,
    val type: LinkType?,
) : DTOModel<SyleLiaPageLink>() {
    override val requiredProperties: Map<String, String?> = mapOf(
        "href" to href,
    )

    /**
     * href!! throws NullPointerException when href is null; id and type may stay null.
     */
    override fun toValidResponse(): SyleLiaPageLink {
        return SyleLiaPageLink(
            href = href!!,
            id = id,
            type = type,
        )
    }
}
