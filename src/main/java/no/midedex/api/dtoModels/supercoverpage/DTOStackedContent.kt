/*
 * Holds a stacked content page as parsed from JSON and converts it into StackedContent, requiring
 * most parts and dropping sections and logos that fail to convert.
 */
package no.midedex.api.dtoModels.supercoverpage

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.dtoModels.card.DTOCardLinks
import no.midedex.api.dtoModels.common.DTOLogo
import no.midedex.api.dtoModels.common.DTOTracking
import no.midedex.api.models.supercoverpage.StackedContent

@JsonClass(generateAdapter = true)
data class DTOStackedContent(
    val _links: DTOCardLinks?,
    val defaultProviderVariant: DTOProviderVariant?,
    val images: DTOImages?,
    val metadata: DTOMetadata?,
    val primaryButtonText: String?,
    val providerLogos: List<DTOLogo>?,
    val sections: List<DTOSection>?,
    val tracking: DTOTracking?,
    val userData: DTOUserData?,
) : DTOModel<StackedContent>() {

    /**
     * defaultProviderVariant and userData are left out of this map, matching the two fields that
     * toValidResponse treats as optional.
     */
    override val requiredProperties: Map<String, Any?> = listOf(
        "images" to images,
        "metadata" to metadata,
        "primaryButtonText" to primaryButtonText,
        "providerLogos" to providerLogos,
        "sections" to sections,
        "tracking" to tracking,
        "_links" to _links
    ).toMap()

    override fun toValidResponse(): StackedContent {
        // Each !! throws a NullPointerException if a required field or its response is null, while
        // for providerLogos and sections an item whose response is null is dropped: three sections
        // with one null response give two.
        val stackedContent = StackedContent(
            _links = _links!!.response!!,
            defaultProviderVariant = defaultProviderVariant?.response, // Optional
            images = images!!.response!!,
            metadata = metadata!!.response!!,
            primaryButtonText = primaryButtonText!!,
            providerLogos = providerLogos!!.map { it.response }.mapNotNull { it },
            sections = sections!!.mapNotNull { section ->
                section.response
            },
            tracking = tracking!!.response!!,
            userData = userData?.response // Optional
        )

        return stackedContent
    }
}
