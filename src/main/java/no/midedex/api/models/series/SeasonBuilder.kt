/*
 * Gathers season fields, each with a default, and turns them into a Season by passing every field
 * across unchanged.
 */
package no.midedex.api.models.series

import no.midedex.api.models.links.Links
import no.midedex.api.models.title.Title

data class SeasonBuilder(
    val image: String = "",
    val name: String? = null,
    val description: String = "",
    val number: Int? = null,
    val episodes: List<Title> = emptyList(),
    val _links: Links? = null
) {
    /**
     * Works on a bare builder too, giving an empty image, description and episode list and a null
     * name, number and links.
     */
    fun build(): Season {
        return Season(
            image = image,
            name = name,
            description = description,
            number = number,
            episodes = episodes,
            _links = _links
        )
    }
}
