/*
 * Holds one season as read from JSON and turns it into a Season. Only episodes whose response is
 * non-null are kept.
 */
package no.midedex.api.dtoModels.series

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.dtoModels.links.DTOLinks
import no.midedex.api.dtoModels.title.DTOTitle
import no.midedex.api.models.series.Season

@JsonClass(generateAdapter = true)
data class DTOSeason(
    val image: String?,
    val name: String?,
    val description: String = "",
    val number: Int?,
    val episodes: List<DTOTitle> = emptyList(),
    val _links: DTOLinks?
) : DTOModel<Season>() {
    /**
     * Image is the only required entry. toValidResponse dereferences it with !!, so the conversion
     * throws if image is still null.
     */
    override val requiredProperties: Map<String, String?> = mapOf(
        "image" to image,
    )

    /**
     * The links are passed on as null when _links is absent. Otherwise they come from the links'
     * response.
     */
    override fun toValidResponse(): Season {
        return Season(
            image!!,
            name,
            description,
            number,
            episodes.mapNotNull { it.response },
            _links?.response
        )
    }
}
