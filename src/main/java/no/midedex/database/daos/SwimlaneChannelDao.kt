/*
 * Room access to swimlane channel rows, with an insert that replaces on key conflict, delete by
 * entity, a full listing, and lookup by android_channel_name, which returns null when no row
 * matches.
 */
package no.midedex.database.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import no.midedex.database.entities.SwimlaneChannel

@Dao
interface SwimlaneChannelDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(swimlaneChannel: SwimlaneChannel)

    @Delete
    suspend fun delete(swimlaneChannel: SwimlaneChannel)

    @Query("SELECT * FROM swimlane_channel")
    suspend fun getChannels(): List<SwimlaneChannel>

    @Query("SELECT * FROM swimlane_channel WHERE android_channel_name = :channelName")
    suspend fun findChannel(channelName: String): SwimlaneChannel?

}
