/*
 * Holds a titled list of provider variants as read from JSON and converts it into a
 * ProviderVariants model. Both fields are required, and only variants with a non-null response are
 * kept.
 */
package no.midedex.api.dtoModels.supercoverpage

import com.squareup.moshi.JsonClass

import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.supercoverpage.ProviderVariants

@JsonClass(generateAdapter = true)
data class DTOProviderVariants(
    val title: String?,
    val variants: List<DTOProviderVariant>?,
) : DTOModel<ProviderVariants>() {
    override val requiredProperties: Map<String, Any?> =
        mapOf(
            "title" to title,
            "variants" to variants,
        )

    /**
     * For example, three variants where one has a null response give a result with two variants.
     */
    override fun toValidResponse(): ProviderVariants =
        ProviderVariants(
            title = title!!,
            variants =
                variants!!
                    .mapNotNull { it.response },
        )
}
