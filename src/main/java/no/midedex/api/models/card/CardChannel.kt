/*
 * Holds a card's channel id and optional link, read by Moshi.
 */
package no.midedex.api.models.card

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardChannel(
    val id: Int,
    val link: String?,
)
