package app.channels.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * The epgGridProgram DAO of the card-cache database (Database.settingsDao): one programme grid per
 * channel and transmission date. Its reads and writes are the callables [ProgramQuery] (kind 0 a
 * number, 1 a list, 2 one grid) and [ProgramReplace] (insert or replace one grid through
 * [insertStatement]), which the EPG code runs on [database].
 */
class DatabaseHolder(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertStatement: SharedSQLiteStatement = SqlQuery(database, 3)
}
