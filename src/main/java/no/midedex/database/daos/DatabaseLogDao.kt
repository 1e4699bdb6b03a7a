/*
 * Room access to the db_log table, with a LiveData list ordered newest first, a raw insert of one
 * entry, and pruning of entries logged before a given time.
 */
package no.midedex.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import java.util.Date
import no.midedex.database.entities.DatabaseLog

@Dao
abstract class DatabaseLogDao {

    @Query("SELECT * FROM db_log ORDER BY logged_time DESC")
    abstract fun getDbLogsLiveData(): LiveData<List<DatabaseLog>>

    /**
     * time defaults to the moment of the call, so callers normally pass only level, tag and
     * description.
     */
    @Query("INSERT INTO db_log (log_level,tag,description,logged_time) VALUES (:level,:tag,:description,:time)")
    abstract suspend fun insertLog(
        level: Int,
        tag: String,
        description: String,
        time: Date = Date()
    )

    @Query("DELETE FROM db_log WHERE logged_time < :time")
    abstract suspend fun deleteLogsBefore(time: Date)
}
