package no.midedex.api.models.supercoverpage

import M7.i_2

/**
 * Each constant's text and serialized name equal its own name.
 */
enum class ThumbRating(
    val text: String,
) {
    @i_2(name = "Like")
    Like("Like"),

    @i_2(name = "Dislike")
    Dislike("Dislike"),

    @i_2(name = "Undefined")
    Undefined("Undefined"),
}
