/*
 * Room callback that, on every open of the database, hands the open connection and the path of the
 * legacy midedex-database file to `Migrations.migrateDatabases`.
 */
package no.midedex.database

import android.content.Context
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

class CustomCallback(val context: Context) : RoomDatabase.Callback() {

    override fun onOpen(db: SupportSQLiteDatabase) {
        Timber.i("Creating Database")
        val databasePath = context.getDatabasePath("midedex-database")
        // This runs on each open, but once the legacy file is gone the call returns straight away.
        Migrations.migrateDatabases(db, databasePath)
        super.onOpen(db)
    }

}
