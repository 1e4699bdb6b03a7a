package no.midedex.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import no.midedex.api.models.swimlane.SwimlaneType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 24: the start page's cache database, opened as the app's Koin module opens it, upgrades a
 * cache an older version left behind and is then written and read through the app's DAOs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CacheDatabaseTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun olderCacheIsMigratedThenWrittenAndReadThroughTheDaos() = runBlocking {
        // A version-3 cache: cachedTitle still without the rental columns that 3 -> 4 adds.
        val file = context.getDatabasePath("database").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE `cachedSwimlane` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `style` TEXT NOT NULL, `lastUpdatedUtc` INTEGER NOT NULL, `link` TEXT NOT NULL, PRIMARY KEY(`id`))")
            old.execSQL("CREATE TABLE `cachedTitle` (`orderIndex` INTEGER NOT NULL, `swimlaneId` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `originalTitle` TEXT, `imagePackUri` TEXT, `description` TEXT, `duration` INTEGER NOT NULL, `providerServiceName` TEXT, `providerLogoPackLink` TEXT, `channelId` INTEGER, `providerLogo` TEXT, `providerLogoSvg` TEXT, `providerLogoSvgSquare` TEXT, `seriesId` TEXT NOT NULL, `seriesLink` TEXT NOT NULL, `seriesName` TEXT NOT NULL, `seriesDescription` TEXT, `availableEpisodes` INTEGER, `availableSeasons` INTEGER, `broadcastedTime` INTEGER NOT NULL, `subscription` INTEGER NOT NULL, `detailsLink` TEXT, `titleType` TEXT NOT NULL, `productionYear` INTEGER, `price` REAL, `wishLink` TEXT, `excludeFromContinueWatchingLink` TEXT, `isInMyList` INTEGER NOT NULL, `genre` TEXT, `ageLimit` INTEGER, `progressPercent` REAL, `imdbRating` REAL, PRIMARY KEY(`swimlaneId`, `id`), FOREIGN KEY(`swimlaneId`) REFERENCES `cachedSwimlane`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            old.execSQL("CREATE TABLE `dbLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `level` INTEGER NOT NULL,  `tag` TEXT NOT NULL, `description` TEXT NOT NULL)")
            old.execSQL("INSERT INTO cachedSwimlane VALUES ('lane', 'Fortsett å se', 'CONTINUE_WATCHING', 'STANDARD', 0, 'https://content.example/swimlanes/lane')")
            old.execSQL("INSERT INTO cachedTitle (orderIndex, swimlaneId, id, name, duration, seriesId, seriesLink, seriesName, broadcastedTime, subscription, titleType, isInMyList, progressPercent) VALUES (0, 'lane', 't1', 'Old title', 1800, '', '', '', 1700000000000, 1, 'SVOD', 0, 0.5)")
            old.version = 3
        }

        val db = koinApplication { androidContext(context); modules(dbModule) }.koin.get<Database>()

        val migrated = db.cachedTitleDao().get("lane")
        assertEquals(listOf("t1"), migrated.map { it.id })
        assertNull(migrated[0].rentedActive)
        assertEquals("Old title", migrated[0].toTitle().name)
        assertEquals(0.5f, migrated[0].toTitle().progressPercent)
        assertEquals(SwimlaneType.CONTINUE_WATCHING, db.cachedSwimlaneDao().get("lane")!!.type)

        db.cachedTitleDao().updateCachedTitlesForSwimlane("lane", listOf(migrated[0].copy(id = "t2", rentedActive = true)))
        val rewritten = db.cachedTitleDao().get("lane")
        assertEquals(listOf("t2"), rewritten.map { it.id })
        assertEquals(true, rewritten[0].rentedActive)

        // Removing the swimlane removes its titles (ON DELETE CASCADE).
        db.cachedSwimlaneDao().delete("lane")
        assertTrue(db.cachedTitleDao().get("lane").isEmpty())
        db.close()
    }
}
