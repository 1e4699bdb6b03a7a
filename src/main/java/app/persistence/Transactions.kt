package app.persistence

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

/** Runs [callable] in a transaction of [database] off the main thread and returns what it returns. */
suspend fun <R> performTransactional(database: RoomDatabase, callable: Callable<R>): R =
    CoroutinesRoom.execute(database, true, callable)
