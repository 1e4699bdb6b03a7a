/*
 * Room access to cached titles grouped by swimlane id, read once or as a Flow that emits again
 * when the table changes. A swimlane's titles are replaced as a whole set inside one transaction.
 * Single titles can be removed from every swimlane or from just one.
 */
package no.midedex.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import no.midedex.database.entities.CachedTitle

@Dao
abstract class CachedTitleDao() {

    @Query("SELECT * FROM cached_title WHERE swimlane_id = :swimlaneId")
    abstract fun getFlow(swimlaneId: String): Flow<List<CachedTitle>>

    @Query("SELECT * FROM cached_title WHERE cached_title.swimlane_id = :swimlaneId")
    abstract suspend fun get(swimlaneId: String): List<CachedTitle>

    @Query("DELETE FROM cached_title WHERE cached_title.swimlane_id = :id")
    abstract suspend fun deleteBySwimlaneId(id: String)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertAll(cachedTitles: List<CachedTitle>)

    @Transaction
    open suspend fun updateCachedTitlesForSwimlane(
        swimlaneId: String,
        cachedTitles: List<CachedTitle>
    ) {
        // Clearing the old titles first removes titles missing from the new list, and it keeps the
        // IGNORE insert from holding on to an older copy of a row from this swimlane.
        this.deleteBySwimlaneId(swimlaneId)
        this.insertAll(cachedTitles)
    }

    /**
     * This matches on the title id only, so the title is removed from every swimlane that holds
     * it.
     */
    @Query("DELETE FROM cached_title WHERE cached_title.id = :titleId")
    abstract suspend fun deleteTitleFromContinueWatching(titleId: String)

    @Query("DELETE FROM cached_title WHERE cached_title.id = :titleId AND cached_title.swimlane_id = :swimlaneId")
    abstract suspend fun deleteSwimlaneTitle(swimlaneId: String, titleId: String)
}
