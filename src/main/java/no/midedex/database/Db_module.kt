package no.midedex.database

import androidx.room.Room
import app.database.migration.DatabaseMigrations
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val dbModule = module {
    single {
        // A single Room instance for the app. The migrations chain 1→2→…→17 (MIGRATION_1 through
        // MIGRATION_16, in ascending order), then the database's own steps 17→21, so a database
        // at any earlier version is upgraded step by step.
        Room.databaseBuilder(
            androidApplication(),
            Database::class.java, "database")
            .addCallback(CustomCallback(androidContext()))
            .addMigrations(DatabaseMigrations.MIGRATION_1)
            .addMigrations(DatabaseMigrations.MIGRATION_2)
            .addMigrations(DatabaseMigrations.MIGRATION_3)
            .addMigrations(DatabaseMigrations.MIGRATION_4)
            .addMigrations(DatabaseMigrations.MIGRATION_5)
            .addMigrations(DatabaseMigrations.MIGRATION_6)
            .addMigrations(DatabaseMigrations.MIGRATION_7)
            .addMigrations(DatabaseMigrations.MIGRATION_8)
            .addMigrations(DatabaseMigrations.MIGRATION_9)
            .addMigrations(DatabaseMigrations.MIGRATION_10)
            .addMigrations(DatabaseMigrations.MIGRATION_11)
            .addMigrations(DatabaseMigrations.MIGRATION_12)
            .addMigrations(DatabaseMigrations.MIGRATION_13)
            .addMigrations(DatabaseMigrations.MIGRATION_14)
            .addMigrations(DatabaseMigrations.MIGRATION_15)
            .addMigrations(DatabaseMigrations.MIGRATION_16)
            .build()
    }
    // The Moshi of CardMapper: the card cache keeps each card as JSON. nullSafe() lets a null date
    // be read and written as null.
    single { Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).build() }
}
