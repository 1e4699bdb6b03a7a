/*
 * Reads and writes cached swimlane rows for suspending callers. Each method hands a Callable to
 * CoroutinesRoom.execute, which runs it off the caller's thread and resumes the caller with the
 * result. Rows map to CachedSwimlane through DatabaseConverters in both directions for type, style
 * and the last-update date. The insertion adapter and the two shared delete statements are built
 * once in the constructor and reused by every call. get takes a pooled query for each call and
 * releases it afterwards.
 */
package no.midedex.database.daos;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Date;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import no.midedex.database.DatabaseConverters;
import no.midedex.database.entities.CachedSwimlane;

/**
 * Room-backed implementation of CachedSwimlaneDao over the cachedSwimlane table (the table the
 * cachedTitle foreign key names). Every write runs inside its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CachedSwimlaneDao_Impl extends CachedSwimlaneDao {
  private final RoomDatabase __db;

  // Binds a CachedSwimlane to the insert. With OR IGNORE, a row that conflicts with an existing
  // one is skipped, so insert leaves the stored row unchanged.
  private final EntityInsertionAdapter<CachedSwimlane> __insertionAdapterOfCachedSwimlane;

  // Compiled once and handed out by acquire; each call must release it, which the finally blocks
  // below ensure.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public CachedSwimlaneDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedSwimlane = new EntityInsertionAdapter<CachedSwimlane>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `cachedSwimlane` (`id`,`name`,`type`,`style`,`lastUpdatedUtc`,`link`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedSwimlane value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
        // Type and style are stored as strings, and get maps them back with the matching
        // to-converters, so each pair must agree.
        stmt.bindString(3, DatabaseConverters.fromSwimlaneType(value.getType()));
        stmt.bindString(4, DatabaseConverters.fromSwimlaneStyle(value.getStyle()));
        // A null date becomes SQL NULL rather than a number, and get turns it back into null.
        final Long _tmp = DatabaseConverters.dateToTimestamp(value.getLastUpdatedUtc());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        stmt.bindString(6, value.getLink());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM cachedSwimlane WHERE id = ?";
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM cachedSwimlane";
      }
    };
  }

  @Override
  public Object insert(final CachedSwimlane cachedSwimlane, Continuation<? super Unit> arg1) {
    // The true flag marks the block as transactional, so it runs on the database's transaction
    // executor; the caller suspends until it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCachedSwimlane.insert(cachedSwimlane);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object updateCachedSwimlane(final CachedSwimlane swimlane, Continuation<? super Unit> arg1) {
    // Runs the DAO's own updateCachedSwimlane body inside one transaction, so whatever it writes
    // commits or rolls back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CachedSwimlaneDao_Impl.super.updateCachedSwimlane(swimlane, __cont), arg1);
  }

  @Override
  public Object delete(final String id, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired and bound before the transaction opens; the outer finally releases it even when
        // the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        _stmt.bindString(1, id);
        try {
          __db.beginTransaction();
          try {
            // An id with no row deletes nothing and raises no error.
            _stmt.executeUpdateDelete();
            // Only reached without an exception; endTransaction then commits, and otherwise it
            // rolls back.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object clear(Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object get(final String id, Continuation<? super CachedSwimlane> arg1) {
    // Pooled query whose id is bound now, before the block runs; the finally releases it once the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cachedSwimlane WHERE id = ? LIMIT 1", 1);
    _statement.bindString(1, id);
    // False means a plain read with no transaction; the cancellation signal lets a cancelled
    // coroutine stop the query.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<CachedSwimlane>() {
      @Override
      public CachedSwimlane call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name, so a missing column fails here instead of
          // reading the wrong value.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
          final int _cursorIndexOfLastUpdatedUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedUtc");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          if (!_cursor.moveToFirst()) {
            // No row: a swimlane not cached yet (the DAO's result is nullable; the caller checks).
            return null;
          }
          // NULL is checked first so an unset date stays null instead of whatever getLong returns
          // for NULL.
          final Long _tmp = _cursor.isNull(_cursorIndexOfLastUpdatedUtc) ? null : _cursor.getLong(_cursorIndexOfLastUpdatedUtc);
          final Date _lastUpdatedUtc = DatabaseConverters.fromTimestamp(_tmp);
          // LIMIT 1 and moveToFirst mean at most one row is read.
          return new CachedSwimlane(
              _cursor.getString(_cursorIndexOfId),
              _cursor.getString(_cursorIndexOfName),
              DatabaseConverters.toSwimlaneType(_cursor.getString(_cursorIndexOfType)),
              DatabaseConverters.toSwimlaneStyle(_cursor.getString(_cursorIndexOfStyle)),
              _lastUpdatedUtc,
              _cursor.getString(_cursorIndexOfLink));
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }
}
