/*
 * Room database at schema version 21 that creates and opens the SQLite file, empties it and hands
 * out DAO objects. createOpenHelper puts a RoomOpenHelper, with the delegate below, in front of
 * the configured open helper factory. createAllTables builds seven tables, and every open turns on
 * foreign keys and adds cachedTitle before starting the invalidation tracker over eight table
 * names. clearAllTables and dropAllTables cover all eight tables, handling tables that reference
 * others before the tables they reference. Each DAO getter builds its implementation once under a
 * lock on this object and keeps it in a volatile field.
 */
package no.midedex.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.channels.db.CachedCardDao;
import app.channels.db.CachedCardDao_Impl;
import app.channels.db.DatabaseHolder;
import app.channels.db.EpgChannelDao;
import app.channels.db.EpgChannelDao_Impl;
import app.channels.db.SwimlaneDao_Impl;
import app.database.migration.AppDatabaseMigration;
import app.repository.SwimlaneDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import no.midedex.database.daos.CachedSwimlaneDao;
import no.midedex.database.daos.CachedSwimlaneDao_Impl;
import no.midedex.database.daos.CachedTitleDao;
import no.midedex.database.daos.CachedTitleDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Database_Impl extends Database {
    // The six DAO fields start null and are each set at most once by their getter; volatile lets
    // the unlocked first read see a fully built object published by another thread.
    public volatile CachedCardDao cachedCardDao;
    public volatile SwimlaneDao swimlaneDao;
    public volatile EpgChannelDao epgChannelDao;
    public volatile DatabaseHolder epgGridProgramDao;
    public volatile CachedSwimlaneDao cachedSwimlaneDao;
    public volatile CachedTitleDao cachedTitleDao;

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Neither map has entries, so no table is tracked under another name and no view is
        // watched; observers can register for exactly the eight table names listed after them.
        final HashMap<String, String> hashMap = new HashMap<>(0);
        final HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        // The seven table names are passed in this order, and both maps start empty. cachedTitle is
        // the older start page's table (see onOpen).
        return new InvalidationTracker(this, hashMap, hashMap2, "cachedCard", "cachedSwimlane", "epgChannel", "epgGridProgram", "dbLog", "swimlaneChannel", "swimlaneProgram", "cachedTitle");
    }

    // Room calls this while setting up the database. The returned helper comes from the configured
    // factory, with the RoomOpenHelper as its callback, so create, upgrade and open events on the
    // file pass through the delegate below.
    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration databaseConfiguration) {
        // Version 21: the schema DatabaseMigrations.MIGRATION_1 .. MIGRATION_16 and the automatic
        // steps 17 -> 21 (getAutoMigrations) leave behind.
        final SupportSQLiteOpenHelper.Callback supportOpenHelperCallback = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(21) {
            // Builds the current schema on an empty file: seven tables, one index and
            // room_master_table with its hash row; cachedTitle is not created here but in onOpen.
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `cachedSwimlane` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `style` TEXT NOT NULL, `lastUpdatedUtc` INTEGER NOT NULL, `link` TEXT NOT NULL, `notAfter` INTEGER DEFAULT NULL, PRIMARY KEY(`id`))");
                // The key is the pair (swimlaneId, id), so card "x" may be cached once in swimlane
                // "a" and again in swimlane "b"; the cascade removes a swimlane's cards only while
                // foreign keys are on.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cachedCard` (`orderIndex` INTEGER NOT NULL, `swimlaneId` TEXT NOT NULL, `id` TEXT NOT NULL, `isInMyList` INTEGER NOT NULL, `card` TEXT NOT NULL, PRIMARY KEY(`swimlaneId`, `id`), FOREIGN KEY(`swimlaneId`) REFERENCES `cachedSwimlane`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE TABLE IF NOT EXISTS `epgChannel` (`name` TEXT NOT NULL, `id` INTEGER NOT NULL, `stbId` INTEGER NOT NULL, `serviceId` INTEGER NOT NULL, `logoUrl` TEXT NOT NULL, `logoPack` TEXT, `playDashUrl` TEXT NOT NULL, `subscription` INTEGER NOT NULL, `colorCode` TEXT DEFAULT NULL, `isExternal` INTEGER NOT NULL DEFAULT 0, `isFavorite` INTEGER NOT NULL DEFAULT 0, `elementId` TEXT DEFAULT NULL, `elementName` TEXT DEFAULT NULL, `placeholderImageUrl` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // id is an INTEGER single-column primary key, so SQLite uses it as the rowid: a
                // row inserted with a null id gets a new number instead of failing.
                db.execSQL("CREATE TABLE IF NOT EXISTS `epgGridProgram` (`id` INTEGER, `channelId` INTEGER NOT NULL, `transmissionDate` TEXT NOT NULL, `timeUpdated` INTEGER, `programs` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // AUTOINCREMENT keeps new ids above every id ever used, so log rows added after
                // clearAllTables still number on from the old highest id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `dbLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `level` INTEGER NOT NULL,  `tag` TEXT NOT NULL, `description` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `swimlaneChannel` (`name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `swimlaneProgram` (`channelId` INTEGER NOT NULL, `name` TEXT NOT NULL, `id` INTEGER NOT NULL, `uniqueId` TEXT NOT NULL, `playNextType` TEXT, `deleted` INTEGER NOT NULL, `dateDeletedMs` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`channelId`) REFERENCES `swimlaneChannel`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The channelId index lets SQLite find a channel's programs without a full scan
                // when the cascade from swimlaneChannel deletes them.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_swimlaneProgram_channelId` ON `swimlaneProgram` (`channelId`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here is the first hash passed to RoomOpenHelper, which compares
                // the stored row with its expected hashes on later opens.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '765c056466ac17b241eb0ac4135aa38f')");
            }

            // Drops all eight tables, cachedTitle included, taking cachedCard and cachedTitle
            // before cachedSwimlane and swimlaneProgram before swimlaneChannel.
            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `cachedCard`");
                db.execSQL("DROP TABLE IF EXISTS `cachedTitle`");
                db.execSQL("DROP TABLE IF EXISTS `cachedSwimlane`");
                db.execSQL("DROP TABLE IF EXISTS `epgChannel`");
                db.execSQL("DROP TABLE IF EXISTS `epgGridProgram`");
                db.execSQL("DROP TABLE IF EXISTS `dbLog`");
                db.execSQL("DROP TABLE IF EXISTS `swimlaneProgram`");
                db.execSQL("DROP TABLE IF EXISTS `swimlaneChannel`");
            }

            // Only forwards the event to each callback registered on the builder; mCallbacks may
            // be null when none were added.
            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // The connection is kept in mDatabase before the setup statements below and the
                // callbacks run.
                mDatabase = db;
                // Deleting a swimlane removes its titles through ON DELETE CASCADE.
                db.execSQL("PRAGMA foreign_keys = ON");
                // The older start page (no.midedex.ui.startpage.StartPageViewModel) still caches
                // titles in cachedTitle, the table 18 -> 19 replaced by cachedCard: it is kept here,
                // in its version-4 form, beside the card cache.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cachedTitle` (`orderIndex` INTEGER NOT NULL, `swimlaneId` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `originalTitle` TEXT, `imagePackUri` TEXT, `description` TEXT, `duration` INTEGER NOT NULL, `providerServiceName` TEXT, `providerLogoPackLink` TEXT, `channelId` INTEGER, `providerLogo` TEXT, `providerLogoSvg` TEXT, `providerLogoSvgSquare` TEXT, `seriesId` TEXT NOT NULL, `seriesLink` TEXT NOT NULL, `seriesName` TEXT NOT NULL, `seriesDescription` TEXT, `availableEpisodes` INTEGER, `availableSeasons` INTEGER, `broadcastedTime` INTEGER NOT NULL, `subscription` INTEGER NOT NULL, `detailsLink` TEXT, `titleType` TEXT NOT NULL, `productionYear` INTEGER, `price` REAL, `wishLink` TEXT, `excludeFromContinueWatchingLink` TEXT, `isInMyList` INTEGER NOT NULL, `genre` TEXT, `ageLimit` INTEGER, `progressPercent` REAL, `imdbRating` REAL, `rented` INTEGER, `rentedTo` INTEGER, `rentedActive` INTEGER, PRIMARY KEY(`swimlaneId`, `id`), FOREIGN KEY(`swimlaneId`) REFERENCES `cachedSwimlane`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The tracker starts only after cachedTitle exists, since that name is one of the
                // tracked tables; callbacks run after it, on a fully prepared connection.
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Always reports the schema valid without reading db, so no table layout is
                // compared after create or migration.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "765c056466ac17b241eb0ac4135aa38f", "ed4dcad9694b93ca55e0693d5edcf131");
        final SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context)
                .name(databaseConfiguration.name)
                .callback(supportOpenHelperCallback)
                .build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    // Must not run on the main thread. All rows are deleted in one transaction; afterwards a full
    // WAL checkpoint and, when possible, VACUUM shrink the file.
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Same order as dropAllTables: rows that reference cachedSwimlane or swimlaneChannel
            // go before the rows they reference.
            db.execSQL("DELETE FROM `cachedCard`");
            db.execSQL("DELETE FROM `cachedTitle`");
            db.execSQL("DELETE FROM `cachedSwimlane`");
            db.execSQL("DELETE FROM `epgChannel`");
            db.execSQL("DELETE FROM `epgGridProgram`");
            db.execSQL("DELETE FROM `dbLog`");
            db.execSQL("DELETE FROM `swimlaneProgram`");
            db.execSQL("DELETE FROM `swimlaneChannel`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction commits only when setTransactionSuccessful was reached; if a delete
            // throws, every delete is rolled back and the checkpoint still runs before the
            // exception leaves.
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when this call was made
            // within an outer transaction that is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    // The specs map is never read; getRequiredAutoMigrationSpecs asks for no spec classes, and
    // each migration is built from fixed numbers.
    @NonNull
    @Override
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // A fresh list is built on every call, in this order: 17 -> 18, 18 -> 19, 19 -> 20 and
        // 20 -> 21. The manual steps 1 -> 17 (DatabaseMigrations) are added by the builder in
        // Db_module.
        final ArrayList<Migration> list = new ArrayList<>();
        list.add(new AppDatabaseMigration(17, 18, 0));
        list.add(new AppDatabaseMigration(1));
        list.add(new AppDatabaseMigration(19, 20, 2));
        list.add(new AppDatabaseMigration(3));
        return list;
    }

    // An empty set tells Room no AutoMigrationSpec instance has to be supplied for the automatic
    // migrations.
    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    // With no converter classes listed for the six DAO classes, nothing has to be registered on
    // the builder for them.
    @NonNull
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Every DAO type maps to an empty list.
        final HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        map.put(CachedCardDao.class, Collections.emptyList());
        map.put(SwimlaneDao.class, Collections.emptyList());
        map.put(EpgChannelDao.class, Collections.emptyList());
        map.put(DatabaseHolder.class, Collections.emptyList());
        map.put(CachedSwimlaneDao.class, Collections.emptyList());
        map.put(CachedTitleDao.class, Collections.emptyList());
        return map;
    }

    // Double-checked locking: after the first call the unlocked read returns the cached
    // CachedCardDao_Impl; the second null check under the lock stops two racing threads from each
    // building one.
    @Override
    public CachedCardDao getChannelDao() {
        if (this.cachedCardDao != null) {
            return this.cachedCardDao;
        }
        synchronized (this) {
            if (this.cachedCardDao == null) {
                this.cachedCardDao = new CachedCardDao_Impl(this);
            }
            return this.cachedCardDao;
        }
    }

    // Same lazy pattern for SwimlaneDao_Impl; every getter locks on this database, so first-time
    // creation of different DAOs is also serialised.
    @Override
    public SwimlaneDao getProgramDao() {
        if (this.swimlaneDao != null) {
            return this.swimlaneDao;
        }
        synchronized (this) {
            if (this.swimlaneDao == null) {
                this.swimlaneDao = new SwimlaneDao_Impl(this);
            }
            return this.swimlaneDao;
        }
    }

    // Same pattern, building EpgChannelDao_Impl once.
    @Override
    public EpgChannelDao getFavoriteDao() {
        if (this.epgChannelDao != null) {
            return this.epgChannelDao;
        }
        synchronized (this) {
            if (this.epgChannelDao == null) {
                this.epgChannelDao = new EpgChannelDao_Impl(this);
            }
            return this.epgChannelDao;
        }
    }

    // Same pattern; the cached object is a DatabaseHolder built around this database.
    @Override
    public DatabaseHolder getSettingsDao() {
        if (this.epgGridProgramDao != null) {
            return this.epgGridProgramDao;
        }
        synchronized (this) {
            if (this.epgGridProgramDao == null) {
                this.epgGridProgramDao = new DatabaseHolder(this);
            }
            return this.epgGridProgramDao;
        }
    }

    // Same pattern for CachedSwimlaneDao_Impl.
    @Override
    public CachedSwimlaneDao cachedSwimlaneDao() {
        if (this.cachedSwimlaneDao != null) {
            return this.cachedSwimlaneDao;
        }
        synchronized (this) {
            if (this.cachedSwimlaneDao == null) {
                this.cachedSwimlaneDao = new CachedSwimlaneDao_Impl(this);
            }
            return this.cachedSwimlaneDao;
        }
    }

    // Same pattern for CachedTitleDao_Impl.
    @Override
    public CachedTitleDao cachedTitleDao() {
        if (this.cachedTitleDao != null) {
            return this.cachedTitleDao;
        }
        synchronized (this) {
            if (this.cachedTitleDao == null) {
                this.cachedTitleDao = new CachedTitleDao_Impl(this);
            }
            return this.cachedTitleDao;
        }
    }
}
