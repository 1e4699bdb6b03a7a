package app.cache.entries

import no.midedex.api.models.card.Card

/**
 * A card to be cached. This is a simple wrapper around
 * Card so that it can be saved with information such as swimlaneId, whether this
 * is a card in My List or not and so on
 */
data class CachedCard(
    val orderIndex: Int,
    val swimlaneId: String,
    val id: String,
    val isInMyList: Boolean,
    val card: Card
) {
    /** The card as it was cached. */
    fun toCard(): Card = card
}
