/*
 * Persists cached swimlanes in SQLite through Room and reads them back. Inserts go through the
 * insertion adapter by way of TaskCallable. Deletes use shared statements that are acquired, run
 * in their own transaction and released. Both reads map rows with toSwimlane, so the
 * column-to-field mapping lives in one place. Enum fields travel as strings and dates as epoch
 * milliseconds, in both directions.
 */
package app.channels.db

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.cache.entries.CachedSwimlane
import app.repository.SwimlaneDao
import java.util.concurrent.Callable
import no.midedex.api.models.swimlane.SwimlaneType
import no.midedex.database.DatabaseConverters

/**
 * Room's implementation of [SwimlaneDao] over table cachedSwimlane (Database.programDao): the
 * insert is [TaskCallable] kind 1, the delete by id kind 2. Replacing a swimlane row removes its
 * cards (cachedCard's ON DELETE CASCADE), so its cards are written after it.
 */
class SwimlaneDao_Impl(@JvmField val database: RoomDatabase) : SwimlaneDao {

    @JvmField
    val insertAdapter: EntityInsertionAdapter<CachedSwimlane> = object : EntityInsertionAdapter<CachedSwimlane>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `cachedSwimlane` (`id`,`name`,`type`,`style`,`lastUpdatedUtc`,`link`,`notAfter`) VALUES (?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: CachedSwimlane) {
            statement.bindString(1, entity.id)
            statement.bindString(2, entity.name)
            // Type and style are stored as DatabaseConverters strings, the same form
            // swimlanesByType binds when filtering.
            statement.bindString(3, DatabaseConverters.fromSwimlaneType(entity.type))
            statement.bindString(4, DatabaseConverters.fromSwimlaneStyle(entity.style))
            // Dates go in as epoch milliseconds; toSwimlane turns the number back into a Date.
            statement.bindLong(5, entity.lastUpdatedUtc.time)
            statement.bindString(6, entity.link)
            // A missing notAfter is stored as SQL NULL, and toSwimlane hands null to fromTimestamp
            // for it.
            DatabaseConverters.dateToTimestamp(entity.notAfter)?.let { statement.bindLong(7, it) } ?: statement.bindNull(7)
        }
    }

    @JvmField
    val deleteStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM cachedSwimlane WHERE id = ?"
    }

    @JvmField
    val deleteAllStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM cachedSwimlane"
    }

    override suspend fun insertSwimlane(swimlane: CachedSwimlane) {
        CoroutinesRoom.execute(database, true, TaskCallable(this, 1, swimlane))
    }

    override suspend fun get(id: String): CachedSwimlane? {
        // LIMIT 1 stops at the first match. An unknown id gives null through moveToFirst below.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM cachedSwimlane WHERE id = ? LIMIT 1", 1)
        statement.bindString(1, id)
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), Callable {
            val cursor = query(database, statement, false, null)
            try {
                if (cursor.moveToFirst()) toSwimlane(cursor) else null
            } finally {
                cursor.close()
                // The cursor is closed and the pooled query released in finally, whether mapping
                // succeeds or throws.
                statement.release()
            }
        })
    }

    /** Removes every swimlane; their cards go with them (ON DELETE CASCADE). */
    override suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, Callable {
            val statement = deleteAllStatement.acquire()
            try {
                // The delete runs in its own transaction, which is marked successful only after
                // executeUpdateDelete returns. The statement is released in the outer finally
                // either way.
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                deleteAllStatement.release(statement)
            }
        })
    }

    override suspend fun swimlanesByType(type: SwimlaneType): List<CachedSwimlane> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM cachedSwimlane WHERE type = ?", 1)
        // Bound with the same converter the insert uses, so the stored string matches.
        statement.bindString(1, DatabaseConverters.fromSwimlaneType(type))
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), Callable {
            val cursor = query(database, statement, false, null)
            try {
                // Rows come in SQLite's order because the query has no ORDER BY. An unmatched type
                // gives an empty list.
                val swimlanes = ArrayList<CachedSwimlane>(cursor.count)
                while (cursor.moveToNext()) {
                    swimlanes.add(toSwimlane(cursor))
                }
                swimlanes
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }

    /**
     * Each column is found by name, so SELECT * works regardless of column order.
     * getColumnIndexOrThrow throws when a column is missing.
     */
    private fun toSwimlane(cursor: Cursor): CachedSwimlane {
        // The notAfter index is kept so that the column can be checked for NULL before getLong
        // reads it. This keeps a missing value apart from a real timestamp.
        val notAfter = getColumnIndexOrThrow(cursor, "notAfter")
        return CachedSwimlane(
            id = cursor.getString(getColumnIndexOrThrow(cursor, "id")),
            name = cursor.getString(getColumnIndexOrThrow(cursor, "name")),
            type = DatabaseConverters.toSwimlaneType(cursor.getString(getColumnIndexOrThrow(cursor, "type"))),
            style = DatabaseConverters.toSwimlaneStyle(cursor.getString(getColumnIndexOrThrow(cursor, "style"))),
            lastUpdatedUtc = java.util.Date(cursor.getLong(getColumnIndexOrThrow(cursor, "lastUpdatedUtc"))),
            link = cursor.getString(getColumnIndexOrThrow(cursor, "link")),
            notAfter = DatabaseConverters.fromTimestamp(if (cursor.isNull(notAfter)) null else cursor.getLong(notAfter)),
        )
    }
}
