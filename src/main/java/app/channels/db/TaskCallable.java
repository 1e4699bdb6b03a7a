/*
 * Runs one database operation chosen by kind against the owner DAO's Room database: a list insert
 * through the card or EPG channel DAO's insert adapter, a single CachedSwimlane insert, a delete
 * by string id, or a read that maps rows to EpgChannel objects. Each write runs in a transaction
 * that is marked successful only after the insert or delete returns, and then returns
 * Unit.INSTANCE. The read returns an ArrayList and releases its query afterwards.
 */
package app.channels.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import no.midedex.database.Database_Impl;

import app.cache.entries.CachedSwimlane;
import app.cache.entries.EpgChannel;
import kotlin.Unit;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

/**
 * The types of owner and payload depend on kind: 0 takes CachedCardDao_Impl with List, 1
 * SwimlaneDao_Impl with CachedSwimlane, 2 SwimlaneDao_Impl with a String id, 3 EpgChannelDao_Impl
 * with List, 4 EpgChannelDao_Impl with RoomSQLiteQuery. Any other pairing throws
 * ClassCastException.
 */
public final class TaskCallable implements Callable {
  /**
   * Picks the branch in call and so decides which owner and payload types the casts there expect.
   */
  public final int kind;
  public final Object owner;
  public final Object payload;

  public TaskCallable(Object owner, int kind, Object payload) {
    this.kind = kind;
    this.owner = owner;
    this.payload = payload;
  }


  @Override
  public final Object call() {
    switch (kind) {
      case 0:
        CachedCardDao_Impl cachedCardDao = (CachedCardDao_Impl) owner;
        RoomDatabase database = (Database_Impl) cachedCardDao.database;
        // beginTransaction sits before the try so endTransaction runs only for a started
        // transaction; if insert throws, success is never marked and no item of the list is kept.
        database.beginTransaction();
        try {
          ((EntityInsertionAdapter) cachedCardDao.insertAdapter).insert((List) payload);
          database.setTransactionSuccessful();
          // The return value is computed before the finally runs, and endTransaction then commits
          // because success was already marked.
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      case 1:
        SwimlaneDao_Impl connectionWaiter = (SwimlaneDao_Impl) owner;
        RoomDatabase database1 = (Database_Impl) connectionWaiter.database;
        database1.beginTransaction();
        try {
          ((EntityInsertionAdapter) connectionWaiter.insertAdapter).insert((CachedSwimlane) payload);
          database1.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database1.endTransaction();
        }
      case 2:
        SwimlaneDao_Impl connectionWaiter2 = (SwimlaneDao_Impl) owner;
        SharedSQLiteStatement sharedSQLiteStatement = connectionWaiter2.deleteStatement;
        RoomDatabase database2 = (Database_Impl) connectionWaiter2.database;
        // The shared delete statement is acquired outside the transaction and released in the
        // outer finally, so it goes back to the DAO whether or not the delete succeeds.
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        // The String payload is bound to parameter 1, the first placeholder.
        statement.bindString(1, (String) payload);
        try {
          database2.beginTransaction();
          try {
            statement.executeUpdateDelete();
            database2.setTransactionSuccessful();
          } finally {
            database2.endTransaction();
          }
        } finally {
          sharedSQLiteStatement.release(statement);
        }
        return Unit.INSTANCE;
      case 3:
        EpgChannelDao_Impl viewBinderHolder = (EpgChannelDao_Impl) owner;
        RoomDatabase database3 = (Database_Impl) viewBinderHolder.database;
        database3.beginTransaction();
        try {
          ((EntityInsertionAdapter) viewBinderHolder.insertAdapter).insert((List) payload);
          database3.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database3.endTransaction();
        }
      case 4:
        Cursor query = DBUtil.query((Database_Impl) ((EpgChannelDao_Impl) owner).database, (RoomSQLiteQuery) payload, false, null);
        try {
          // All 14 column indices are resolved by name before any row is read, so a missing column
          // throws before the list is built.
          int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "name");
          int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "id");
          int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "stbId");
          int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "serviceId");
          int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "logoUrl");
          int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "logoPack");
          int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "playDashUrl");
          int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "subscription");
          int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "colorCode");
          int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "isExternal");
          int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "isFavorite");
          int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "elementId");
          int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "elementName");
          int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "placeholderImageUrl");
          ArrayList arrayList = new ArrayList(query.getCount());
          while (query.moveToNext()) {
            String string = query.getString(columnIndexOrThrow);
            long j = query.getLong(columnIndexOrThrow2);
            int i = query.getInt(columnIndexOrThrow3);
            int i2 = query.getInt(columnIndexOrThrow4);
            String string2 = query.getString(columnIndexOrThrow5);
            // Only logoPack, colorCode, elementId and elementName are checked for NULL and may be
            // null; the other text columns are read directly.
            String string3 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
            String string4 = query.getString(columnIndexOrThrow7);
            // subscription, isExternal and isFavorite are integers turned into booleans: 0 is
            // false and any other value is true.
            boolean z = query.getInt(columnIndexOrThrow8) != 0;
            String string5 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
            boolean z2 = query.getInt(columnIndexOrThrow10) != 0;
            boolean z3 = query.getInt(columnIndexOrThrow11) != 0;
            String string6 = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
            String string7 = query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13);
            String string8 = query.getString(columnIndexOrThrow14);
            // The constructor arguments follow the column order above, from name through
            // placeholderImageUrl.
            arrayList.add(new EpgChannel(string, j, i, i2, string2, string3, string4, z, string5, z2, z3, string6, string7, string8));
          }
          return arrayList;
        } finally {
          // After the cursor closes, the payload query is released too, so a kind 4 callable holds
          // it for a single call only.
          query.close();
          ((RoomSQLiteQuery) payload).release();
        }
      default:
        // Kinds 5 and up (the measurement service's lookups merged into this class) are not part
        // of this build: TaskCallableOutOfBuild.java.txt.
        throw new IllegalArgumentException("TaskCallable kind " + kind);
    }
  }
}
