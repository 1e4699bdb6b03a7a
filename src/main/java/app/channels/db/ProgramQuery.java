/*
 * Runs one prepared Room query against the database held by a DatabaseHolder and turns the cursor
 * into a result, with the kind field choosing the shape. Kind 0 reads a single long, kind 1 builds
 * a list of EpgGridProgram rows, and any other kind builds one EpgGridProgram from the first row
 * only. Every branch casts the holder's database to Database_Impl and opens a cursor through
 * DBUtil.query. In a finally it then closes the cursor and releases the query, so both happen
 * whether the mapping succeeds or throws.
 */
package app.channels.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import no.midedex.database.Database_Impl;

import app.database.migration.CardMapper;
import app.cache.entries.EpgGridProgram;

public final /* synthetic */ class ProgramQuery implements Callable {
    /**
     * Selects the branch in call(): 0 for the scalar read, 1 for the row list, and any other
     * value, for example 2 or -1, for the single-row read.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ DatabaseHolder dao;
    /**
     * Released by every branch of call(), right after its cursor is closed.
     */
    public final /* synthetic */ RoomSQLiteQuery query;

    public /* synthetic */ ProgramQuery(DatabaseHolder databaseHolder, RoomSQLiteQuery sqlStatement, int kind) {
        this.kind = kind;
        this.dao = databaseHolder;
        this.query = sqlStatement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.kind;
        DatabaseHolder databaseHolder = this.dao;
        RoomSQLiteQuery sqlStatement = this.query;
        switch (i) {
            case 0:
                Database_Impl database_Impl = (Database_Impl) databaseHolder.database;
                // Passing false and null reads the cursor without copying it into memory and with
                // no cancellation signal.
                Cursor cursor = DBUtil.query(database_Impl, sqlStatement, false, null);
                try {
                    // An empty result gives 0 rather than null, so a count over no rows returns
                    // 0L; only column 0 of the first row is read.
                    return cursor.moveToFirst() ? Long.valueOf(cursor.getLong(0)) : 0L;
                } finally {
                    cursor.close();
                    sqlStatement.release();
                }
            case 1:
                Database_Impl database_Impl2 = (Database_Impl) databaseHolder.database;
                Cursor cursor2 = DBUtil.query(database_Impl2, sqlStatement, false, null);
                try {
                    // Column positions are resolved by name once, before any row is read; a
                    // missing column throws IllegalArgumentException instead of reading a wrong
                    // index.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor2, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor2, "channelId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor2, "transmissionDate");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor2, "timeUpdated");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor2, "programs");
                    // Presized to the cursor's row count so the list does not grow while rows are
                    // added.
                    ArrayList arrayList = new ArrayList(cursor2.getCount());
                    while (cursor2.moveToNext()) {
                        // id and timeUpdated become null for SQL NULL, channelId is read with
                        // getInt directly, and a NULL programs column reaches programsFromJson as
                        // null.
                        arrayList.add(new EpgGridProgram(cursor2.isNull(columnIndexOrThrow) ? null : Integer.valueOf(cursor2.getInt(columnIndexOrThrow)), cursor2.getInt(columnIndexOrThrow2), cursor2.getString(columnIndexOrThrow3), cursor2.isNull(columnIndexOrThrow4) ? null : Long.valueOf(cursor2.getLong(columnIndexOrThrow4)), CardMapper.programsFromJson(cursor2.isNull(columnIndexOrThrow5) ? null : cursor2.getString(columnIndexOrThrow5))));
                    }
                    return arrayList;
                } finally {
                    cursor2.close();
                    sqlStatement.release();
                }
            default:
                Database_Impl database_Impl3 = (Database_Impl) databaseHolder.database;
                Cursor cursor3 = DBUtil.query(database_Impl3, sqlStatement, false, null);
                try {
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor3, "id");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor3, "channelId");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor3, "transmissionDate");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor3, "timeUpdated");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor3, "programs");
                    // Only the first row is mapped; with no rows the result is null, so callers
                    // must handle a missing entry.
                    return cursor3.moveToFirst() ? new EpgGridProgram(cursor3.isNull(columnIndexOrThrow6) ? null : Integer.valueOf(cursor3.getInt(columnIndexOrThrow6)), cursor3.getInt(columnIndexOrThrow7), cursor3.getString(columnIndexOrThrow8), cursor3.isNull(columnIndexOrThrow9) ? null : Long.valueOf(cursor3.getLong(columnIndexOrThrow9)), CardMapper.programsFromJson(cursor3.isNull(columnIndexOrThrow10) ? null : cursor3.getString(columnIndexOrThrow10))) : null;
                } finally {
                    cursor3.close();
                    sqlStatement.release();
                }
        }
    }
}
