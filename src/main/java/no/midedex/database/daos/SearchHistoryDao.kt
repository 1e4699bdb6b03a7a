/*
 * Room access to search history, with newest-first reads, lookup by title id, and single-row
 * insert, update and delete. One transaction trims the history. Another updates an entry when its
 * title id is already stored and inserts it otherwise.
 */
package no.midedex.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import no.midedex.database.entities.PreviousSearch

@Dao
abstract class SearchHistoryDao {

    @Query("SELECT * FROM previous_searches ORDER BY time_of_search DESC")
    abstract fun getRecentSearches(): LiveData<List<PreviousSearch>>

    @Query("SELECT * FROM previous_searches ORDER BY time_of_search DESC")
    abstract suspend fun getAllSearches(): List<PreviousSearch>

    @Query("SELECT * FROM previous_searches WHERE title_id = :titleId")
    abstract suspend fun findByTitleId(titleId: String): PreviousSearch?

    @Insert
    abstract suspend fun insert(previousSearch: PreviousSearch)

    @Update
    abstract suspend fun update(previousSearch: PreviousSearch)

    @Delete
    abstract suspend fun delete(previousSearch: PreviousSearch)

    // Keeps the first ten non-expired searches and deletes all others
    @Transaction
    open suspend fun deleteOldSearchHistory() {
        val searches = getAllSearches()
        // The list is newest first, so take(10) keeps the ten newest unexpired entries and every
        // other entry is deleted one by one. For example, 15 entries with 2 expired keep 10 and
        // lose 5.
        searches
            .subtract(
                searches
                    .filterNot { it.isExpired }
                    .take(10)
                    .toList()
            )
            .forEach {
                delete(it)
            }
    }

    @Transaction
    open suspend fun updateOrInsertSearch(
        search: PreviousSearch
    ) {
        // The lookup and the choice between update and insert share one transaction.
        val existing = findByTitleId(search.id)
        if (existing != null) {
            update(search)
        } else {
            insert(search)
        }
    }
}
