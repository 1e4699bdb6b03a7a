package no.midedex.database

import androidx.room.RoomDatabase
import no.midedex.database.daos.CachedSwimlaneDao
import no.midedex.database.daos.CachedTitleDao

/**
 * Room generates the implementation; each abstract property exposes one DAO.
 */
abstract class Database : RoomDatabase() {
    abstract fun cachedSwimlaneDao(): CachedSwimlaneDao
    abstract fun cachedTitleDao(): CachedTitleDao
}
