package app.channels.db

import app.cache.entries.CachedCard

/**
 * The cards of cached swimlanes (table cachedCard of the card-cache database). Only the members
 * the repositories call.
 */
interface CachedCardDao {
    /** The swimlane's cards become [cards]: the old ones are dropped first. */
    suspend fun replaceSwimlaneCards(swimlaneId: String, cards: List<CachedCard>)
}
