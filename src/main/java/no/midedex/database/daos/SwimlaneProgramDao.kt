/*
 * Room access to swimlane program rows per android_channel_name, with lookup by row id or by
 * channel plus unique_id, single-row insert, update and delete, and a purge by type and age.
 */
package no.midedex.database.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import no.midedex.database.entities.SwimlaneProgram

@Dao
interface SwimlaneProgramDao {

    /**
     * A null watchNextType makes the second condition true, so every program in the channel is
     * returned.
     */
    @Query("SELECT * FROM swimlane_program WHERE android_channel_name = :channelName AND (:watchNextType IS NULL OR watch_next_type = :watchNextType)")
    suspend fun getProgramsInChannel(channelName: String, watchNextType: Int? = null): List<SwimlaneProgram?>

    @Query("SELECT * FROM swimlane_program WHERE _id = :programId")
    suspend fun findProgramById(programId: Long): SwimlaneProgram?

    @Query("SELECT * FROM swimlane_program WHERE android_channel_name = :channelName AND unique_id = :uniqueId")
    suspend fun findProgram(channelName: String, uniqueId: String): SwimlaneProgram?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(swimlaneProgram: SwimlaneProgram)

    @Update
    suspend fun update(swimlaneProgram: SwimlaneProgram)

    @Delete
    suspend fun delete(swimlaneProgram: SwimlaneProgram)

    /**
     * Only rows with watch_next_type 2 and a date_added before the cutoff are removed, and other
     * types stay at any age.
     */
    @Query("DELETE FROM swimlane_program WHERE watch_next_type = 2 AND date_added < :cutoffDate")
    suspend fun deleteOldRemovedRecommendedPrograms(cutoffDate: Long)

}
