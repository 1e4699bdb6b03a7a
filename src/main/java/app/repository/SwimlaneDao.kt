package app.repository

import app.cache.entries.CachedSwimlane
import app.channels.db.CachedCardDao
import java.util.WeakHashMap
import no.midedex.database.Database

/**
 * The cached swimlanes (table cachedSwimlane with its notAfter column). Only the members the
 * repositories call.
 */
interface SwimlaneDao {
    /** Replaces a swimlane with the same id. */
    suspend fun insertSwimlane(swimlane: CachedSwimlane)
}

/**
 * The Database of this build has no cachedCard table and no notAfter column (those belong to the
 * other database variant), so the swimlane and card cache of SwimlaneRepository is kept in memory,
 * one per Database, for as long as the process lives.
 */
internal class SwimlaneCardCache : SwimlaneDao, CachedCardDao {
    val swimlanes = mutableMapOf<String, CachedSwimlane>()
    val cards = mutableMapOf<String, List<app.cache.entries.CachedCard>>()

    override suspend fun insertSwimlane(swimlane: CachedSwimlane) {
        synchronized(this) { swimlanes[swimlane.id] = swimlane }
    }

    override suspend fun replaceSwimlaneCards(swimlaneId: String, cards: List<app.cache.entries.CachedCard>) {
        synchronized(this) { this.cards[swimlaneId] = cards.sortedBy { it.orderIndex } }
    }
}

private val swimlaneCardCaches = WeakHashMap<Database, SwimlaneCardCache>()

private val Database.swimlaneCardCache: SwimlaneCardCache
    get() = synchronized(swimlaneCardCaches) { swimlaneCardCaches.getOrPut(this) { SwimlaneCardCache() } }

/** The swimlane table of the card cache. */
internal val Database.programDao: SwimlaneDao get() = swimlaneCardCache

/** The card table of the card cache. */
internal val Database.channelDao: CachedCardDao get() = swimlaneCardCache
