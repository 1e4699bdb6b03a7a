/*
 * Builds a version-4 SQLite file by hand under the name the app's database module opens, then lets
 * Koin's dbModule open it. The app's migrations then carry the data up to version 21, and the
 * checks read it back through raw queries and the two DAOs. A second test applies two 3-to-4
 * migration objects in turn, each to its own fresh database. Koin is started only in the first
 * test and is stopped after every test.
 */
package no.midedex.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import app.cache.entries.CachedCard
import app.cache.entries.CachedSwimlane
import app.database.migration.DatabaseMigrations
import app.database.migration.CardMapper
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.midedex.api.models.swimlane.SwimlaneStyle
import no.midedex.api.models.swimlane.SwimlaneType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 24: the cache database, opened as the app's Koin module opens it, upgrades a version-4 cache
 * to the newest version (21) and is then written and read through the card cache's DAOs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CacheDatabaseTest {

    /**
     * The test application; getDatabasePath resolves the cache file inside its data directory.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        // Koin keeps one global context; without stopping it here, the next test's startKoin would
        // find one already running.
        stopKoin()
    }

    /**
     * A card with only id, image, title and tracking; the !! fails the test at once if the mapper
     * cannot read it.
     */
    private fun card(id: String) = CardMapper.cardFromJson(
        """{"id":"$id","image":"https://img.example/$id.jpg","title":"Card $id","tracking":{"elementId":"$id","elementName":"Card $id"}}"""
    )!!

    @Test
    fun version4CacheIsMigratedThenCardsAreWrittenAndReadThroughTheDaos() = runBlocking {
        // A version-4 cache: titles in cachedTitle, channels and programmes of the first schema.
        val file = context.getDatabasePath("database").apply { parentFile?.mkdirs() }
        // use closes this connection before Room opens the same file, so Room opens a file no
        // other connection holds.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE `cachedSwimlane` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `style` TEXT NOT NULL, `lastUpdatedUtc` INTEGER NOT NULL, `link` TEXT NOT NULL, PRIMARY KEY(`id`))")
            old.execSQL("CREATE TABLE `cachedTitle` (`orderIndex` INTEGER NOT NULL, `swimlaneId` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `originalTitle` TEXT, `imagePackUri` TEXT, `description` TEXT, `duration` INTEGER NOT NULL, `providerServiceName` TEXT, `providerLogoPackLink` TEXT, `channelId` INTEGER, `providerLogo` TEXT, `providerLogoSvg` TEXT, `providerLogoSvgSquare` TEXT, `seriesId` TEXT NOT NULL, `seriesLink` TEXT NOT NULL, `seriesName` TEXT NOT NULL, `seriesDescription` TEXT, `availableEpisodes` INTEGER, `availableSeasons` INTEGER, `broadcastedTime` INTEGER NOT NULL, `subscription` INTEGER NOT NULL, `detailsLink` TEXT, `titleType` TEXT NOT NULL, `productionYear` INTEGER, `price` REAL, `wishLink` TEXT, `excludeFromContinueWatchingLink` TEXT, `isInMyList` INTEGER NOT NULL, `genre` TEXT, `ageLimit` INTEGER, `progressPercent` REAL, `imdbRating` REAL, `rented` INTEGER, `rentedTo` INTEGER, `rentedActive` INTEGER, PRIMARY KEY(`swimlaneId`, `id`), FOREIGN KEY(`swimlaneId`) REFERENCES `cachedSwimlane`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            old.execSQL("CREATE TABLE `dbLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `level` INTEGER NOT NULL,  `tag` TEXT NOT NULL, `description` TEXT NOT NULL)")
            old.execSQL("CREATE TABLE `epgChannel` (`name` TEXT NOT NULL, `id` INTEGER NOT NULL, `stbId` INTEGER NOT NULL, `serviceId` INTEGER NOT NULL, `logoUrl` TEXT NOT NULL, `logoPack` TEXT, `playDashUrl` TEXT NOT NULL, `subscription` INTEGER NOT NULL, `placeholderImageUrl` TEXT NOT NULL, PRIMARY KEY(`id`))")
            old.execSQL("CREATE TABLE `epgProgram` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `providersId` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            old.execSQL("CREATE TABLE `previousSearch` (`id` TEXT NOT NULL, `timeSearchedMs` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))")
            old.execSQL("CREATE TABLE `swimlaneChannel` (`name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            old.execSQL("CREATE TABLE `swimlaneProgram` (`channelId` INTEGER NOT NULL, `name` TEXT NOT NULL, `id` INTEGER NOT NULL, `uniqueId` TEXT NOT NULL, `watchNextType` INTEGER, `deleted` INTEGER NOT NULL, `dateDeletedMs` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`channelId`) REFERENCES `swimlaneChannel`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            old.execSQL("INSERT INTO cachedSwimlane VALUES ('lane', 'Min liste', 'MY_LIST', 'STANDARD', 0, 'https://content.example/swimlanes/lane')")
            // Only the NOT NULL columns are given; every other column of the title stays null.
            old.execSQL("INSERT INTO cachedTitle (orderIndex, swimlaneId, id, name, duration, seriesId, seriesLink, seriesName, broadcastedTime, subscription, titleType, isInMyList) VALUES (0, 'lane', 't1', 'Old title', 1800, '', '', '', 1700000000000, 1, 'SVOD', 1)")
            old.execSQL("INSERT INTO epgChannel VALUES ('Kanal 1', 1, 10, 100, 'https://img.example/1.png', NULL, 'https://play.example/1', 1, '')")
            old.execSQL("INSERT INTO swimlaneChannel VALUES ('Min liste', 1)")
            // Program 7 in channel 1 with watchNextType 3; after migration, its playNextType must
            // read MY_LIST.
            old.execSQL("INSERT INTO swimlaneProgram VALUES (1, 'Old title', 7, 't1', 3, 0, NULL)")
            // Sets the file's user_version, which the opener compares with 21 to pick the
            // migrations to run, starting from 4.
            old.version = 4
        }

        // The Database comes from the same module the app uses, so its file name, migrations and
        // version are the app's. The upgrade runs when the database is first opened, by the first
        // query below at the latest.
        val db = startKoin { androidContext(context); modules(dbModule) }.koin.get<Database>()

        // 4 -> 21: the cached swimlanes were cleared, cachedTitle gave way to cachedCard, the watch
        // next type became playNextType, and the channel got the new columns with their defaults.
        assertNull(db.programDao.get("lane"))
        // Raw queries on the helper check the columns directly, apart from any DAO.
        db.openHelper.readableDatabase.query("SELECT playNextType FROM swimlaneProgram WHERE id = 7").use {
            it.moveToFirst(); assertEquals("MY_LIST", it.getString(0))
        }
        db.openHelper.readableDatabase.query("SELECT isFavorite, isExternal FROM epgChannel WHERE id = 1").use {
            // Both new columns read 0 on the row that existed before them.
            it.moveToFirst(); assertEquals(0, it.getInt(0)); assertEquals(0, it.getInt(1))
        }
        assertEquals(21, db.openHelper.readableDatabase.version)

        // notAfter is a swimlane column the version-4 schema did not have, so writing and reading
        // it shows the migrated table stores and returns it.
        val notAfter = Date(1_900_000_000_000)
        db.programDao.insertSwimlane(CachedSwimlane("lane", "Min liste", SwimlaneType.MY_LIST, SwimlaneStyle.STANDARD, Date(0), "https://content.example/swimlanes/lane", notAfter))
        assertEquals(notAfter, db.programDao.get("lane")!!.notAfter)

        // Replacing the swimlane's cards drops the old ones; the flow gives them in order.
        db.channelDao.replaceSwimlaneCards("lane", listOf(CachedCard(1, "lane", "b", true, card("b")), CachedCard(0, "lane", "a", true, card("a"))))
        // The flow gives a before b although b was written first, so its order is not that of
        // insertion; first() takes just its first emission.
        assertEquals(listOf("Card a", "Card b"), db.channelDao.getAllCardsBySwimlaneId("lane").first().map { it.card.title })
        // A single card c replaces both, so a and b must be gone from the lane.
        db.channelDao.replaceSwimlaneCards("lane", listOf(CachedCard(0, "lane", "c", true, card("c"))))
        assertEquals(listOf("Card c"), db.channelDao.getAllCardsBySwimlaneId("lane").first().map { it.card.title })

        // Removing a card from the "my list" swimlanes, then every swimlane with its cards.
        db.channelDao.addCards(listOf(CachedCard(1, "lane", "d", true, card("d"))))
        // The lane is of type MY_LIST, so card c leaves it; card d, added just before, is not
        // named and stays.
        db.channelDao.removeCardFromSwimlanesByType("c", SwimlaneType.MY_LIST)
        // The ids of d followed by the ids of c: the single d shows in one assertion that d was
        // kept and c is gone.
        assertEquals(listOf("d"), db.channelDao.getCardsById("d").map { it.id } + db.channelDao.getCardsById("c").map { it.id })
        db.programDao.deleteAll()
        // Card d no longer reads back once its swimlane is deleted.
        assertNull(db.channelDao.getCardById("d"))
        // Closing releases the file; tearDown then stops Koin.
        db.close()
    }

    @Test
    fun version3To4KeepsACachedTitlesEpisodeAndSeasonCounts() {
        // The app's step 3 -> 4 and Migrations' copy of it, each on a version-3 cachedTitle.
        for (migration in listOf(DatabaseMigrations.MIGRATION_3, Migrations.VERSION_3_TO_4)) {
            // No name is set, so the helper opens an in-memory database at version 3. The empty
            // callbacks create nothing, leaving the test to make the table itself.
            val helper = FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(context).callback(object : SupportSQLiteOpenHelper.Callback(3) {
                override fun onCreate(db: SupportSQLiteDatabase) {}
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }).build())
            // Opening here runs the empty onCreate, so the database is now at version 3 with no
            // tables.
            val db = helper.writableDatabase
            // The version-3 cachedTitle has no rented columns and no foreign key, unlike the
            // version-4 table in the first test.
            db.execSQL("CREATE TABLE `cachedTitle` (`orderIndex` INTEGER NOT NULL, `swimlaneId` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `originalTitle` TEXT, `imagePackUri` TEXT, `description` TEXT, `duration` INTEGER NOT NULL, `providerServiceName` TEXT, `providerLogoPackLink` TEXT, `channelId` INTEGER, `providerLogo` TEXT, `providerLogoSvg` TEXT, `providerLogoSvgSquare` TEXT, `seriesId` TEXT NOT NULL, `seriesLink` TEXT NOT NULL, `seriesName` TEXT NOT NULL, `seriesDescription` TEXT, `availableEpisodes` INTEGER, `availableSeasons` INTEGER, `broadcastedTime` INTEGER NOT NULL, `subscription` INTEGER NOT NULL, `detailsLink` TEXT, `titleType` TEXT NOT NULL, `productionYear` INTEGER, `price` REAL, `wishLink` TEXT, `excludeFromContinueWatchingLink` TEXT, `isInMyList` INTEGER NOT NULL, `genre` TEXT, `ageLimit` INTEGER, `progressPercent` REAL, `imdbRating` REAL, PRIMARY KEY(`swimlaneId`, `id`))")
            // A series title with 24 episodes and 3 seasons, the two counts the migration must
            // carry over.
            db.execSQL("INSERT INTO cachedTitle (orderIndex, swimlaneId, id, name, duration, seriesId, seriesLink, seriesName, availableEpisodes, availableSeasons, broadcastedTime, subscription, titleType, isInMyList) VALUES (0, 'lane', 't1', 'Series', 1800, 's1', '', 'Series', 24, 3, 1700000000000, 1, 'SERIES', 0)")
            // Called directly on the open database, so only the migration's own statements run,
            // with no version change around them.
            migration.migrate(db)
            db.query("SELECT availableEpisodes, availableSeasons FROM cachedTitle").use {
                it.moveToFirst(); assertEquals(24, it.getInt(0)); assertEquals(3, it.getInt(1))
            }
            // Closing the in-memory helper discards its database, so the second migration starts
            // from an empty one.
            helper.close()
        }
    }
}
