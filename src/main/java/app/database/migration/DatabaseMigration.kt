package app.database.migration

import android.content.Context
import androidx.sqlite.db.framework.b_2
import app.ui.util.u_2

/**
 * Two jobs are chosen by constructor. Mode 0 copies a legacy database file into db, and mode 1
 * prunes workspec rows. params holds the Context or the u_2 to match.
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

    constructor(clock: u_2)
    {
        mode = 1
        params = clock
    }

    fun execute(db: b_2)
    {
        when(mode)
        {
            0 -> {
                Vc.b_2.a.g("Creating Database")
                val dbFile = (params as Context).getDatabasePath("midedex-database")
                // The legacy file is deleted after every attempt, so any later run ends here.
                if (!dbFile.exists()) {
                    Vc.b_2.a.g("legacy-database does not exist. Nothing to migrate...")
                    return
                }
                // Copy the old database's tables into this one; the old file is removed afterwards either way.
                try {
                    Vc.b_2.a.g("Attaching legacy-database to database as tempDb")
                    db.e("ATTACH DATABASE '$dbFile' AS tempDb")

                    Vc.b_2.a.g("Inserting data from legacy-database into database")
                    // INSERT OR REPLACE overwrites rows whose keys already exist in main instead
                    // of aborting the copy. The SELECT lists are positional, so their column order
                    // must match each main table.
                    db.e(
                        "INSERT OR REPLACE INTO main.epgChannel SELECT name, id, stbId, serviceId, logoUrl, logoPack, playDashUrl, subscription, placeholderImageUrl FROM tempDb.epgChannel",
                    )

                    db.e("INSERT OR REPLACE INTO main.epgProgram SELECT id, name, providersId, description, seriesName, season, episode, startTime, duration, endTime, imageUrl,  productionYear, detailsLink, wishLink FROM tempDb.epgPrograms")
                    db.e("INSERT OR REPLACE INTO main.previousSearch SELECT id, timeSearchedMs, name, broadcastedTime, productionYear, imagePackUri, seriesId, logoPackHref, isLinear, detailsLink FROM tempDb.previousSearch")
                    db.e("INSERT OR REPLACE INTO main.swimlaneChannel SELECT name, id FROM tempDb.swimlaneChannel")
                    db.e("INSERT OR REPLACE INTO main.swimlaneProgram SELECT channelId, name, id, uniqueId, watchNextType, deleted, dateDeletedMs FROM tempDb.swimlaneProgram")

                    Vc.b_2.a.g("Detaching tempDb from database")
                    db.e("DETACH DATABASE tempDb")
                } catch (e: Exception) {
                    // The failure is logged and not rethrown, so execute returns normally and the
                    // file is still deleted.
                    Vc.b_2.a.f(e, "Failed to migrate from legacy-database to database")
                } finally {
                    if (dbFile.exists()) {
                        dbFile.delete()
                    }
                }
            }

            else -> {
                db.a()
                try {
                    // Delete all of the workSpec rows that are finished and that have an expired
                    // minimum retention duration.
                    db.e(
                        "DELETE FROM workspec WHERE state IN (2, 3, 5)" +
                                " AND (last_enqueue_time + minimum_retention_duration) < " +
                                (System.currentTimeMillis() - x3.l.a) +
                                " AND (SELECT COUNT(*)=0 FROM dependency WHERE" +
                                "     prerequisite_id=id AND" +
                                "     work_spec_id NOT IN" +
                                "         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))",
                    )
                    db.k()
                }
                finally
                {
                    // d() runs in finally, so it follows a() even when the DELETE throws. k() is
                    // reached only on success.
                    db.d()
                }
            }
        }
    }
}
