package app.database.migration

/**
 * The hand-written steps of the card-cache database, MIGRATION_n upgrading version n to n + 1.
 * Each is one [AppDatabaseMigration] variant; 17 -> 21 are the database's own automatic steps
 * (Database_Impl.getAutoMigrations: variants 0 to 3). 1 -> 2, 2 -> 3 and 3 -> 4 are the same SQL
 * as no.midedex.database.Migrations' VERSION_1_TO_2 .. VERSION_3_TO_4.
 */
object DatabaseMigrations {
    @JvmField val MIGRATION_1 = AppDatabaseMigration(1, 2, 11)
    @JvmField val MIGRATION_2 = AppDatabaseMigration(2, 3, 12)
    @JvmField val MIGRATION_3 = AppDatabaseMigration(3, 4, 13)
    @JvmField val MIGRATION_4 = AppDatabaseMigration(4, 5, 14)
    @JvmField val MIGRATION_5 = AppDatabaseMigration(5, 6, 15)
    @JvmField val MIGRATION_6 = AppDatabaseMigration(6, 7, 16)
    @JvmField val MIGRATION_7 = AppDatabaseMigration(7, 8, 17)
    @JvmField val MIGRATION_8 = AppDatabaseMigration(8, 9, 18)
    @JvmField val MIGRATION_9 = AppDatabaseMigration(9, 10, 19)
    @JvmField val MIGRATION_10 = AppDatabaseMigration(10, 11, 4)
    @JvmField val MIGRATION_11 = AppDatabaseMigration(11, 12, 5)
    @JvmField val MIGRATION_12 = AppDatabaseMigration(12, 13, 6)
    @JvmField val MIGRATION_13 = AppDatabaseMigration(13, 14, 7)
    @JvmField val MIGRATION_14 = AppDatabaseMigration(14, 15, 8)
    @JvmField val MIGRATION_15 = AppDatabaseMigration(15, 16, 9)
    @JvmField val MIGRATION_16 = AppDatabaseMigration(16, 17, 10)
}
