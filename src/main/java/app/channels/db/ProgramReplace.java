/*
 * Stores one program-grid row for a channel and transmission date through the DatabaseHolder's
 * shared insert statement, and returns the new row id. call() acquires the statement, binds six
 * parameters with the program list serialized to JSON by CardMapper, and runs the insert inside a
 * transaction. That transaction is committed only if executeInsert returns. The inner finally
 * always ends the transaction, and the outer finally always hands the statement back to the
 * SharedSQLiteStatement, so a failing insert leaves neither of them open.
 */
package app.channels.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import no.midedex.database.Database_Impl;

import app.database.migration.CardMapper;

public final /* synthetic */ class ProgramReplace implements Callable {
    public final /* synthetic */ DatabaseHolder dao;
    public final /* synthetic */ int channelId;
    public final /* synthetic */ String transmissionDate;
    public final /* synthetic */ long timeUpdated;
    public final /* synthetic */ List programs;

    public /* synthetic */ ProgramReplace(DatabaseHolder databaseHolder, int channelId, String transmissionDate, long timeUpdated, List list) {
        this.dao = databaseHolder;
        this.channelId = channelId;
        this.transmissionDate = transmissionDate;
        this.timeUpdated = timeUpdated;
        this.programs = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        DatabaseHolder databaseHolder = this.dao;
        SharedSQLiteStatement sharedStatement = databaseHolder.insertStatement;
        RoomDatabase database = (Database_Impl) databaseHolder.database;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // channel id and transmission date are bound twice: once for the lookup, once for the row itself
        long channelId = this.channelId;
        statement.bindLong(1, channelId);
        String transmissionDate = this.transmissionDate;
        statement.bindString(2, transmissionDate);
        statement.bindLong(3, channelId);
        statement.bindString(4, transmissionDate);
        statement.bindLong(5, timeUpdated);
        Object converter = CardMapper.Companion;
        String programsJson = CardMapper.programsToJson(programs);
        // A null JSON string is bound as SQL NULL in slot 6, because bindString does not accept
        // null.
        if (programsJson == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, programsJson);
        }
        Long rowId;
        try {
            database.beginTransaction();
            try {
                // Yields the SQLite row id of the new row, or -1 if nothing was inserted;
                // setTransactionSuccessful is reached only when this returns normally.
                rowId = statement.executeInsert();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            sharedStatement.release(statement);
        }
        return rowId;
    }
}
