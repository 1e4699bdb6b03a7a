package app.epg

import androidx.room.RoomDatabase
import androidx.room.withTransaction

/** Runs a block of database work in one transaction of a database. */
class TransactionRunner {
    suspend operator fun <R> invoke(database: RoomDatabase, block: suspend () -> R): R =
        database.withTransaction(block)
}
