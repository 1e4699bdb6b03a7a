/*
 * Performs one Room schema migration whose SQL is chosen by an integer variant, so a single class
 * covers many version steps. A caller builds an instance either with explicit start and end
 * versions or with only the variant: variant 3 maps to 20→21 and every other variant to 18→19.
 * Room calls migrate on the open database when upgrading across that version pair. migrate
 * branches on the variant and issues DDL and DML against cache, EPG, search, log and program
 * tables, some through single execSQL calls and some as batches handed to HashUtils.executeAll.
 * Many branches discard cached content and recreate cachedTitle with a different column set, while
 * two rebuild a table by copying its rows into a new table and renaming it.
 */
package app.database.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import util.HashUtils;

/**
 * The variant is fixed at construction, so an instance always runs the same branch of migrate.
 */
public final class AppDatabaseMigration extends Migration {

    // Selects which schema migration this instance performs
    public final int variant;

    /**
     * Derives the version pair from the variant alone: 3 gives 20→21 and anything else gives
     * 18→19. For example, new AppDatabaseMigration(7) migrates 18 to 19 and drops previousSearch,
     * while new AppDatabaseMigration(3) migrates 20 to 21 and drops epgProgram. Variants meant for
     * other version steps need the three-argument constructor.
     */
    public AppDatabaseMigration(int variant) {
        this(variant == 3 ? 20 : 18, variant == 3 ? 21 : 19, variant);
    }

    /**
     * Passes the version pair to Room's Migration, which Room uses to pick this instance when
     * upgrading from startVersion to endVersion. The variant is not checked against the pair, so
     * the caller must combine them to match the intended step.
     */
    public AppDatabaseMigration(int startVersion, int endVersion, int variant) {
        super(startVersion, endVersion);
        this.variant = variant;
    }

    /**
     * Exactly one branch runs per call, and every branch ends with break, so no case falls through
     * into the next. After this returns, Room compares the resulting schema with the entities of
     * endVersion, so each CREATE statement must match those entities column for column.
     */
    @Override
    public void migrate(SupportSQLiteDatabase db) {
        switch (variant) {
            // Although listed first, this branch is taken only when no numbered case matches. It
            // clears swimlanes and menu entries and rebuilds cachedTitle with a NOT NULL behaviors
            // column plus publishToUtc and isExternalAsset; this column set differs from case 18
            // only by behaviors.
            default:
                // The statements are listed in dependency order. The DROP must precede the CREATE,
                // because the CREATE has no IF NOT EXISTS and would fail while the old table
                // exists. Old title rows are not copied, so the cache starts empty.
                HashUtils.executeAll(db,
                    "DELETE FROM cachedSwimlane",
                    "DROP TABLE cachedTitle",
                    "CREATE TABLE `cachedTitle` (`orderIndex` INTEGER NOT NULL, `swimlaneId` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `originalTitle` TEXT, `imagePackUri` TEXT, `description` TEXT, `duration` INTEGER NOT NULL, `providerServiceName` TEXT, `providerLogoPackLink` TEXT, `channelId` INTEGER, `providerLogo` TEXT, `providerLogoSvg` TEXT, `providerLogoSvgSquare` TEXT, `seriesId` TEXT NOT NULL, `seriesLink` TEXT NOT NULL, `seriesName` TEXT NOT NULL, `seriesDescription` TEXT, `availableEpisodes` INTEGER, `availableSeasons` INTEGER, `season` INTEGER, `episode` INTEGER, `broadcastedTime` INTEGER NOT NULL, `publishToUtc` INTEGER, `subscription` INTEGER NOT NULL, `detailsLink` TEXT, `behaviors` TEXT NOT NULL, `titleType` TEXT NOT NULL, `productionYear` INTEGER, `price` REAL, `wishLink` TEXT, `excludeFromContinueWatchingLink` TEXT, `isInMyList` INTEGER NOT NULL, `genre` TEXT, `ageLimit` INTEGER, `progressPercent` REAL, `imdbRating` REAL, `rented` INTEGER, `rentedTo` INTEGER, `rentedActive` INTEGER, `isExternalAsset` INTEGER NOT NULL, PRIMARY KEY(`swimlaneId`, `id`), FOREIGN KEY(`swimlaneId`) REFERENCES `cachedSwimlane`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                    "DELETE FROM cachedMenu");
                break;

            case 0:
                // Adds a column without a NOT NULL constraint, so existing swimlane rows read NULL
                // and the table needs no rebuild.
                db.execSQL("ALTER TABLE `cachedSwimlane` ADD COLUMN `notAfter` INTEGER DEFAULT NULL");
                break;

            case 1:
                // Removes cachedTitle outright; its titles are not carried into the new table.
                db.execSQL("DROP TABLE `cachedTitle`");
                // cachedCard keeps the composite (swimlaneId, id) key and the cascade on
                // cachedSwimlane, but stores each entry as a single NOT NULL card text instead of
                // one column per field. IF NOT EXISTS leaves an already present table untouched.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cachedCard` (`orderIndex` INTEGER NOT NULL, `swimlaneId` TEXT NOT NULL, `id` TEXT NOT NULL, `isInMyList` INTEGER NOT NULL, `card` TEXT NOT NULL, PRIMARY KEY(`swimlaneId`, `id`), FOREIGN KEY(`swimlaneId`) REFERENCES `cachedSwimlane`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                break;

            case 2:
                // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given,
                // which is why isExternal and isFavorite carry DEFAULT 0. Existing channels get 0
                // in those two columns and NULL in the other new ones.
                HashUtils.executeAll(db,
                    "ALTER TABLE `epgChannel` ADD COLUMN `colorCode` TEXT DEFAULT NULL",
                    "ALTER TABLE `epgChannel` ADD COLUMN `isExternal` INTEGER NOT NULL DEFAULT 0",
                    "ALTER TABLE `epgChannel` ADD COLUMN `isFavorite` INTEGER NOT NULL DEFAULT 0",
                    "ALTER TABLE `epgChannel` ADD COLUMN `elementId` TEXT DEFAULT NULL");
                db.execSQL("ALTER TABLE `epgChannel` ADD COLUMN `elementName` TEXT DEFAULT NULL");
                // epgGridProgram has a single-column key on id and no foreign key to epgChannel,
                // so removing a channel leaves its grid rows in place. Because id is an INTEGER
                // PRIMARY KEY, SQLite treats it as the rowid alias and assigns a value when NULL
                // is inserted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `epgGridProgram` (`id` INTEGER, `channelId` INTEGER NOT NULL, `transmissionDate` TEXT NOT NULL, `timeUpdated` INTEGER, `programs` TEXT NOT NULL, PRIMARY KEY(`id`))");
                break;

            case 3:
                // There is no IF EXISTS, so this step requires epgProgram to be present. This is
                // the one variant the single-argument constructor maps to 20→21.
                db.execSQL("DROP TABLE `epgProgram`");
                break;

            case 4:
                // Same clear-and-rebuild as the default branch, with a nullable coverPageLink
                // added to cachedTitle.
                HashUtils.executeAll(db,
                    "DELETE FROM cachedSwimlane",
                    "DROP TABLE cachedTitle",
                    "CREATE TABLE `cachedTitle` (`orderIndex` INTEGER NOT NULL, `swimlaneId` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `originalTitle` TEXT, `imagePackUri` TEXT, `description` TEXT, `duration` INTEGER NOT NULL, `providerServiceName` TEXT, `providerLogoPackLink` TEXT, `channelId` INTEGER, `providerLogo` TEXT, `providerLogoSvg` TEXT, `providerLogoSvgSquare` TEXT, `seriesId` TEXT NOT NULL, `seriesLink` TEXT NOT NULL, `seriesName` TEXT NOT NULL, `seriesDescription` TEXT, `availableEpisodes` INTEGER, `availableSeasons` INTEGER, `season` INTEGER, `episode` INTEGER, `broadcastedTime` INTEGER NOT NULL, `publishToUtc` INTEGER, `subscription` INTEGER NOT NULL, `detailsLink` TEXT, `behaviors` TEXT NOT NULL, `titleType` TEXT NOT NULL, `productionYear` INTEGER, `price` REAL, `wishLink` TEXT, `excludeFromContinueWatchingLink` TEXT, `isInMyList` INTEGER NOT NULL, `genre` TEXT, `ageLimit` INTEGER, `progressPercent` REAL, `imdbRating` REAL, `rented` INTEGER, `rentedTo` INTEGER, `rentedActive` INTEGER, `isExternalAsset` INTEGER NOT NULL, `coverPageLink` TEXT, PRIMARY KEY(`swimlaneId`, `id`), FOREIGN KEY(`swimlaneId`) REFERENCES `cachedSwimlane`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                    "DELETE FROM cachedMenu");
                // previousSearch is altered in place instead, so its rows survive and read NULL in
                // the new column.
                db.execSQL("ALTER TABLE previousSearch ADD COLUMN coverPageLink TEXT");
                break;

            case 5:
                // Rebuild in which a nullable card column takes the place of the NOT NULL
                // behaviors column; otherwise the column set matches case 4.
                HashUtils.executeAll(db,
                    "DELETE FROM cachedSwimlane",
                    "DROP TABLE cachedTitle",
                    "CREATE TABLE `cachedTitle` (`orderIndex` INTEGER NOT NULL, `swimlaneId` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `originalTitle` TEXT, `imagePackUri` TEXT, `description` TEXT, `duration` INTEGER NOT NULL, `providerServiceName` TEXT, `providerLogoPackLink` TEXT, `channelId` INTEGER, `providerLogo` TEXT, `providerLogoSvg` TEXT, `providerLogoSvgSquare` TEXT, `seriesId` TEXT NOT NULL, `seriesLink` TEXT NOT NULL, `seriesName` TEXT NOT NULL, `seriesDescription` TEXT, `availableEpisodes` INTEGER, `availableSeasons` INTEGER, `season` INTEGER, `episode` INTEGER, `broadcastedTime` INTEGER NOT NULL, `publishToUtc` INTEGER, `subscription` INTEGER NOT NULL, `detailsLink` TEXT, `card` TEXT, `titleType` TEXT NOT NULL, `productionYear` INTEGER, `price` REAL, `wishLink` TEXT, `excludeFromContinueWatchingLink` TEXT, `isInMyList` INTEGER NOT NULL, `genre` TEXT, `ageLimit` INTEGER, `progressPercent` REAL, `imdbRating` REAL, `rented` INTEGER, `rentedTo` INTEGER, `rentedActive` INTEGER, `isExternalAsset` INTEGER NOT NULL, `coverPageLink` TEXT, PRIMARY KEY(`swimlaneId`, `id`), FOREIGN KEY(`swimlaneId`) REFERENCES `cachedSwimlane`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                    "DELETE FROM cachedMenu");
                break;

            case 6:
                // Empties the three cache tables without any schema change. cachedTitle is cleared
                // explicitly even though its rows reference cachedSwimlane with ON DELETE CASCADE,
                // since SQLite fires that cascade only when foreign-key enforcement is on.
                db.execSQL("DELETE FROM cachedSwimlane");
                db.execSQL("DELETE FROM cachedTitle");
                db.execSQL("DELETE FROM cachedMenu");
                break;

            case 7:
                // IF EXISTS turns the drop into a no-op when the table is already gone, so a
                // missing table does not raise an error here.
                db.execSQL("DROP TABLE IF EXISTS previousSearch");
                break;

            case 8:
                // Rebuild that removes availableEpisodes and availableSeasons and adds a nullable
                // broadcastedTimeEnd; the card and coverPageLink columns from case 5 remain.
                HashUtils.executeAll(db,
                    "DELETE FROM cachedSwimlane",
                    "DROP TABLE cachedTitle",
                    "CREATE TABLE `cachedTitle` (`orderIndex` INTEGER NOT NULL, `swimlaneId` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `originalTitle` TEXT, `imagePackUri` TEXT, `description` TEXT, `duration` INTEGER NOT NULL, `providerServiceName` TEXT, `providerLogoPackLink` TEXT, `channelId` INTEGER, `providerLogo` TEXT, `providerLogoSvg` TEXT, `providerLogoSvgSquare` TEXT, `seriesId` TEXT NOT NULL, `seriesLink` TEXT NOT NULL, `seriesName` TEXT NOT NULL, `seriesDescription` TEXT, `season` INTEGER, `episode` INTEGER, `broadcastedTime` INTEGER NOT NULL, `broadcastedTimeEnd` INTEGER, `publishToUtc` INTEGER, `subscription` INTEGER NOT NULL, `detailsLink` TEXT, `card` TEXT, `titleType` TEXT NOT NULL, `productionYear` INTEGER, `price` REAL, `wishLink` TEXT, `excludeFromContinueWatchingLink` TEXT, `isInMyList` INTEGER NOT NULL, `genre` TEXT, `ageLimit` INTEGER, `progressPercent` REAL, `imdbRating` REAL, `rented` INTEGER, `rentedTo` INTEGER, `rentedActive` INTEGER, `isExternalAsset` INTEGER NOT NULL, `coverPageLink` TEXT, PRIMARY KEY(`swimlaneId`, `id`), FOREIGN KEY(`swimlaneId`) REFERENCES `cachedSwimlane`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                    "DELETE FROM cachedMenu");
                break;

            case 9:
                // Removes the menu cache entirely; case 14 holds the statement that creates
                // cachedMenu again.
                db.execSQL("DROP TABLE IF EXISTS cachedMenu");
                break;

            case 10:
                // Same rebuild as case 8 plus a nullable cardId, issued as separate execSQL calls.
                // Unlike the other rebuilds, it leaves cachedMenu rows in place.
                db.execSQL("DELETE FROM cachedSwimlane");
                db.execSQL("DROP TABLE cachedTitle");
                db.execSQL("CREATE TABLE `cachedTitle` (`orderIndex` INTEGER NOT NULL, `swimlaneId` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `originalTitle` TEXT, `imagePackUri` TEXT, `description` TEXT, `duration` INTEGER NOT NULL, `providerServiceName` TEXT, `providerLogoPackLink` TEXT, `channelId` INTEGER, `providerLogo` TEXT, `providerLogoSvg` TEXT, `providerLogoSvgSquare` TEXT, `seriesId` TEXT NOT NULL, `seriesLink` TEXT NOT NULL, `seriesName` TEXT NOT NULL, `seriesDescription` TEXT, `season` INTEGER, `episode` INTEGER, `broadcastedTime` INTEGER NOT NULL, `broadcastedTimeEnd` INTEGER, `publishToUtc` INTEGER, `subscription` INTEGER NOT NULL, `detailsLink` TEXT, `card` TEXT, `cardId` TEXT, `titleType` TEXT NOT NULL, `productionYear` INTEGER, `price` REAL, `wishLink` TEXT, `excludeFromContinueWatchingLink` TEXT, `isInMyList` INTEGER NOT NULL, `genre` TEXT, `ageLimit` INTEGER, `progressPercent` REAL, `imdbRating` REAL, `rented` INTEGER, `rentedTo` INTEGER, `rentedActive` INTEGER, `isExternalAsset` INTEGER NOT NULL, `coverPageLink` TEXT, PRIMARY KEY(`swimlaneId`, `id`), FOREIGN KEY(`swimlaneId`) REFERENCES `cachedSwimlane`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                break;

            case 11:
                // Rebuilds cachedTitle while keeping its data: create new_cachedTitle, copy the
                // rows, drop the old table, then rename. The order matters because the copy needs
                // both tables present and the rename needs the old name free. The new genre column
                // is filled from the old externalGenre column. imdbRating is absent from the copy
                // list, so every copied row holds NULL there.
                HashUtils.executeAll(db,
                    "CREATE TABLE IF NOT EXISTS `new_cachedTitle` (`orderIndex` INTEGER NOT NULL, `swimlaneId` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `originalTitle` TEXT, `imagePackUri` TEXT, `description` TEXT, `duration` INTEGER NOT NULL, `providerServiceName` TEXT, `providerLogoPackLink` TEXT, `channelId` INTEGER, `providerLogo` TEXT, `providerLogoSvg` TEXT, `providerLogoSvgSquare` TEXT, `seriesId` TEXT NOT NULL, `seriesLink` TEXT NOT NULL, `seriesName` TEXT NOT NULL, `seriesDescription` TEXT, `availableEpisodes` INTEGER, `availableSeasons` INTEGER, `broadcastedTime` INTEGER NOT NULL, `subscription` INTEGER NOT NULL, `detailsLink` TEXT, `titleType` TEXT NOT NULL, `productionYear` INTEGER, `price` REAL, `wishLink` TEXT, `excludeFromContinueWatchingLink` TEXT, `isInMyList` INTEGER NOT NULL, `genre` TEXT, `ageLimit` INTEGER, `progressPercent` REAL, `imdbRating` REAL, PRIMARY KEY(`swimlaneId`, `id`), FOREIGN KEY(`swimlaneId`) REFERENCES `cachedSwimlane`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                    "INSERT INTO new_cachedTitle (orderIndex, swimlaneId, id, name, originalTitle, imagePackUri, description, duration, providerServiceName, providerLogoPackLink, channelId, providerLogo, providerLogoSvg, providerLogoSvgSquare, seriesId, seriesLink, seriesName, seriesDescription, availableSeasons, availableSeasons, broadcastedTime, subscription, detailsLink, titleType, productionYear, price, wishLink, excludeFromContinueWatchingLink, isInMyList, genre, ageLimit, progressPercent) SELECT orderIndex, swimlaneId, id, name, originalTitle, imagePackUri, description, duration, providerServiceName, providerLogoPackLink, channelId, providerLogo, providerLogoSvg, providerLogoSvgSquare, seriesId, seriesLink, seriesName, seriesDescription, availableSeasons, availableSeasons, broadcastedTime, subscription, detailsLink, titleType, productionYear, price, wishLink, excludeFromContinueWatchingLink, isInMyList, externalGenre, ageLimit, progressPercent FROM cachedTitle",
                    "DROP TABLE cachedTitle",
                    "ALTER TABLE new_cachedTitle RENAME TO cachedTitle");
                break;

            case 12:
                // AUTOINCREMENT keeps log ids increasing and never reuses the id of a deleted row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `dbLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `level` INTEGER NOT NULL,  `tag` TEXT NOT NULL, `description` TEXT NOT NULL)");
                // Records one entry for this migration. The current time in milliseconds is
                // concatenated into the SQL text as a numeric literal, with level 4 and tag
                // MIGRATION. id is omitted, so SQLite assigns it.
                db.execSQL("INSERT INTO dbLog (time, level, tag, description) values(" + System.currentTimeMillis() + ", 4, \"MIGRATION\", \"Database log created\")");
                break;

            case 13:
                // Same copy-and-rename sequence as case 11, now adding nullable rented, rentedTo
                // and rentedActive columns that the copy leaves NULL. genre and imdbRating are
                // copied by name from the old table.
                HashUtils.executeAll(db,
                    "CREATE TABLE IF NOT EXISTS `new_cachedTitle` (`orderIndex` INTEGER NOT NULL, `swimlaneId` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `originalTitle` TEXT, `imagePackUri` TEXT, `description` TEXT, `duration` INTEGER NOT NULL, `providerServiceName` TEXT, `providerLogoPackLink` TEXT, `channelId` INTEGER, `providerLogo` TEXT, `providerLogoSvg` TEXT, `providerLogoSvgSquare` TEXT, `seriesId` TEXT NOT NULL, `seriesLink` TEXT NOT NULL, `seriesName` TEXT NOT NULL, `seriesDescription` TEXT, `availableEpisodes` INTEGER, `availableSeasons` INTEGER, `broadcastedTime` INTEGER NOT NULL, `subscription` INTEGER NOT NULL, `detailsLink` TEXT, `titleType` TEXT NOT NULL, `productionYear` INTEGER, `price` REAL, `wishLink` TEXT, `excludeFromContinueWatchingLink` TEXT, `isInMyList` INTEGER NOT NULL, `genre` TEXT, `ageLimit` INTEGER, `progressPercent` REAL, `imdbRating` REAL, `rented` INTEGER, `rentedTo` INTEGER, `rentedActive` INTEGER, PRIMARY KEY(`swimlaneId`, `id`), FOREIGN KEY(`swimlaneId`) REFERENCES `cachedSwimlane`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                    "INSERT INTO new_cachedTitle (orderIndex, swimlaneId, id, name, originalTitle, imagePackUri, description, duration, providerServiceName, providerLogoPackLink, channelId, providerLogo, providerLogoSvg, providerLogoSvgSquare, seriesId, seriesLink, seriesName, seriesDescription, availableEpisodes, availableSeasons, broadcastedTime, subscription, detailsLink, titleType, productionYear, price, wishLink, excludeFromContinueWatchingLink, isInMyList, genre, ageLimit, progressPercent, imdbRating) SELECT orderIndex, swimlaneId, id, name, originalTitle, imagePackUri, description, duration, providerServiceName, providerLogoPackLink, channelId, providerLogo, providerLogoSvg, providerLogoSvgSquare, seriesId, seriesLink, seriesName, seriesDescription, availableEpisodes, availableSeasons, broadcastedTime, subscription, detailsLink, titleType, productionYear, price, wishLink, excludeFromContinueWatchingLink, isInMyList, genre, ageLimit, progressPercent, imdbRating FROM cachedTitle",
                    "DROP TABLE cachedTitle",
                    "ALTER TABLE new_cachedTitle RENAME TO cachedTitle");
                break;

            case 14:
                // Recreates the menu table that case 9 drops, keyed and cascaded on cachedSwimlane
                // like cachedTitle. IF NOT EXISTS leaves an existing cachedMenu as it is.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cachedMenu` (`orderIndex` INTEGER NOT NULL, `swimlaneId` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `link` TEXT NOT NULL, `slug` TEXT NOT NULL, `menuItemType` TEXT NOT NULL, `image` TEXT, PRIMARY KEY(`swimlaneId`, `id`), FOREIGN KEY(`swimlaneId`) REFERENCES `cachedSwimlane`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                break;

            case 15:
                // Clear-and-rebuild in which cachedTitle has season and episode but none of
                // publishToUtc, behaviors, card, isExternalAsset or coverPageLink.
                HashUtils.executeAll(db,
                    "DELETE FROM cachedSwimlane",
                    "DROP TABLE cachedTitle",
                    "CREATE TABLE `cachedTitle` (`orderIndex` INTEGER NOT NULL, `swimlaneId` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `originalTitle` TEXT, `imagePackUri` TEXT, `description` TEXT, `duration` INTEGER NOT NULL, `providerServiceName` TEXT, `providerLogoPackLink` TEXT, `channelId` INTEGER, `providerLogo` TEXT, `providerLogoSvg` TEXT, `providerLogoSvgSquare` TEXT, `seriesId` TEXT NOT NULL, `seriesLink` TEXT NOT NULL, `seriesName` TEXT NOT NULL, `seriesDescription` TEXT, `availableEpisodes` INTEGER, `availableSeasons` INTEGER, `season` INTEGER, `episode` INTEGER, `broadcastedTime` INTEGER NOT NULL, `subscription` INTEGER NOT NULL, `detailsLink` TEXT, `titleType` TEXT NOT NULL, `productionYear` INTEGER, `price` REAL, `wishLink` TEXT, `excludeFromContinueWatchingLink` TEXT, `isInMyList` INTEGER NOT NULL, `genre` TEXT, `ageLimit` INTEGER, `progressPercent` REAL, `imdbRating` REAL, `rented` INTEGER, `rentedTo` INTEGER, `rentedActive` INTEGER, PRIMARY KEY(`swimlaneId`, `id`), FOREIGN KEY(`swimlaneId`) REFERENCES `cachedSwimlane`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                    "DELETE FROM cachedMenu");
                break;

            case 16:
                // Same as case 15 with a NOT NULL isExternalAsset column added. Since the table is
                // recreated empty, that column needs no default.
                HashUtils.executeAll(db,
                    "DELETE FROM cachedSwimlane",
                    "DROP TABLE cachedTitle",
                    "CREATE TABLE `cachedTitle` (`orderIndex` INTEGER NOT NULL, `swimlaneId` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `originalTitle` TEXT, `imagePackUri` TEXT, `description` TEXT, `duration` INTEGER NOT NULL, `providerServiceName` TEXT, `providerLogoPackLink` TEXT, `channelId` INTEGER, `providerLogo` TEXT, `providerLogoSvg` TEXT, `providerLogoSvgSquare` TEXT, `seriesId` TEXT NOT NULL, `seriesLink` TEXT NOT NULL, `seriesName` TEXT NOT NULL, `seriesDescription` TEXT, `availableEpisodes` INTEGER, `availableSeasons` INTEGER, `season` INTEGER, `episode` INTEGER, `broadcastedTime` INTEGER NOT NULL, `subscription` INTEGER NOT NULL, `detailsLink` TEXT, `titleType` TEXT NOT NULL, `productionYear` INTEGER, `price` REAL, `wishLink` TEXT, `excludeFromContinueWatchingLink` TEXT, `isInMyList` INTEGER NOT NULL, `genre` TEXT, `ageLimit` INTEGER, `progressPercent` REAL, `imdbRating` REAL, `rented` INTEGER, `rentedTo` INTEGER, `rentedActive` INTEGER, `isExternalAsset` INTEGER NOT NULL, PRIMARY KEY(`swimlaneId`, `id`), FOREIGN KEY(`swimlaneId`) REFERENCES `cachedSwimlane`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                    "DELETE FROM cachedMenu");
                break;

            case 17:
                // Converts the integer watchNextType into text before the rebuild; the new column
                // must be filled first because the copy below selects it from the old table. Rows
                // with 0 become CONTINUE_WATCHING and rows with 3 become MY_LIST. Any other value,
                // including NULL, leaves playNextType NULL.
                HashUtils.executeAll(db,
                    "ALTER TABLE swimlaneProgram ADD COLUMN playNextType TEXT",
                    "UPDATE swimlaneProgram SET playNextType = 'CONTINUE_WATCHING' WHERE watchNextType = 0",
                    "UPDATE swimlaneProgram SET playNextType = 'MY_LIST' WHERE watchNextType = 3",
                    "CREATE TABLE IF NOT EXISTS new_swimlaneProgram (`channelId` INTEGER NOT NULL, `name` TEXT NOT NULL, `id` INTEGER NOT NULL, `uniqueId` TEXT NOT NULL, `playNextType` TEXT, `deleted` INTEGER NOT NULL, `dateDeletedMs` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`channelId`) REFERENCES `swimlaneChannel`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Copies every column except watchNextType into the new table, which no longer has
                // that column, then renames it to swimlaneProgram. Dropping the old table also
                // drops its indexes, so the channelId index is created again on the renamed table.
                HashUtils.executeAll(db,
                    "INSERT INTO new_swimlaneProgram (channelId, name, id, uniqueId, playNextType, deleted, dateDeletedMs) SELECT channelId, name, id, uniqueId, playNextType, deleted, dateDeletedMs FROM swimlaneProgram",
                    "DROP TABLE swimlaneProgram",
                    "ALTER TABLE new_swimlaneProgram RENAME TO swimlaneProgram",
                    "CREATE INDEX IF NOT EXISTS `index_swimlaneProgram_channelId` ON swimlaneProgram (`channelId`)");
                break;

            case 18:
                // Clear-and-rebuild matching case 16 plus a nullable publishToUtc column.
                // cachedSwimlane and cachedMenu are emptied, and cachedTitle starts with no rows.
                HashUtils.executeAll(db,
                    "DELETE FROM cachedSwimlane",
                    "DROP TABLE cachedTitle",
                    "CREATE TABLE `cachedTitle` (`orderIndex` INTEGER NOT NULL, `swimlaneId` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `originalTitle` TEXT, `imagePackUri` TEXT, `description` TEXT, `duration` INTEGER NOT NULL, `providerServiceName` TEXT, `providerLogoPackLink` TEXT, `channelId` INTEGER, `providerLogo` TEXT, `providerLogoSvg` TEXT, `providerLogoSvgSquare` TEXT, `seriesId` TEXT NOT NULL, `seriesLink` TEXT NOT NULL, `seriesName` TEXT NOT NULL, `seriesDescription` TEXT, `availableEpisodes` INTEGER, `availableSeasons` INTEGER, `season` INTEGER, `episode` INTEGER, `broadcastedTime` INTEGER NOT NULL, `publishToUtc` INTEGER, `subscription` INTEGER NOT NULL, `detailsLink` TEXT, `titleType` TEXT NOT NULL, `productionYear` INTEGER, `price` REAL, `wishLink` TEXT, `excludeFromContinueWatchingLink` TEXT, `isInMyList` INTEGER NOT NULL, `genre` TEXT, `ageLimit` INTEGER, `progressPercent` REAL, `imdbRating` REAL, `rented` INTEGER, `rentedTo` INTEGER, `rentedActive` INTEGER, `isExternalAsset` INTEGER NOT NULL, PRIMARY KEY(`swimlaneId`, `id`), FOREIGN KEY(`swimlaneId`) REFERENCES `cachedSwimlane`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                    "DELETE FROM cachedMenu");
                break;
        }
    }
}
