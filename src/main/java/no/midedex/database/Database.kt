/*
 * Abstract Room database exposing six DAOs, four as properties and two as functions, each
 * implemented by Room's generated subclass.
 */
package no.midedex.database

import androidx.room.RoomDatabase
import app.channels.db.CachedCardDao
import app.channels.db.DatabaseHolder
import app.channels.db.EpgChannelDao
import app.repository.SwimlaneDao
import no.midedex.database.daos.CachedSwimlaneDao
import no.midedex.database.daos.CachedTitleDao

abstract class Database : RoomDatabase() {
    /**
     * Go by each property's type, not its name: channelDao returns a CachedCardDao.
     */
    abstract val channelDao: CachedCardDao
    abstract val programDao: SwimlaneDao
    abstract val favoriteDao: EpgChannelDao
    abstract val settingsDao: DatabaseHolder

    // The older start page's swimlane and title cache (cachedTitle; see Database_Impl).
    abstract fun cachedSwimlaneDao(): CachedSwimlaneDao
    abstract fun cachedTitleDao(): CachedTitleDao
}
