/*
 * Holds optional content details, and every field may be null or absent in JSON.
 */
package no.midedex.api.models.card

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentInfo(
    val ageLimit: Int?,
    val imdbRating: String?,
    val isExternal: Boolean?,
    val rentalPrice: String?,
)
