package no.midedex.api.dtoModels.links

import M7.m_2
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.links.ResourceLink

@m_2(generateAdapter = true)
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
