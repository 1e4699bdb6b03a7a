/*
 * Stores a channel's EPG programs in the Room database and reads back when a channel's grid for a
 * date was last stored. Both operations go through the database behind settingsDao and must be
 * called from a coroutine.
 */
package data.epg

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.channels.db.DatabaseHolder
import app.channels.db.ProgramQuery
import app.channels.db.ProgramReplace
import app.persistence.performTransactional
import app.time.DateUtils2
import java.util.Date
import no.midedex.api.models.epg.Program
import no.midedex.database.Database
import no.midedex.database.Database_Impl

class ProgramStore(database: Database) {
    val dao: DatabaseHolder = database.settingsDao

    /**
     * Runs ProgramReplace inside a transaction, with modifiedDate passed as a DateUtils2-formatted
     * string. Returns false only when performTransactional yields -1.
     */
    suspend fun insertPrograms(channelId: Int, programDate: Long, programs: List<Program>, modifiedDate: Date) = performTransactional(dao.database as Database_Impl, ProgramReplace(dao,channelId, DateUtils2.formatDate(modifiedDate),programDate,programs)) != -1L

    /** When the grid of [channelId] for [transmissionDate] was last stored (0 when never). */
    suspend fun getMaxTimeUpdated(channelId: Int, transmissionDate: String): Long {
        // The 2 is the number of bind arguments, matching the two placeholders.
        val query = RoomSQLiteQuery.acquire(
            "SELECT MAX(timeUpdated) FROM epgGridProgram WHERE channelId = ? AND transmissionDate = ?", 2
        )
        // Bind indices are 1-based: 1 is channelId and 2 is transmissionDate.
        query.bindLong(1, channelId.toLong())
        query.bindString(2, transmissionDate)
        // Runs outside a transaction and without a cancellation signal. The result of ProgramQuery
        // is cast to Long.
        return CoroutinesRoom.execute(dao.database, false, null, ProgramQuery(dao, query, 0)) as Long
    }
}
