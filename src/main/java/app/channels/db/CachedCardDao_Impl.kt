/*
 * Stores and reads the cards of cached swimlanes in SQLite through Room. Writes take prepared SQL
 * (the insertion adapter or shared statements), bind arguments and run on Room's write path. Reads
 * take a pooled RoomSQLiteQuery, bind it and hand it to QueryCallable, whose kind sets the
 * result's shape. Methods that combine steps wrap them in withTransaction so the steps commit
 * together: replacing a lane's cards, and updating a card by swimlane type. Here the swimlane type
 * is always bound in DatabaseConverters' string form, the same form SwimlaneDao_Impl writes into
 * cachedSwimlane.
 */
package app.channels.db

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import app.cache.entries.CachedCard
import app.database.migration.CardMapper
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import no.midedex.api.models.card.Card
import no.midedex.api.models.swimlane.SwimlaneType
import no.midedex.database.DatabaseConverters

/**
 * Room's implementation of [CachedCardDao] over table cachedCard (Database.channelDao). Reads are
 * [QueryCallable] (kind 0 the swimlane's flow, 1 and 3 lists, 2 one card), deletes
 * [DeleteCallable] (kind 0 by swimlane, 1 by card id), inserts [TaskCallable] kind 0. A card is
 * stored as its JSON (CardMapper).
 */
@Suppress("UNCHECKED_CAST")
class CachedCardDao_Impl(@JvmField val database: RoomDatabase) : CachedCardDao {

    /**
     * Placeholders 1 to 5 follow the column list, and the bind indices below must match it. OR
     * REPLACE turns a conflicting insert into an overwrite instead of an error.
     */
    @JvmField
    val insertAdapter: EntityInsertionAdapter<CachedCard> = object : EntityInsertionAdapter<CachedCard>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `cachedCard` (`orderIndex`,`swimlaneId`,`id`,`isInMyList`,`card`) VALUES (?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: CachedCard) {
            statement.bindLong(1, entity.orderIndex.toLong())
            statement.bindString(2, entity.swimlaneId)
            statement.bindString(3, entity.id)
            // SQLite has no boolean type, so the flag is stored as 1 or 0.
            statement.bindLong(4, if (entity.isInMyList) 1L else 0L)
            // The card is kept as DTO JSON. When the mapper gives null, the column is stored as
            // SQL NULL.
            CardMapper.toDtoJson(entity.card)?.let { statement.bindString(5, it) } ?: statement.bindNull(5)
        }
    }

    @JvmField
    val firstDeleteStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM cachedCard WHERE swimlaneId = ?"
    }

    @JvmField
    val secondDeleteStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM cachedCard WHERE id = ?"
    }

    /**
     * The subquery limits the delete to rows whose swimlane has the given type. The same card in
     * lanes of other types stays.
     */
    private val removeByTypeStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String =
            "DELETE FROM cachedCard WHERE id = ? AND swimlaneId IN (SELECT id FROM cachedSwimlane WHERE type = ?)"
    }

    /**
     * Only the card column changes; orderIndex and isInMyList keep their stored values.
     */
    private val updateCardStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "UPDATE cachedCard SET card = ? WHERE swimlaneId = ? AND id = ?"
    }

    override suspend fun replaceSwimlaneCards(swimlaneId: String, cards: List<CachedCard>) {
        // Delete and insert share one transaction. If the insert throws, the delete is rolled back
        // and the lane keeps its old cards instead of being left empty.
        database.withTransaction {
            CoroutinesRoom.execute(database, true, DeleteCallable(this, swimlaneId, 0))
            CoroutinesRoom.execute(database, true, TaskCallable(this, 0, cards))
        }
    }

    override fun getAllCardsBySwimlaneId(swimlaneId: String): Flow<List<CachedCard>> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM cachedCard WHERE swimlaneId = ? ORDER BY orderIndex", 1)
        statement.bindString(1, swimlaneId)
        // Room runs the query again whenever table cachedCard changes. A write to any swimlane's
        // cards therefore makes this flow emit again, possibly an equal list.
        return CoroutinesRoom.createFlow(database, false, arrayOf("cachedCard"), QueryCallable(this, statement, 0)) as Flow<List<CachedCard>>
    }

    override suspend fun delete(cardId: String) {
        CoroutinesRoom.execute(database, true, DeleteCallable(this, cardId, 1))
    }

    override suspend fun getWhereSwimlaneType(cardId: String, type: SwimlaneType): List<CachedCard> {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT cachedCard.* FROM cachedCard INNER JOIN cachedSwimlane ON cachedCard.swimlaneId = cachedSwimlane.id WHERE cachedCard.id = ? AND cachedSwimlane.type = ?",
            2
        )
        statement.bindString(1, cardId)
        // The type is bound in its stored string form so that it compares equal to
        // cachedSwimlane.type.
        statement.bindString(2, DatabaseConverters.fromSwimlaneType(type))
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), QueryCallable(this, statement, 1)) as List<CachedCard>
    }

    override suspend fun updateReference(card: Card, cardId: String, type: SwimlaneType) {
        database.withTransaction {
            // Through copy, each matching row keeps its swimlaneId and orderIndex and swaps only
            // its card, so addCards overwrites every copy where it stands. For example, a card
            // held by two lanes of the type gives two rows rewritten.
            addCards(getWhereSwimlaneType(cardId, type).map { it.copy(card = card) })
        }
    }

    override suspend fun removeCardFromSwimlanesByType(cardId: String, type: SwimlaneType) {
        // The shared statement is released in the outer finally, so it goes back for reuse even
        // when the update throws. The inner transaction is marked successful only after
        // executeUpdateDelete returns.
        CoroutinesRoom.execute(database, true, Callable {
            val statement = removeByTypeStatement.acquire()
            statement.bindString(1, cardId)
            statement.bindString(2, DatabaseConverters.fromSwimlaneType(type))
            try {
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                removeByTypeStatement.release(statement)
            }
        })
    }

    override suspend fun getCardById(cardId: String): CachedCard? {
        // There is no ORDER BY, so when several lanes hold the card, SQLite decides which copy
        // LIMIT 1 returns.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM cachedCard WHERE id = ? LIMIT 1", 1)
        statement.bindString(1, cardId)
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), QueryCallable(this, statement, 2)) as CachedCard?
    }

    override suspend fun getCardsById(cardId: String): List<CachedCard> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM cachedCard WHERE id = ?", 1)
        statement.bindString(1, cardId)
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), QueryCallable(this, statement, 3)) as List<CachedCard>
    }

    override suspend fun addCards(cards: List<CachedCard>) {
        // Runs as its own write. When called from updateReference, it joins that outer
        // transaction.
        CoroutinesRoom.execute(database, true, TaskCallable(this, 0, cards))
    }

    override suspend fun updateCardUserData(swimlaneId: String, cardId: String, card: Card) {
        CoroutinesRoom.execute(database, true, Callable {
            val statement = updateCardStatement.acquire()
            CardMapper.toDtoJson(card)?.let { statement.bindString(1, it) } ?: statement.bindNull(1)
            statement.bindString(2, swimlaneId)
            statement.bindString(3, cardId)
            try {
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                updateCardStatement.release(statement)
            }
        })
    }
}
