/*
 * Thumb rating states, with Moshi @Json names matching each constant's text.
 */
package no.midedex.api.models.supercoverpage

import com.squareup.moshi.Json

enum class ThumbRating(
    val text: String,
) {
    @Json(name = "Like")
    Like("Like"),

    @Json(name = "Dislike")
    Dislike("Dislike"),

    @Json(name = "Undefined")
    Undefined("Undefined"),
}
