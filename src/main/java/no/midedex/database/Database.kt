package no.midedex.database

import androidx.room.RoomDatabase
import app.channels.db.CachedCardDao
import app.channels.db.ConnectionWaiter
import app.channels.db.DatabaseHolder
import app.channels.db.DbLogDao
import app.channels.db.ViewBinderHolder

/**
 * Room generates the implementation; each abstract property exposes one DAO.
 */
abstract class Database : RoomDatabase() {
    abstract val channelDao: CachedCardDao
    abstract val programDao: ConnectionWaiter
    abstract val bookmarkDao: DbLogDao
    abstract val favoriteDao: ViewBinderHolder
    abstract val settingsDao: DatabaseHolder
}
