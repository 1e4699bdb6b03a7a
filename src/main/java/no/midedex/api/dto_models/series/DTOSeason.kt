/*
 * Carries one season as read from JSON, where absent description and episodes fall back to an
 * empty string and an empty list, and maps it to a Season in which only image must be present.
 */
package no.midedex.api.dto_models.series

import com.squareup.moshi.JsonClass
import no.midedex.api.dto_models.DTOModel
import no.midedex.api.dto_models.links.DTOLinks
import no.midedex.api.dto_models.title.DTOTitle
import no.midedex.api.models.series.Season

@JsonClass(generateAdapter = true)
data class DTOSeason(
    val image: String?,
    val name: String?,
    val description: String = "",
    val number: Int?,
    val episodes: List<DTOTitle> = emptyList(),
    val _links: DTOLinks?,
) : DTOModel<Season>() {
    override val requiredProperties = mapOf(
        "image" to image,
    )

    /**
     * image!! throws when image is null, episodes whose response is null are dropped, and _links
     * becomes null when absent.
     */
    override fun toValidResponse(): Season = Season(
        image = image!!,
        name = name,
        description = description,
        number = number,
        episodes = episodes.mapNotNull { it.response },
        _links = _links?.response
    )
}
