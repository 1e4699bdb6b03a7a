/*
 * Carries a logo's href and name as parsed, both nullable, and converts them into a Logo.
 */
package no.midedex.api.dtoModels.common

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.common.Logo

@JsonClass(generateAdapter = true)
data class DTOLogo(
    val href: String?,
    val name: String?
) : DTOModel<Logo>() {
    override val requiredProperties: Map<String, String?> = mapOf(
        "href" to href,
        "name" to name
    )

    /**
     * Each !! throws if its field is still null, so both href and name must be set first.
     */
    override fun toValidResponse() = Logo(
        href = href!!,
        name = name!!
    )
}
