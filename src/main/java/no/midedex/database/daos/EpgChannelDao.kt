/*
 * Room access to EPG channels: listing them once or as LiveData, lookup by id or by name, a bulk
 * insert that replaces rows with a conflicting key, and deletion of every channel.
 */
package no.midedex.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import no.midedex.database.entities.EpgChannel

@Dao
abstract class EpgChannelDao {

    @Query("SELECT * FROM epg_channel")
    abstract suspend fun getEpgChannels(): List<EpgChannel?>

    @Query("SELECT * FROM epg_channel WHERE id = :id")
    abstract suspend fun findById(id: Long): EpgChannel?

    @Query("SELECT * FROM epg_channel WHERE name = :name")
    abstract suspend fun findByName(name: String): EpgChannel?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAllChannels(
        channels: List<EpgChannel?>
    )

    /**
     * insertAllChannels never removes channels that are absent from a new list, so stale channels
     * stay until this runs.
     */
    @Query("DELETE FROM epg_channel")
    abstract suspend fun deleteAllEpgChannels()

    @Query("SELECT * FROM epg_channel")
    abstract fun getEpgChannelsLiveData(): LiveData<List<EpgChannel?>?>?
}
