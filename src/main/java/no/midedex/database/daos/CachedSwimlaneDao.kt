/*
 * Room data access for cached swimlane rows keyed by id, with lookup, delete by id, an insert that
 * ignores conflicts and a wipe of the table. Replacing a row goes through a delete-then-insert
 * transaction.
 */
package no.midedex.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import no.midedex.database.entities.CachedSwimlane

@Dao
abstract class CachedSwimlaneDao {

    @Query("SELECT * FROM cached_swimlane WHERE cached_swimlane.id = :id LIMIT 1")
    abstract suspend fun get(id: String): CachedSwimlane?

    @Query("DELETE FROM cached_swimlane WHERE cached_swimlane.id = :id")
    abstract suspend fun delete(id: String)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insert(cachedSwimlane: CachedSwimlane)

    @Transaction
    open suspend fun updateCachedSwimlane(swimlane: CachedSwimlane) {
        // The delete must come first, because insert ignores a conflicting row and would otherwise
        // leave the old one in place.
        this.delete(swimlane.id)
        this.insert(swimlane)
    }

    @Query("DELETE FROM cached_swimlane")
    abstract suspend fun clear()

}
