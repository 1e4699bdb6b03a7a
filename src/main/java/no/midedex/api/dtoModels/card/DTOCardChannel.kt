/*
 * Holds a card's channel as parsed and turns it into CardChannel, where id is required and link is
 * optional.
 */
package no.midedex.api.dtoModels.card

import com.squareup.moshi.JsonClass

import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.card.CardChannel

@JsonClass(generateAdapter = true)
data class DTOCardChannel(
    val id: Int?,
    val link: String?,
): DTOModel<CardChannel>() {

    override val requiredProperties: Map<String, Int?> = mapOf(
        Pair("id", id),
    )
    /**
     * Throws if id is null; link is passed through as is.
     */
    override fun toValidResponse(): CardChannel {
        return CardChannel(
            id!!,
            link
        )
    }
}
