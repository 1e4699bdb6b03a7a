/*
 * Writes and reads the EPG channels kept in SQLite through Room. resetEpg empties the table with
 * the shared delete statement, then inserts the new list through the insertion adapter by way of
 * TaskCallable. getStbChannels maps each row of a filtered query back into an EpgChannel by column
 * name.
 */
package app.channels.db

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.room.SharedSQLiteStatement
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import app.cache.entries.EpgChannel
import java.util.concurrent.Callable

/**
 * Room's implementation of [EpgChannelDao]: inserts through [insertAdapter] ([TaskCallable] kind
 * 3), the delete through [deleteAllStatement] (SqlQuery kind 2).
 */
class EpgChannelDao_Impl(@JvmField val database: RoomDatabase) : EpgChannelDao {

    @JvmField
    val insertAdapter: EntityInsertionAdapter<EpgChannel> = object : EntityInsertionAdapter<EpgChannel>(database) {
        // There are fourteen placeholders in column order, and bind indices 1 to 14 below follow
        // this list. OR REPLACE overwrites a row that conflicts on a key instead of failing.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `epgChannel` (`name`,`id`,`stbId`,`serviceId`,`logoUrl`,`logoPack`,`playDashUrl`,`subscription`,`colorCode`,`isExternal`,`isFavorite`,`elementId`,`elementName`,`placeholderImageUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: EpgChannel) {
            statement.bindString(1, entity.name)
            statement.bindLong(2, entity.id)
            statement.bindLong(3, entity.stbId.toLong())
            statement.bindLong(4, entity.serviceId.toLong())
            statement.bindString(5, entity.logoUrl)
            // Nullable fields bind SQL NULL when absent; booleans go in as 1 or 0.
            entity.logoPack?.let { statement.bindString(6, it) } ?: statement.bindNull(6)
            statement.bindString(7, entity.playDashUrl)
            statement.bindLong(8, if (entity.subscription) 1L else 0L)
            entity.colorCode?.let { statement.bindString(9, it) } ?: statement.bindNull(9)
            statement.bindLong(10, if (entity.isExternal) 1L else 0L)
            statement.bindLong(11, if (entity.isFavorite) 1L else 0L)
            entity.elementId?.let { statement.bindString(12, it) } ?: statement.bindNull(12)
            entity.elementName?.let { statement.bindString(13, it) } ?: statement.bindNull(13)
            statement.bindString(14, entity.placeholderImageUrl)
        }
    }

    @JvmField
    val deleteAllStatement: SharedSQLiteStatement = SqlQuery(database, 2)

    /**
     * Two transactions in order, the delete and then the insert of the new channels, inside one
     * outer transaction; they commit together.
     */
    override suspend fun resetEpg(channels: List<EpgChannel>) = database.withTransaction {
        CoroutinesRoom.execute(database, true, Callable {
            val statement = deleteAllStatement.acquire()
            try {
                // This begin nests inside the outer withTransaction, so the delete becomes durable
                // only when the whole of resetEpg commits.
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                // The shared statement goes back for reuse even when the delete throws.
                deleteAllStatement.release(statement)
            }
        })
        CoroutinesRoom.execute(database, true, TaskCallable(this, 3, channels))
        // withTransaction returns its block's value. Ending on Unit gives resetEpg the Unit result
        // the interface declares.
        Unit
    }

    override suspend fun getStbChannels(): List<EpgChannel> {
        // No arguments are bound, hence the count of 0.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM epgChannel WHERE stbId >= 0", 0)
        // No cancellation signal is passed, so SQLite is not asked to stop the query part-way
        // through.
        return CoroutinesRoom.execute(database, false, null, Callable {
            val cursor = query(database, statement, false, null)
            try {
                // The row count sizes the list up front, so the list does not grow while rows are
                // added.
                val channels = ArrayList<EpgChannel>(cursor.count)
                while (cursor.moveToNext()) {
                    // Column indices are looked up by name for each row, so the mapping does not
                    // depend on column order. A missing column throws IllegalArgumentException,
                    // and SQL NULL becomes null.
                    fun text(name: String): String? = cursor.getColumnIndexOrThrow(name).let { if (cursor.isNull(it)) null else cursor.getString(it) }
                    fun number(name: String): Long = cursor.getLong(cursor.getColumnIndexOrThrow(name))
                    // On SQL NULL, non-null string fields fall back to an empty string. Integers
                    // are narrowed to Int with toInt, and any nonzero flag reads as true, so a
                    // stored 1 gives true.
                    channels.add(
                        EpgChannel(
                            name = text("name") ?: "",
                            id = number("id"),
                            stbId = number("stbId").toInt(),
                            serviceId = number("serviceId").toInt(),
                            logoUrl = text("logoUrl") ?: "",
                            logoPack = text("logoPack"),
                            playDashUrl = text("playDashUrl") ?: "",
                            subscription = number("subscription") != 0L,
                            colorCode = text("colorCode"),
                            isExternal = number("isExternal") != 0L,
                            isFavorite = number("isFavorite") != 0L,
                            elementId = text("elementId"),
                            elementName = text("elementName"),
                            placeholderImageUrl = text("placeholderImageUrl") ?: "",
                        )
                    )
                }
                channels
            } finally {
                // Both steps run even when mapping a row throws: the cursor is closed and the
                // pooled query is returned.
                cursor.close()
                statement.release()
            }
        })
    }
}
