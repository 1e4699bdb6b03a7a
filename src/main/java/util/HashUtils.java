package util;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** Runs several SQL statements in the given order (used by the database migrations). */
public final class HashUtils {
    private HashUtils() {
    }

    public static void executeAll(SupportSQLiteDatabase db, String... statements) {
        for (String statement : statements) {
            db.execSQL(statement);
        }
    }
}
