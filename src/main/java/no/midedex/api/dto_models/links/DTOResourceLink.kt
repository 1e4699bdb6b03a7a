/*
 * Holds a parsed link whose only field, href, is listed in requiredProperties, then
 * force-unwrapped when toValidResponse builds a ResourceLink.
 */
package no.midedex.api.dto_models.links

import com.squareup.moshi.JsonClass
import no.midedex.api.dto_models.DTOModel
import no.midedex.api.models.links.ResourceLink

@JsonClass(generateAdapter = true)
data class DTOResourceLink(
    val href: String?
): DTOModel<ResourceLink>() {

    override val requiredProperties = mapOf("href" to href)

    override fun toValidResponse(): ResourceLink {
        return ResourceLink(href!!)
    }
}
