/*
 * Holds one link's href exactly as parsed, possibly null, and lists it under "href" as a required
 * property.
 */
package no.midedex.api.dtoModels.links

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.links.ResourceLink

@JsonClass(generateAdapter = true)
data class DTOResourceLink(val href: String?) : DTOModel<ResourceLink>() {
    override val requiredProperties: Map<String, String?> = mapOf(
        Pair("href", href)
    )

    /**
     * Throws NullPointerException when href is null.
     */
    override fun toValidResponse(): ResourceLink {
        return ResourceLink(
            href = href!!,
        )
    }
}
