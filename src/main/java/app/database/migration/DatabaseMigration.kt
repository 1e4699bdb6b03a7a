package app.database.migration

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.Clock
import androidx.work.impl.PRUNE_THRESHOLD_MILLIS
import timber.log.Timber

/**
 * Two jobs are chosen by constructor. Mode 0 copies a legacy database file into db, and mode 1
 * prunes workspec rows. params holds the Context or the Clock to match.
 */
class DatabaseMigration
{
    val mode : Int
    val params : Any

    constructor(context: Context)
    {
        mode = 0
        params = context
    }

    constructor(clock: Clock)
    {
        mode = 1
        params = clock
    }

    fun execute(db: SupportSQLiteDatabase)
    {
        when(mode)
        {
            0 -> {
                Timber.i("Creating Database")
                val dbFile = (params as Context).getDatabasePath("midedex-database")
                // The legacy file is deleted after every attempt, so any later run ends here.
                if (!dbFile.exists()) {
                    Timber.i("legacy-database does not exist. Nothing to migrate...")
                    return
                }
                // Copy the old database's tables into this one; the old file is removed afterwards either way.
                try {
                    Timber.i("Attaching legacy-database to database as tempDb")
                    db.execSQL("ATTACH DATABASE '$dbFile' AS tempDb")

                    Timber.i("Inserting data from legacy-database into database")
                    // INSERT OR REPLACE overwrites rows whose keys already exist in main instead
                    // of aborting the copy. The SELECT lists are positional, so their column order
                    // must match each main table.
                    db.execSQL(
                        "INSERT OR REPLACE INTO main.epgChannel SELECT name, id, stbId, serviceId, logoUrl, logoPack, playDashUrl, subscription, placeholderImageUrl FROM tempDb.epgChannel",
                    )

                    db.execSQL("INSERT OR REPLACE INTO main.epgProgram SELECT id, name, providersId, description, seriesName, season, episode, startTime, duration, endTime, imageUrl,  productionYear, detailsLink, wishLink FROM tempDb.epgPrograms")
                    db.execSQL("INSERT OR REPLACE INTO main.previousSearch SELECT id, timeSearchedMs, name, broadcastedTime, productionYear, imagePackUri, seriesId, logoPackHref, isLinear, detailsLink FROM tempDb.previousSearch")
                    db.execSQL("INSERT OR REPLACE INTO main.swimlaneChannel SELECT name, id FROM tempDb.swimlaneChannel")
                    db.execSQL("INSERT OR REPLACE INTO main.swimlaneProgram SELECT channelId, name, id, uniqueId, watchNextType, deleted, dateDeletedMs FROM tempDb.swimlaneProgram")

                    Timber.i("Detaching tempDb from database")
                    db.execSQL("DETACH DATABASE tempDb")
                } catch (e: Exception) {
                    // The failure is logged and not rethrown, so execute returns normally and the
                    // file is still deleted.
                    Timber.e(e, "Failed to migrate from legacy-database to database")
                } finally {
                    if (dbFile.exists()) {
                        dbFile.delete()
                    }
                }
            }

            else -> {
                db.beginTransaction()
                try {
                    // Delete all of the workSpec rows that are finished and that have an expired
                    // minimum retention duration.
                    db.execSQL(
                        "DELETE FROM workspec WHERE state IN (2, 3, 5)" +
                                " AND (last_enqueue_time + minimum_retention_duration) < " +
                                ((params as Clock).currentTimeMillis() - PRUNE_THRESHOLD_MILLIS) +
                                " AND (SELECT COUNT(*)=0 FROM dependency WHERE" +
                                "     prerequisite_id=id AND" +
                                "     work_spec_id NOT IN" +
                                "         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))",
                    )
                    db.setTransactionSuccessful()
                }
                finally
                {
                    // endTransaction() runs in finally, so it follows beginTransaction() even when the
                    // DELETE throws. setTransactionSuccessful() is reached only on success.
                    db.endTransaction()
                }
            }
        }
    }
}
