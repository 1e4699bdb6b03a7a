/*
 * Room access to EPG programs per provider id, with times held as epoch milliseconds and results
 * ordered by start time. Reads return either the programs around now or those inside a time
 * window. A window refresh deletes the programs that start in a range and inserts the new set in
 * one transaction. The companion supplies the default two-hour lookback.
 */
package no.midedex.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import java.util.concurrent.TimeUnit
import no.midedex.database.entities.EpgProgram
import timber.log.Timber

@Dao
abstract class EpgProgramDao {

    /**
     * This returns every program whose end is at or after the threshold. With the defaults at
     * 10:00, a show ending at 8:30 is kept and one ending at 7:50 is not. The defaults are
     * evaluated at each call.
     */
    @Query("SELECT * FROM epg_program WHERE providersId = :providersId AND ((endTime BETWEEN :previousProgramThreshold AND :nowUnixTime) OR endTime > :nowUnixTime) ORDER BY startTime ASC")
    abstract suspend fun getPreviousAndUpcomingPrograms(
        providersId: Long,
        // Previous program threshold is how much time before now that is acceptable for a program to be deemed "previous"
        previousProgramThreshold: Long = epochTwoHoursAgo(),
        nowUnixTime: Long = System.currentTimeMillis()
    ): List<EpgProgram>


    /**
     * Both start and end must fall inside the window, so a program that crosses either edge is
     * left out.
     */
    @Query("SELECT * FROM epg_program WHERE providersId = :providersId AND (startTime BETWEEN :windowStartMs AND :windowStartMs + :windowLengthMs) AND (endTime BETWEEN :windowStartMs AND :windowStartMs + :windowLengthMs) ORDER BY startTime ASC")
    abstract suspend fun getProgramsForChannel(
        providersId: Long,
        windowStartMs: Long,
        windowLengthMs: Long
    ): List<EpgProgram>

    /**
     * The window rule is the same, but the query covers all providers. A % or _ inside subString
     * acts as a wildcard.
     */
    @Query("SELECT * FROM epg_program WHERE seriesName LIKE '%' || :subString || '%' AND (startTime BETWEEN :windowStartMs AND :windowStartMs + :windowLengthMs) AND (endTime BETWEEN :windowStartMs AND :windowStartMs + :windowLengthMs) ORDER BY startTime ASC")
    abstract suspend fun getProgramsWithSeriesNameContaining(
        subString: String,
        windowStartMs: Long,
        windowLengthMs: Long
    ): List<EpgProgram>

    @Query("SELECT startTime FROM epg_program WHERE startTime > :nowUnixTime ORDER BY startTime ASC LIMIT 1")
    abstract suspend fun getNextStartTime(nowUnixTime: Long): Long

    /**
     * Only startTime is tested, so a program starting in range but ending after endTime is still
     * deleted.
     */
    @Query("DELETE FROM epg_program WHERE providersId = :providersId AND (startTime BETWEEN :startTime AND :endTime)")
    abstract suspend fun deleteProgramsByStartAndEnd(
        providersId: Long,
        startTime: Long,
        endTime: Long,
    )


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(
        programs: List<EpgProgram>
    )

    @Transaction
    open suspend fun updatePrograms(
        providersId: Long,
        startTime: Long,
        endTime: Long,
        programs: List<EpgProgram>,
    ) {
        Timber.i("Deleting programs between $startTime and $endTime for channel with id: $providersId")
        // Deleting before inserting in one transaction means readers never see old and new
        // programs mixed.
        this.deleteProgramsByStartAndEnd(providersId, startTime, endTime)
        Timber.i("Inserting ${programs.size} programs for channel with id: $providersId")
        this.insertAll(programs)
    }

    @Query("DELETE FROM epg_program")
    abstract suspend fun deleteAllPrograms()

    companion object {
        private fun epochTwoHoursAgo(): Long {
            return System.currentTimeMillis() - TimeUnit.HOURS.toMillis(2)
        }
    }

}
