/*
 * One season and its episodes; the description defaults to empty, while the name, number and links
 * may be null.
 */
package no.midedex.api.models.series

import no.midedex.api.models.links.Links
import no.midedex.api.models.title.Title

data class Season(
    val image: String,
    val name: String?,
    val description: String = "",
    val number: Int?,
    val episodes: List<Title>,
    val _links: Links?
)
