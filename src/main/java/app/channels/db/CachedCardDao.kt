package app.channels.db

import app.cache.entries.CachedCard
import kotlinx.coroutines.flow.Flow
import no.midedex.api.models.card.Card
import no.midedex.api.models.swimlane.SwimlaneType

/**
 * The cards of cached swimlanes (table cachedCard of the card-cache database). Only the members
 * the repositories call.
 */
interface CachedCardDao {
    /** The swimlane's cards become [cards]: the old ones are dropped first. */
    suspend fun replaceSwimlaneCards(swimlaneId: String, cards: List<CachedCard>)

    /** The swimlane's cards in order, again whenever they change. */
    fun getAllCardsBySwimlaneId(swimlaneId: String): Flow<List<CachedCard>>

    /** Removes the card with [cardId] from every swimlane. */
    suspend fun delete(cardId: String)

    /** The cached copies of card [cardId] in swimlanes of [type]. */
    suspend fun getWhereSwimlaneType(cardId: String, type: SwimlaneType): List<CachedCard>

    /** Replaces the cached copies of card [cardId] in swimlanes of [type] with [card]. */
    suspend fun updateReference(card: Card, cardId: String, type: SwimlaneType)

    /** Removes card [cardId] from the swimlanes of [type]. */
    suspend fun removeCardFromSwimlanesByType(cardId: String, type: SwimlaneType)

    /** One cached copy of card [cardId], or null when no swimlane holds it. */
    suspend fun getCardById(cardId: String): CachedCard?

    /** Every cached copy of card [cardId]. */
    suspend fun getCardsById(cardId: String): List<CachedCard>

    /** Adds [cards] to their swimlanes, replacing a copy with the same swimlane and id. */
    suspend fun addCards(cards: List<CachedCard>)

    /** Replaces the card of the copy of [cardId] in swimlane [swimlaneId]. */
    suspend fun updateCardUserData(swimlaneId: String, cardId: String, card: Card)
}
