package no.midedex.database

import androidx.room.Room
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val dbModule = module {
    single {
        // A single Room instance for the app. The migrations chain 1→2→3→4, so a database at
        // version 1, 2 or 3 is upgraded step by step.
        Room.databaseBuilder(
            androidApplication(),
            Database::class.java, "database")
            .addCallback(CustomCallback(androidContext()))
            .addMigrations(Migrations.VERSION_1_TO_2)
            .addMigrations(Migrations.VERSION_2_TO_3)
            .addMigrations(Migrations.VERSION_3_TO_4)
            .build()
    }
}
