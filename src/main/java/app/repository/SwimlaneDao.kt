package app.repository

import app.cache.entries.CachedSwimlane
import no.midedex.api.models.swimlane.SwimlaneType

/**
 * The cached swimlanes (table cachedSwimlane with its notAfter column; Database.programDao, Room's
 * implementation app.channels.db.SwimlaneDao_Impl). Only the members the repositories call.
 */
interface SwimlaneDao {
    /** Replaces a swimlane with the same id. */
    suspend fun insertSwimlane(swimlane: CachedSwimlane)

    /** The swimlane with [id], or null. */
    suspend fun get(id: String): CachedSwimlane?

    /** Removes every swimlane and, with them, their cards. */
    suspend fun deleteAll()

    /** The swimlanes of [type]. */
    suspend fun swimlanesByType(type: SwimlaneType): List<CachedSwimlane>
}
