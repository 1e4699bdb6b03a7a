/*
 * Holds hand-written Room migrations for early schema versions, plus a one-time copy out of a
 * legacy database file. Each version migration changes the schema with raw SQL. Room picks the
 * migration whose start and end versions match the upgrade being run. `migrateDatabases` is
 * separate from these: `CustomCallback` calls it on every open with the legacy file's path. It
 * attaches that file, copies five tables into the open database, and then deletes the file.
 */
package no.midedex.database

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import java.io.File
import timber.log.Timber

object Migrations {

    /**
     * Rebuilds `cachedTitle` to add `imdbRating`. SQLite cannot change a table's columns in place,
     * so it creates the new table, copies the rows, drops the old table and renames the new one;
     * that order must be kept.
     */
    val VERSION_1_TO_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The composite key (`swimlaneId`, `id`) lets one title appear in several swimlanes.
            // `ON DELETE CASCADE` removes a swimlane's titles when that swimlane row is deleted.
            database.execSQL("CREATE TABLE IF NOT EXISTS `new_cachedTitle` (`orderIndex` INTEGER NOT NULL, `swimlaneId` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `originalTitle` TEXT, `imagePackUri` TEXT, `description` TEXT, `duration` INTEGER NOT NULL, `providerServiceName` TEXT, `providerLogoPackLink` TEXT, `channelId` INTEGER, `providerLogo` TEXT, `providerLogoSvg` TEXT, `providerLogoSvgSquare` TEXT, `seriesId` TEXT NOT NULL, `seriesLink` TEXT NOT NULL, `seriesName` TEXT NOT NULL, `seriesDescription` TEXT, `availableEpisodes` INTEGER, `availableSeasons` INTEGER, `broadcastedTime` INTEGER NOT NULL, `subscription` INTEGER NOT NULL, `detailsLink` TEXT, `titleType` TEXT NOT NULL, `productionYear` INTEGER, `price` REAL, `wishLink` TEXT, `excludeFromContinueWatchingLink` TEXT, `isInMyList` INTEGER NOT NULL, `genre` TEXT, `ageLimit` INTEGER, `progressPercent` REAL, `imdbRating` REAL, PRIMARY KEY(`swimlaneId`, `id`), FOREIGN KEY(`swimlaneId`) REFERENCES `cachedSwimlane`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            // The old `externalGenre` column feeds the new `genre` column. `imdbRating` is not in
            // the column list, so every copied row starts with NULL there.
            database.execSQL("INSERT INTO new_cachedTitle (orderIndex, swimlaneId, id, name, originalTitle, imagePackUri, description, duration, providerServiceName, providerLogoPackLink, channelId, providerLogo, providerLogoSvg, providerLogoSvgSquare, seriesId, seriesLink, seriesName, seriesDescription, availableSeasons, availableSeasons, broadcastedTime, subscription, detailsLink, titleType, productionYear, price, wishLink, excludeFromContinueWatchingLink, isInMyList, genre, ageLimit, progressPercent) SELECT orderIndex, swimlaneId, id, name, originalTitle, imagePackUri, description, duration, providerServiceName, providerLogoPackLink, channelId, providerLogo, providerLogoSvg, providerLogoSvgSquare, seriesId, seriesLink, seriesName, seriesDescription, availableSeasons, availableSeasons, broadcastedTime, subscription, detailsLink, titleType, productionYear, price, wishLink, excludeFromContinueWatchingLink, isInMyList, externalGenre, ageLimit, progressPercent FROM cachedTitle")
            database.execSQL("DROP TABLE cachedTitle")
            // The rename comes last so that the table keeps the name Room expects.
            database.execSQL("ALTER TABLE new_cachedTitle RENAME TO cachedTitle")
        }
    }

    /**
     * Adds a log table with an autoincrement id and no data from earlier versions.
     */
    val VERSION_2_TO_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `dbLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `level` INTEGER NOT NULL,  `tag` TEXT NOT NULL, `description` TEXT NOT NULL)")
            // Writes a first INFO entry stamped with the time of the migration, so the new log is
            // not empty.
            database.execSQL("INSERT INTO dbLog (time, level, tag, description) values(${System.currentTimeMillis()}, ${Log.INFO}, \"MIGRATION\", \"Database log created\")")
        }
    }

    /**
     * Same rebuild pattern as `VERSION_1_TO_2`; this time it adds `rented`, `rentedTo` and
     * `rentedActive`.
     */
    val VERSION_3_TO_4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `new_cachedTitle` (`orderIndex` INTEGER NOT NULL, `swimlaneId` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `originalTitle` TEXT, `imagePackUri` TEXT, `description` TEXT, `duration` INTEGER NOT NULL, `providerServiceName` TEXT, `providerLogoPackLink` TEXT, `channelId` INTEGER, `providerLogo` TEXT, `providerLogoSvg` TEXT, `providerLogoSvgSquare` TEXT, `seriesId` TEXT NOT NULL, `seriesLink` TEXT NOT NULL, `seriesName` TEXT NOT NULL, `seriesDescription` TEXT, `availableEpisodes` INTEGER, `availableSeasons` INTEGER, `broadcastedTime` INTEGER NOT NULL, `subscription` INTEGER NOT NULL, `detailsLink` TEXT, `titleType` TEXT NOT NULL, `productionYear` INTEGER, `price` REAL, `wishLink` TEXT, `excludeFromContinueWatchingLink` TEXT, `isInMyList` INTEGER NOT NULL, `genre` TEXT, `ageLimit` INTEGER, `progressPercent` REAL, `imdbRating` REAL, `rented` INTEGER, `rentedTo` INTEGER, `rentedActive` INTEGER, PRIMARY KEY(`swimlaneId`, `id`), FOREIGN KEY(`swimlaneId`) REFERENCES `cachedSwimlane`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            // The three new rental columns are left out of the copy, so they are NULL for every
            // existing title.
            database.execSQL("INSERT INTO new_cachedTitle (orderIndex, swimlaneId, id, name, originalTitle, imagePackUri, description, duration, providerServiceName, providerLogoPackLink, channelId, providerLogo, providerLogoSvg, providerLogoSvgSquare, seriesId, seriesLink, seriesName, seriesDescription, availableEpisodes, availableSeasons, broadcastedTime, subscription, detailsLink, titleType, productionYear, price, wishLink, excludeFromContinueWatchingLink, isInMyList, genre, ageLimit, progressPercent, imdbRating) SELECT orderIndex, swimlaneId, id, name, originalTitle, imagePackUri, description, duration, providerServiceName, providerLogoPackLink, channelId, providerLogo, providerLogoSvg, providerLogoSvgSquare, seriesId, seriesLink, seriesName, seriesDescription, availableEpisodes, availableSeasons, broadcastedTime, subscription, detailsLink, titleType, productionYear, price, wishLink, excludeFromContinueWatchingLink, isInMyList, genre, ageLimit, progressPercent, imdbRating FROM cachedTitle")
            database.execSQL("DROP TABLE cachedTitle")
            database.execSQL("ALTER TABLE new_cachedTitle RENAME TO cachedTitle")
        }
    }

    /**
     * Copies rows from the legacy midedex-database file into the open database, then deletes that
     * file. Without the file this returns at once, so later opens do nothing.
     */
    fun migrateDatabases(newDatabase: SupportSQLiteDatabase, oldDatabase: File) {
        // No file means there is nothing to copy. This is the normal case after the first
        // successful open, because the file is deleted below.
        if (!oldDatabase.exists()) {
            Timber.i("midedex-database does not exist. Nothing to migrate...")
            return
        }

        try {
            Timber.i("Attaching midedex-database to database as tempDb")
            // ATTACH exposes the legacy file's tables under the schema name `tempDb`, so that a
            // single SQL statement can read from one database and write to the other.
            newDatabase.execSQL("ATTACH DATABASE '${oldDatabase}' AS tempDb")
            Timber.i("Inserting data from midedex-database into database")
            // No target column list is given, so each SELECT must name its columns in the exact
            // order of the `main` table. With OR REPLACE, a legacy row replaces any existing row
            // that has the same key.
            newDatabase.execSQL("INSERT OR REPLACE INTO main.epgChannel SELECT name, id, stbId, serviceId, logoUrl, logoPack, playDashUrl, subscription, placeholderImageUrl FROM tempDb.epgChannel")
            // The legacy table is named `epgPrograms`, while the target table is `epgProgram`.
            newDatabase.execSQL("INSERT OR REPLACE INTO main.epgProgram SELECT id, name, providersId, description, seriesName, season, episode, startTime, duration, endTime, imageUrl,  productionYear, detailsLink, wishLink FROM tempDb.epgPrograms")
            newDatabase.execSQL("INSERT OR REPLACE INTO main.previousSearch SELECT id, timeSearchedMs, name, broadcastedTime, productionYear, imagePackUri, seriesId, logoPackHref, isLinear, detailsLink FROM tempDb.previousSearch")
            newDatabase.execSQL("INSERT OR REPLACE INTO main.swimlaneChannel SELECT name, id FROM tempDb.swimlaneChannel")
            newDatabase.execSQL("INSERT OR REPLACE INTO main.swimlaneProgram SELECT channelId, name, id, uniqueId, watchNextType, deleted, dateDeletedMs FROM tempDb.swimlaneProgram")
            Timber.i("Detaching tempDb from database")
            newDatabase.execSQL("DETACH DATABASE tempDb")
        } catch (error: Exception) {
            // A failure is logged and swallowed, so opening the database still succeeds.
            // Statements that already ran keep their rows.
            Timber.e(error, "Failed to migrate from midedex-database to database")
        } finally {
            // The delete runs even after a failure, so a copy that fails is not tried again on the
            // next open.
            if (oldDatabase.exists()) {
                oldDatabase.delete()
            }
        }
    }

}
