/*
 * Holds one collection link; name and link are required, the rest optional.
 */
package no.midedex.api.models.card

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectionLink(
    val pageId: String?,
    val name: String,
    val slug: String?,
    val link: String,
)
