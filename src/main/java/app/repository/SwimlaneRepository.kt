/*
 * Caches swimlanes and their cards in the database through two DAOs, and hands reading to
 * SwimlaneCacheLoader. saveSwimlane stamps each swimlane with an expiry time, then stores the
 * swimlane and replaces its cards in one locked step. MyListCardUpdater takes the same mutex, so
 * these writes and that updater's two steps do not interleave.
 */
package app.repository

import app.cache.entries.CachedCard
import app.cache.entries.CachedSwimlane
import app.channels.db.CachedCardDao
import no.midedex.api.AbsoluteApi
import no.midedex.api.ContentLayoutApi
import no.midedex.utils.DefaultDispatcherProvider
import app.time.Hours
import app.time.Minutes
import app.time.addMinutes
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import no.midedex.api.ApiWrapper
import no.midedex.api.RequestStatus
import no.midedex.api.models.card.Card
import no.midedex.api.models.swimlane.SwimlaneShallow
import no.midedex.database.Database
import java.util.Date

class SwimlaneRepository(internal val primaryApi: ApiWrapper<ContentLayoutApi>,
                         internal val secondaryApi: ApiWrapper<AbsoluteApi>,
                         database: Database){

    private val entryCache = DefaultDispatcherProvider()
    /**
     * Internal so that MyListCardUpdater can lock it around its own changes to the same DAOs.
     */
    internal val mutex = Mutex()
    internal val swimlaneDao: SwimlaneDao  = database.programDao
    internal val cardDao: CachedCardDao = database.channelDao;

    private val shortTtlCache = Minutes(5)
    /**
     * Multiplies the hour count of Hours(24) by 60 so that both TTLs are expressed in minutes.
     */
    private val longTtlCache = Minutes(Hours(24).hours * 60)

    
    internal suspend fun saveSwimlane(cachedSwimlane: CachedSwimlane, cards: List<Card>) {
        // The size check catches null entries: ten cards with one null leave nine to cache, but
        // only for the short TTL, and an empty list also gets the short TTL.
        val filteredSwimlane = cards.filterNotNull()
        // Complete, non-empty swimlanes are cached longer
        val expiryMinutes = if (filteredSwimlane.isNotEmpty() && cards.size == filteredSwimlane.size
        ) longTtlCache else shortTtlCache

        val validTo = addMinutes(Date(), expiryMinutes)
        // The new entry copies every field except notAfter, which becomes the current time plus
        // the chosen TTL.
        val cachedSwimlaneWithExpiry = CachedSwimlane(
            id = cachedSwimlane.id,
            type = cachedSwimlane.type,
            lastUpdatedUtc = cachedSwimlane.lastUpdatedUtc,
            name = cachedSwimlane.name,
            link = cachedSwimlane.link,
            style = cachedSwimlane.style,
            notAfter = validTo
        )
        mutex.withLock {
            swimlaneDao.insertSwimlane(cachedSwimlaneWithExpiry)
            saveSwimlaneCards(cachedSwimlaneWithExpiry, filteredSwimlane)
        }
    }

    /**
     * Sends the swimlane's cards to [scope]: from the cache while it is valid, else fetched, saved
     * and then read back from the cache (SwimlaneCacheLoader).
     */
    internal suspend fun sendSwimlane(scope: ProducerScope<RequestStatus<List<Card>>>, swimlane: SwimlaneShallow) =
        SwimlaneCacheLoader(this, swimlane)(scope)

    private suspend fun saveSwimlaneCards(swimlane: CachedSwimlane, cards: List<Card>) {
        val swimlaneId = swimlane.id
        // orderIndex follows the position in the filtered list, and isInMyList mirrors the card's
        // user data, or false when the card has none.
        val cardsWithId = cards.mapIndexed { index, card ->
            CachedCard(orderIndex = index, swimlaneId = swimlaneId, id = card.id, isInMyList = card.userData?.isInMyList ?: false, card = card )
        }
        // distinctBy keeps the first card for each id, so ids A, B, A give A at index 0 and B at
        // index 1.
        val cardsWithDistinctId = cardsWithId.distinctBy { it.id }
            .distinctBy { it.id }
        cardDao.replaceSwimlaneCards(swimlane.id, cardsWithDistinctId)
    }
}
