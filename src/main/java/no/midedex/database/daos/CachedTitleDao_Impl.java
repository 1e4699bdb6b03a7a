/*
 * Caches a list of titles per swimlane in the SQLite table cachedTitle through Room, turning each
 * CachedTitle into 36 bound columns and turning each row back into a CachedTitle. All writes go
 * through objects built once in the constructor and shared by every call: one insertion adapter
 * and three delete statements. Each write runs inside a database transaction on Room's coroutine
 * executor. Reads fetch one swimlane's titles sorted by orderIndex, either once through a suspend
 * call or as a Flow that runs the query again whenever cachedTitle changes. Dates, the title type
 * and booleans are encoded on the way in and decoded on the way out, so the binder, the column
 * list and both readers must stay in step column for column.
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

import no.midedex.api.models.title.TitleType;
import no.midedex.database.DatabaseConverters;
import no.midedex.database.entities.CachedTitle;

/**
 * Concrete CachedTitleDao that supplies the SQL for each abstract query and hands
 * updateCachedTitlesForSwimlane to the inherited body. It keeps no per-call state: every field is
 * final and set once in the constructor, and the statements are tied to the single database passed
 * in.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CachedTitleDao_Impl extends CachedTitleDao {
  // Every transaction, query and statement in this class goes through this one database, so calls
  // from different coroutines share its connection pool and its transaction state.
  private final RoomDatabase __db;

  // Compiles the INSERT once and reuses it. insert(list) binds each entity and executes it in list
  // order.
  private final EntityInsertionAdapter<CachedTitle> __insertionAdapterOfCachedTitle;

  // Each shared statement holds one compiled SQL string. A method takes it with acquire() and must
  // hand it back with release(); while one call holds it, a parallel call gets a newly compiled
  // copy.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSwimlaneTitle;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTitleFromContinueWatching;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBySwimlaneId;

  // Builds every statement object up front, but no SQL runs here; each statement is compiled the
  // first time it is acquired.
  public CachedTitleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedTitle = new EntityInsertionAdapter<CachedTitle>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a row that breaks a table constraint, such as a uniqueness rule if
        // the table declares one, throw instead of replacing or skipping the row. The order of the
        // column list fixes the 1-based index that each bind call below must use.
        return "INSERT OR ABORT INTO `cachedTitle` (`orderIndex`,`swimlaneId`,`id`,`name`,`originalTitle`,`imagePackUri`,`description`,`duration`,`providerServiceName`,`providerLogoPackLink`,`channelId`,`providerLogo`,`providerLogoSvg`,`providerLogoSvgSquare`,`seriesId`,`seriesLink`,`seriesName`,`seriesDescription`,`availableEpisodes`,`availableSeasons`,`broadcastedTime`,`subscription`,`detailsLink`,`titleType`,`productionYear`,`price`,`wishLink`,`excludeFromContinueWatchingLink`,`isInMyList`,`genre`,`ageLimit`,`progressPercent`,`imdbRating`,`rented`,`rentedTo`,`rentedActive`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedTitle value) {
        // Indexes follow the column list exactly, from orderIndex at 1 to rentedActive at 36. A
        // new column has to be appended to the SQL and given the next index here, or every later
        // value lands in the wrong column.
        stmt.bindLong(1, value.getOrderIndex());
        // A null check comes before each bind of a String or boxed number. bindLong and bindDouble
        // take primitives, so a null Integer or Double would throw on unboxing, and a missing
        // string has to become SQL NULL explicitly.
        if (value.getSwimlaneId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSwimlaneId());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getOriginalTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOriginalTitle());
        }
        if (value.getImagePackUri() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImagePackUri());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        // duration is read back as a primitive int with no null branch, so it is always bound. The
        // int widens to long here and getInt narrows it back, so any int value survives the round
        // trip.
        stmt.bindLong(8, value.getDuration());
        if (value.getProviderServiceName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProviderServiceName());
        }
        if (value.getProviderLogoPackLink() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProviderLogoPackLink());
        }
        // channelId is an Integer bound through bindLong and read back with getInt. A stored value
        // therefore keeps its exact value as long as it fits in an int, which every value written
        // here does.
        if (value.getChannelId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getChannelId());
        }
        if (value.getProviderLogo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getProviderLogo());
        }
        if (value.getProviderLogoSvg() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getProviderLogoSvg());
        }
        if (value.getProviderLogoSvgSquare() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getProviderLogoSvgSquare());
        }
        if (value.getSeriesId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSeriesId());
        }
        if (value.getSeriesLink() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSeriesLink());
        }
        if (value.getSeriesName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSeriesName());
        }
        if (value.getSeriesDescription() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSeriesDescription());
        }
        if (value.getAvailableEpisodes() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getAvailableEpisodes());
        }
        if (value.getAvailableSeasons() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getAvailableSeasons());
        }
        // The Date is stored as whatever Long DatabaseConverters.dateToTimestamp returns, and a
        // null result becomes NULL. Both readers decode it with fromTimestamp, so the two
        // converters must stay inverses.
        final Long _tmp;
        _tmp = DatabaseConverters.dateToTimestamp(value.getBroadcastedTime());
        if (_tmp == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp);
        }
        // A primitive boolean is stored as 1 for true and 0 for false. The readers treat any
        // non-zero value as true, so a row holding 2 still reads as true.
        final int _tmp_1;
        _tmp_1 = value.getSubscription() ? 1 : 0;
        stmt.bindLong(22, _tmp_1);
        if (value.getDetailsLink() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDetailsLink());
        }
        // The title type is stored as the String that fromTitleType returns and is read back
        // through toTitleType. Changing one mapping without the other changes the type read for
        // rows that already exist.
        final String _tmp_2;
        _tmp_2 = DatabaseConverters.fromTitleType(value.getTitleType());
        if (_tmp_2 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_2);
        }
        if (value.getProductionYear() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getProductionYear());
        }
        // price is a nullable Double, stored as a REAL through bindDouble and read back with
        // getDouble, so the value comes back exactly.
        if (value.getPrice() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, value.getPrice());
        }
        if (value.getWishLink() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getWishLink());
        }
        if (value.getExcludeFromContinueWatchingLink() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getExcludeFromContinueWatchingLink());
        }
        // isInMyList uses the same 1/0 encoding as subscription and also has no null branch.
        final int _tmp_3;
        _tmp_3 = value.isInMyList() ? 1 : 0;
        stmt.bindLong(29, _tmp_3);
        if (value.getGenre() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getGenre());
        }
        if (value.getAgeLimit() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getAgeLimit());
        }
        // progressPercent is bound as a double but read back with getFloat. For example 0.1f
        // widens to 0.10000000149011612 in the column, and getFloat narrows that back to 0.1f, so
        // the Float value survives the round trip.
        if (value.getProgressPercent() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindDouble(32, value.getProgressPercent());
        }
        if (value.getImdbRating() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindDouble(33, value.getImdbRating());
        }
        // rented and rentedTo go through the same Date-to-Long converter as broadcastedTime, and
        // each one becomes NULL independently when its converter returns null.
        final Long _tmp_4;
        _tmp_4 = DatabaseConverters.dateToTimestamp(value.getRented());
        if (_tmp_4 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, _tmp_4);
        }
        final Long _tmp_5;
        _tmp_5 = DatabaseConverters.dateToTimestamp(value.getRentedTo());
        if (_tmp_5 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _tmp_5);
        }
        // rentedActive has three states kept apart by boxing it into an Integer: null becomes
        // NULL, true becomes 1 and false becomes 0. The readers reverse this, so a missing value
        // never turns into false.
        final Integer _tmp_6;
        if (value.getRentedActive() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getRentedActive() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, _tmp_6);
        }
      }
    };
    this.__preparedStmtOfDeleteSwimlaneTitle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite treats keywords and column names without regard to case, so Where and Id here
        // match the same things as WHERE and id elsewhere. Argument 1 is the swimlane and argument
        // 2 is the title.
        final String _query = "DELETE FROM cachedTitle Where swimlaneId = ? AND Id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTitleFromContinueWatching = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery narrows the delete to rows whose swimlaneId belongs to a cachedSwimlane row
        // of type CONTINUE_WATCHING. For example, if title t1 sits in swimlane A of that type and
        // in swimlane B of another type, only the A row is removed.
        final String _query = "DELETE FROM cachedTitle WHERE id = ? AND swimlaneId IN (SELECT id FROM cachedSwimlane WHERE type = 'CONTINUE_WATCHING')";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBySwimlaneId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every title of one swimlane in a single statement. Matching zero rows is not an
        // error.
        final String _query = "DELETE FROM cachedTitle WHERE swimlaneId = ?";
        return _query;
      }
    };
  }

  // Seen from Java, this suspend function takes its Continuation as the last argument and returns
  // either the result or Room's suspension marker. The whole list goes in as one transaction: if
  // any row aborts, none of the rows stay. An empty list commits a transaction that changes
  // nothing.
  @Override
  public Object insertAll(final List<CachedTitle> cachedTitle, Continuation<? super Unit> arg1) {
    // The true flag makes Room run the callable on its transaction executor. When the caller is
    // already inside a transaction opened by this database, as in updateCachedTitlesForSwimlane,
    // Room runs it right there so it joins that transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If an outer transaction is open, this begins a nested one. A nested transaction that is
        // not marked successful makes the whole outer transaction roll back when it ends.
        __db.beginTransaction();
        try {
          // Executes once per element in list order. An abort on element n throws out of the loop,
          // so the elements after n are never tried.
          __insertionAdapterOfCachedTitle.insert(cachedTitle);
          // This line is reached only if every insert returned normally. Without it,
          // endTransaction would roll back every row inserted above.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs whether the insert succeeded or threw, so the transaction is always closed. An
          // exception still propagates to the suspended caller after the rollback.
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Because the inherited body runs inside withTransaction, any suspend method of this DAO that it
  // calls sees an open transaction and joins it. Its writes therefore commit together, or all roll
  // back if the block throws.
  @Override
  public Object updateCachedTitlesForSwimlane(final String swimlaneId,
      final List<CachedTitle> cachedTitle, Continuation<? super Unit> arg2) {
    // Runs the base implementation inside a single database transaction
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // Naming CachedTitleDao_Impl.super selects the inherited body. Calling the method on this
        // would land back in this override and recurse without end.
        return CachedTitleDao_Impl.super.updateCachedTitlesForSwimlane(swimlaneId, cachedTitle, __cont);
      }
    }, arg2);
  }

  // Deletes at most the rows that match both swimlaneId and titleId. The arguments are bound
  // inside the callable, on the executor thread, before the transaction begins.
  @Override
  public Object deleteSwimlaneTitle(final String swimlaneId, final String titleId,
      Continuation<? super Unit> arg2) {
    // As in insertAll, the true flag routes the delete through Room's transaction executor, so it
    // also joins an outer transaction when one is open.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Gets the shared compiled DELETE, or a fresh copy if another call holds it. Binding
        // overwrites any values left from the previous use, so the two arguments below must both
        // be bound on every call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSwimlaneTitle.acquire();
        int _argIndex = 1;
        // A null argument is bound as SQL NULL. The comparison swimlaneId = NULL is never true in
        // SQL, so a null swimlaneId or titleId deletes no rows.
        if (swimlaneId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, swimlaneId);
        }
        _argIndex = 2;
        if (titleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, titleId);
        }
        // A single DELETE is already atomic. The explicit transaction lets this call nest in an
        // outer transaction and take part in that transaction's commit or rollback.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed. The number is dropped, so a
          // caller cannot tell whether the title was present.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is released only after the transaction has ended, so it cannot be handed
          // to another call while still in use. Without the release, every later call would
          // compile a new copy.
          __preparedStmtOfDeleteSwimlaneTitle.release(_stmt);
        }
      }
    }, arg2);
  }

  // Removes one title from every continue-watching swimlane at once, without needing to know those
  // swimlanes' ids. Rows with the same id in other swimlanes are left alone.
  @Override
  public Object deleteTitleFromContinueWatching(final String titleId,
      Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // This statement and its subquery read cachedSwimlane as well as cachedTitle, so the
        // cachedSwimlane table must exist when the statement is first compiled.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTitleFromContinueWatching.acquire();
        int _argIndex = 1;
        // As with the other deletes, a null titleId binds NULL and matches no row.
        if (titleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, titleId);
        }
        __db.beginTransaction();
        try {
          // The delete and the subquery run as one statement, so the set of continue-watching
          // swimlanes is read at the same moment the rows are removed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing the statement in finally returns it to the shared slot even when the delete
          // throws.
          __preparedStmtOfDeleteTitleFromContinueWatching.release(_stmt);
        }
      }
    }, arg1);
  }

  // The parameter id is a swimlane id, compared against the swimlaneId column rather than the id
  // column.
  @Override
  public Object deleteBySwimlaneId(final String id, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySwimlaneId.acquire();
        int _argIndex = 1;
        // A null id binds NULL and so deletes nothing. It does not clear the rows whose swimlaneId
        // is NULL.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          // Each matching row is removed. The count is not returned, so deleting from an empty
          // swimlane looks the same as deleting many rows.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction here too, so the shared statement is never given to
          // another caller in the middle of a transaction.
          __preparedStmtOfDeleteBySwimlaneId.release(_stmt);
        }
      }
    }, arg1);
  }

  // Reads one swimlane's titles once and returns them as a list through the Continuation. Every
  // call compiles and binds its own query, and nothing is cached between calls.
  @Override
  public Object get(final String swimlaneId, Continuation<? super List<CachedTitle>> arg1) {
    // Rows come back sorted by orderIndex in ascending order. SQLite gives no fixed order among
    // rows that share the same orderIndex.
    final String _sql = "SELECT * FROM cachedTitle WHERE swimlaneId = ? ORDER BY orderIndex";
    // The query object is borrowed from Room's pool with room for exactly 1 argument. It is bound
    // here on the calling thread, before the callable runs on the executor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (swimlaneId == null) {
      // A null swimlaneId binds NULL, and swimlaneId = NULL matches nothing, so the result is an
      // empty list.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, swimlaneId);
    }
    // The false flag runs the read without a transaction, so a write that commits while it runs is
    // either wholly seen or wholly unseen, depending on timing.
    return CoroutinesRoom.execute(__db, false, new Callable<List<CachedTitle>>() {
      @Override
      public List<CachedTitle> call() throws Exception {
        // The arguments false and null mean the cursor is not copied into memory and no
        // cancellation signal is attached.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Because the query uses SELECT *, column positions come from the table schema. Each one
          // is therefore looked up by name once per query, and getColumnIndexOrThrow throws
          // IllegalArgumentException if a name here no longer matches a column.
          final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
          final int _cursorIndexOfSwimlaneId = CursorUtil.getColumnIndexOrThrow(_cursor, "swimlaneId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOriginalTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "originalTitle");
          final int _cursorIndexOfImagePackUri = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePackUri");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfProviderServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "providerServiceName");
          final int _cursorIndexOfProviderLogoPackLink = CursorUtil.getColumnIndexOrThrow(_cursor, "providerLogoPackLink");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfProviderLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "providerLogo");
          final int _cursorIndexOfProviderLogoSvg = CursorUtil.getColumnIndexOrThrow(_cursor, "providerLogoSvg");
          final int _cursorIndexOfProviderLogoSvgSquare = CursorUtil.getColumnIndexOrThrow(_cursor, "providerLogoSvgSquare");
          final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
          final int _cursorIndexOfSeriesLink = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesLink");
          final int _cursorIndexOfSeriesName = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesName");
          final int _cursorIndexOfSeriesDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesDescription");
          final int _cursorIndexOfAvailableEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "availableEpisodes");
          final int _cursorIndexOfAvailableSeasons = CursorUtil.getColumnIndexOrThrow(_cursor, "availableSeasons");
          final int _cursorIndexOfBroadcastedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastedTime");
          final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
          final int _cursorIndexOfDetailsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsLink");
          final int _cursorIndexOfTitleType = CursorUtil.getColumnIndexOrThrow(_cursor, "titleType");
          final int _cursorIndexOfProductionYear = CursorUtil.getColumnIndexOrThrow(_cursor, "productionYear");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfWishLink = CursorUtil.getColumnIndexOrThrow(_cursor, "wishLink");
          final int _cursorIndexOfExcludeFromContinueWatchingLink = CursorUtil.getColumnIndexOrThrow(_cursor, "excludeFromContinueWatchingLink");
          final int _cursorIndexOfIsInMyList = CursorUtil.getColumnIndexOrThrow(_cursor, "isInMyList");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfAgeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "ageLimit");
          final int _cursorIndexOfProgressPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "progressPercent");
          final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "imdbRating");
          final int _cursorIndexOfRented = CursorUtil.getColumnIndexOrThrow(_cursor, "rented");
          final int _cursorIndexOfRentedTo = CursorUtil.getColumnIndexOrThrow(_cursor, "rentedTo");
          final int _cursorIndexOfRentedActive = CursorUtil.getColumnIndexOrThrow(_cursor, "rentedActive");
          // The list is sized to the row count up front. Zero rows gives an empty list, never
          // null.
          final List<CachedTitle> _result = new ArrayList<CachedTitle>(_cursor.getCount());
          // The cursor starts before the first row, so each row is visited once in the order set
          // by ORDER BY.
          while (_cursor.moveToNext()) {
            final CachedTitle _item;
            final int _tmpOrderIndex;
            // orderIndex, duration, subscription and isInMyList are read with no isNull branch,
            // because the entity holds them as primitives. Each one is always given a number.
            _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
            final String _tmpSwimlaneId;
            // Each nullable column is checked with isNull first, because getInt or getDouble on a
            // NULL cannot return null. Without this check a missing value would come back as a
            // number.
            if (_cursor.isNull(_cursorIndexOfSwimlaneId)) {
              _tmpSwimlaneId = null;
            } else {
              _tmpSwimlaneId = _cursor.getString(_cursorIndexOfSwimlaneId);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpOriginalTitle;
            if (_cursor.isNull(_cursorIndexOfOriginalTitle)) {
              _tmpOriginalTitle = null;
            } else {
              _tmpOriginalTitle = _cursor.getString(_cursorIndexOfOriginalTitle);
            }
            final String _tmpImagePackUri;
            if (_cursor.isNull(_cursorIndexOfImagePackUri)) {
              _tmpImagePackUri = null;
            } else {
              _tmpImagePackUri = _cursor.getString(_cursorIndexOfImagePackUri);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final String _tmpProviderServiceName;
            if (_cursor.isNull(_cursorIndexOfProviderServiceName)) {
              _tmpProviderServiceName = null;
            } else {
              _tmpProviderServiceName = _cursor.getString(_cursorIndexOfProviderServiceName);
            }
            final String _tmpProviderLogoPackLink;
            if (_cursor.isNull(_cursorIndexOfProviderLogoPackLink)) {
              _tmpProviderLogoPackLink = null;
            } else {
              _tmpProviderLogoPackLink = _cursor.getString(_cursorIndexOfProviderLogoPackLink);
            }
            // Boxed Integer fields such as channelId, availableEpisodes and ageLimit follow the
            // same pattern, so NULL in the column becomes null in the entity.
            final Integer _tmpChannelId;
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
            }
            final String _tmpProviderLogo;
            if (_cursor.isNull(_cursorIndexOfProviderLogo)) {
              _tmpProviderLogo = null;
            } else {
              _tmpProviderLogo = _cursor.getString(_cursorIndexOfProviderLogo);
            }
            final String _tmpProviderLogoSvg;
            if (_cursor.isNull(_cursorIndexOfProviderLogoSvg)) {
              _tmpProviderLogoSvg = null;
            } else {
              _tmpProviderLogoSvg = _cursor.getString(_cursorIndexOfProviderLogoSvg);
            }
            final String _tmpProviderLogoSvgSquare;
            if (_cursor.isNull(_cursorIndexOfProviderLogoSvgSquare)) {
              _tmpProviderLogoSvgSquare = null;
            } else {
              _tmpProviderLogoSvgSquare = _cursor.getString(_cursorIndexOfProviderLogoSvgSquare);
            }
            final String _tmpSeriesId;
            if (_cursor.isNull(_cursorIndexOfSeriesId)) {
              _tmpSeriesId = null;
            } else {
              _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
            }
            final String _tmpSeriesLink;
            if (_cursor.isNull(_cursorIndexOfSeriesLink)) {
              _tmpSeriesLink = null;
            } else {
              _tmpSeriesLink = _cursor.getString(_cursorIndexOfSeriesLink);
            }
            final String _tmpSeriesName;
            if (_cursor.isNull(_cursorIndexOfSeriesName)) {
              _tmpSeriesName = null;
            } else {
              _tmpSeriesName = _cursor.getString(_cursorIndexOfSeriesName);
            }
            final String _tmpSeriesDescription;
            if (_cursor.isNull(_cursorIndexOfSeriesDescription)) {
              _tmpSeriesDescription = null;
            } else {
              _tmpSeriesDescription = _cursor.getString(_cursorIndexOfSeriesDescription);
            }
            final Integer _tmpAvailableEpisodes;
            if (_cursor.isNull(_cursorIndexOfAvailableEpisodes)) {
              _tmpAvailableEpisodes = null;
            } else {
              _tmpAvailableEpisodes = _cursor.getInt(_cursorIndexOfAvailableEpisodes);
            }
            final Integer _tmpAvailableSeasons;
            if (_cursor.isNull(_cursorIndexOfAvailableSeasons)) {
              _tmpAvailableSeasons = null;
            } else {
              _tmpAvailableSeasons = _cursor.getInt(_cursorIndexOfAvailableSeasons);
            }
            final Date _tmpBroadcastedTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfBroadcastedTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfBroadcastedTime);
            }
            // For a NULL column, fromTimestamp receives null rather than a number. What it returns
            // in that case decides whether the entity gets a null Date.
            _tmpBroadcastedTime = DatabaseConverters.fromTimestamp(_tmp);
            final boolean _tmpSubscription;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSubscription);
            // Any non-zero integer decodes as true. For example 1 and 5 both give true, and only 0
            // gives false.
            _tmpSubscription = _tmp_1 != 0;
            final String _tmpDetailsLink;
            if (_cursor.isNull(_cursorIndexOfDetailsLink)) {
              _tmpDetailsLink = null;
            } else {
              _tmpDetailsLink = _cursor.getString(_cursorIndexOfDetailsLink);
            }
            final TitleType _tmpTitleType;
            final String _tmp_2;
            // titleType has no isNull branch. The value from getString goes straight to
            // toTitleType, which alone decides the TitleType for this row.
            _tmp_2 = _cursor.getString(_cursorIndexOfTitleType);
            _tmpTitleType = DatabaseConverters.toTitleType(_tmp_2);
            final Integer _tmpProductionYear;
            if (_cursor.isNull(_cursorIndexOfProductionYear)) {
              _tmpProductionYear = null;
            } else {
              _tmpProductionYear = _cursor.getInt(_cursorIndexOfProductionYear);
            }
            final Double _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            }
            final String _tmpWishLink;
            if (_cursor.isNull(_cursorIndexOfWishLink)) {
              _tmpWishLink = null;
            } else {
              _tmpWishLink = _cursor.getString(_cursorIndexOfWishLink);
            }
            final String _tmpExcludeFromContinueWatchingLink;
            if (_cursor.isNull(_cursorIndexOfExcludeFromContinueWatchingLink)) {
              _tmpExcludeFromContinueWatchingLink = null;
            } else {
              _tmpExcludeFromContinueWatchingLink = _cursor.getString(_cursorIndexOfExcludeFromContinueWatchingLink);
            }
            final boolean _tmpIsInMyList;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsInMyList);
            _tmpIsInMyList = _tmp_3 != 0;
            final String _tmpGenre;
            if (_cursor.isNull(_cursorIndexOfGenre)) {
              _tmpGenre = null;
            } else {
              _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            }
            final Integer _tmpAgeLimit;
            if (_cursor.isNull(_cursorIndexOfAgeLimit)) {
              _tmpAgeLimit = null;
            } else {
              _tmpAgeLimit = _cursor.getInt(_cursorIndexOfAgeLimit);
            }
            final Float _tmpProgressPercent;
            if (_cursor.isNull(_cursorIndexOfProgressPercent)) {
              _tmpProgressPercent = null;
            } else {
              // The value is read back as a Float, matching the Float that was widened to double
              // when the row was bound.
              _tmpProgressPercent = _cursor.getFloat(_cursorIndexOfProgressPercent);
            }
            final Double _tmpImdbRating;
            if (_cursor.isNull(_cursorIndexOfImdbRating)) {
              _tmpImdbRating = null;
            } else {
              _tmpImdbRating = _cursor.getDouble(_cursorIndexOfImdbRating);
            }
            final Date _tmpRented;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRented)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfRented);
            }
            _tmpRented = DatabaseConverters.fromTimestamp(_tmp_4);
            final Date _tmpRentedTo;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfRentedTo)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfRentedTo);
            }
            _tmpRentedTo = DatabaseConverters.fromTimestamp(_tmp_5);
            final Boolean _tmpRentedActive;
            final Integer _tmp_6;
            // The first step keeps NULL apart from 0. The second step maps 0 to false, any other
            // value to true, and null to null.
            if (_cursor.isNull(_cursorIndexOfRentedActive)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfRentedActive);
            }
            if (_tmp_6 == null) {
              _tmpRentedActive = null;
            } else {
              _tmpRentedActive = _tmp_6 != 0;
            }
            // The arguments are positional and must follow CachedTitle's constructor order, which
            // here matches the INSERT column list. A field added in the middle of that list shifts
            // every later argument.
            _item = new CachedTitle(_tmpOrderIndex,_tmpSwimlaneId,_tmpId,_tmpName,_tmpOriginalTitle,_tmpImagePackUri,_tmpDescription,_tmpDuration,_tmpProviderServiceName,_tmpProviderLogoPackLink,_tmpChannelId,_tmpProviderLogo,_tmpProviderLogoSvg,_tmpProviderLogoSvgSquare,_tmpSeriesId,_tmpSeriesLink,_tmpSeriesName,_tmpSeriesDescription,_tmpAvailableEpisodes,_tmpAvailableSeasons,_tmpBroadcastedTime,_tmpSubscription,_tmpDetailsLink,_tmpTitleType,_tmpProductionYear,_tmpPrice,_tmpWishLink,_tmpExcludeFromContinueWatchingLink,_tmpIsInMyList,_tmpGenre,_tmpAgeLimit,_tmpProgressPercent,_tmpImdbRating,_tmpRented,_tmpRentedTo,_tmpRentedActive);
            _result.add(_item);
          }
          // The list holds every matched row for the swimlane in orderIndex order.
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws, so no cursor is left holding
          // database resources.
          _cursor.close();
          // The query is used once, so it goes back to the pool right away. getFlow instead keeps
          // its query alive across repeated runs.
          _statement.release();
        }
      }
    }, arg1);
  }

  // Returns a cold Flow: every collector runs the query when it starts, and again after each
  // committed change to cachedTitle. swimlaneId is bound once here, so every emission reads the
  // same swimlane.
  @Override
  public Flow<List<CachedTitle>> getFlow(final String swimlaneId) {
    final String _sql = "SELECT * FROM cachedTitle WHERE swimlaneId = ? ORDER BY orderIndex";
    // This single bound query is shared by all runs and all collectors of the returned Flow, so it
    // must not be released after a single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (swimlaneId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, swimlaneId);
    }
    // Only cachedTitle is watched. A change that touches only cachedSwimlane does not trigger a
    // new emission, and the read runs without a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"cachedTitle"}, new Callable<List<CachedTitle>>() {
      @Override
      public List<CachedTitle> call() throws Exception {
        // The mapping below repeats get row for row and column for column. A change to the columns
        // or converters must be made in both places, or the two reads return different entities.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
          final int _cursorIndexOfSwimlaneId = CursorUtil.getColumnIndexOrThrow(_cursor, "swimlaneId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOriginalTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "originalTitle");
          final int _cursorIndexOfImagePackUri = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePackUri");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfProviderServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "providerServiceName");
          final int _cursorIndexOfProviderLogoPackLink = CursorUtil.getColumnIndexOrThrow(_cursor, "providerLogoPackLink");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfProviderLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "providerLogo");
          final int _cursorIndexOfProviderLogoSvg = CursorUtil.getColumnIndexOrThrow(_cursor, "providerLogoSvg");
          final int _cursorIndexOfProviderLogoSvgSquare = CursorUtil.getColumnIndexOrThrow(_cursor, "providerLogoSvgSquare");
          final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
          final int _cursorIndexOfSeriesLink = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesLink");
          final int _cursorIndexOfSeriesName = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesName");
          final int _cursorIndexOfSeriesDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesDescription");
          final int _cursorIndexOfAvailableEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "availableEpisodes");
          final int _cursorIndexOfAvailableSeasons = CursorUtil.getColumnIndexOrThrow(_cursor, "availableSeasons");
          final int _cursorIndexOfBroadcastedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastedTime");
          final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
          final int _cursorIndexOfDetailsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsLink");
          final int _cursorIndexOfTitleType = CursorUtil.getColumnIndexOrThrow(_cursor, "titleType");
          final int _cursorIndexOfProductionYear = CursorUtil.getColumnIndexOrThrow(_cursor, "productionYear");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfWishLink = CursorUtil.getColumnIndexOrThrow(_cursor, "wishLink");
          final int _cursorIndexOfExcludeFromContinueWatchingLink = CursorUtil.getColumnIndexOrThrow(_cursor, "excludeFromContinueWatchingLink");
          final int _cursorIndexOfIsInMyList = CursorUtil.getColumnIndexOrThrow(_cursor, "isInMyList");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfAgeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "ageLimit");
          final int _cursorIndexOfProgressPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "progressPercent");
          final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "imdbRating");
          final int _cursorIndexOfRented = CursorUtil.getColumnIndexOrThrow(_cursor, "rented");
          final int _cursorIndexOfRentedTo = CursorUtil.getColumnIndexOrThrow(_cursor, "rentedTo");
          final int _cursorIndexOfRentedActive = CursorUtil.getColumnIndexOrThrow(_cursor, "rentedActive");
          // Each emission builds a new list, so a collector never sees a list that a later run
          // changes.
          final List<CachedTitle> _result = new ArrayList<CachedTitle>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedTitle _item;
            final int _tmpOrderIndex;
            _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
            final String _tmpSwimlaneId;
            if (_cursor.isNull(_cursorIndexOfSwimlaneId)) {
              _tmpSwimlaneId = null;
            } else {
              _tmpSwimlaneId = _cursor.getString(_cursorIndexOfSwimlaneId);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpOriginalTitle;
            if (_cursor.isNull(_cursorIndexOfOriginalTitle)) {
              _tmpOriginalTitle = null;
            } else {
              _tmpOriginalTitle = _cursor.getString(_cursorIndexOfOriginalTitle);
            }
            final String _tmpImagePackUri;
            if (_cursor.isNull(_cursorIndexOfImagePackUri)) {
              _tmpImagePackUri = null;
            } else {
              _tmpImagePackUri = _cursor.getString(_cursorIndexOfImagePackUri);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final String _tmpProviderServiceName;
            if (_cursor.isNull(_cursorIndexOfProviderServiceName)) {
              _tmpProviderServiceName = null;
            } else {
              _tmpProviderServiceName = _cursor.getString(_cursorIndexOfProviderServiceName);
            }
            final String _tmpProviderLogoPackLink;
            if (_cursor.isNull(_cursorIndexOfProviderLogoPackLink)) {
              _tmpProviderLogoPackLink = null;
            } else {
              _tmpProviderLogoPackLink = _cursor.getString(_cursorIndexOfProviderLogoPackLink);
            }
            final Integer _tmpChannelId;
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
            }
            final String _tmpProviderLogo;
            if (_cursor.isNull(_cursorIndexOfProviderLogo)) {
              _tmpProviderLogo = null;
            } else {
              _tmpProviderLogo = _cursor.getString(_cursorIndexOfProviderLogo);
            }
            final String _tmpProviderLogoSvg;
            if (_cursor.isNull(_cursorIndexOfProviderLogoSvg)) {
              _tmpProviderLogoSvg = null;
            } else {
              _tmpProviderLogoSvg = _cursor.getString(_cursorIndexOfProviderLogoSvg);
            }
            final String _tmpProviderLogoSvgSquare;
            if (_cursor.isNull(_cursorIndexOfProviderLogoSvgSquare)) {
              _tmpProviderLogoSvgSquare = null;
            } else {
              _tmpProviderLogoSvgSquare = _cursor.getString(_cursorIndexOfProviderLogoSvgSquare);
            }
            final String _tmpSeriesId;
            if (_cursor.isNull(_cursorIndexOfSeriesId)) {
              _tmpSeriesId = null;
            } else {
              _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
            }
            final String _tmpSeriesLink;
            if (_cursor.isNull(_cursorIndexOfSeriesLink)) {
              _tmpSeriesLink = null;
            } else {
              _tmpSeriesLink = _cursor.getString(_cursorIndexOfSeriesLink);
            }
            final String _tmpSeriesName;
            if (_cursor.isNull(_cursorIndexOfSeriesName)) {
              _tmpSeriesName = null;
            } else {
              _tmpSeriesName = _cursor.getString(_cursorIndexOfSeriesName);
            }
            final String _tmpSeriesDescription;
            if (_cursor.isNull(_cursorIndexOfSeriesDescription)) {
              _tmpSeriesDescription = null;
            } else {
              _tmpSeriesDescription = _cursor.getString(_cursorIndexOfSeriesDescription);
            }
            final Integer _tmpAvailableEpisodes;
            if (_cursor.isNull(_cursorIndexOfAvailableEpisodes)) {
              _tmpAvailableEpisodes = null;
            } else {
              _tmpAvailableEpisodes = _cursor.getInt(_cursorIndexOfAvailableEpisodes);
            }
            final Integer _tmpAvailableSeasons;
            if (_cursor.isNull(_cursorIndexOfAvailableSeasons)) {
              _tmpAvailableSeasons = null;
            } else {
              _tmpAvailableSeasons = _cursor.getInt(_cursorIndexOfAvailableSeasons);
            }
            final Date _tmpBroadcastedTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfBroadcastedTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfBroadcastedTime);
            }
            _tmpBroadcastedTime = DatabaseConverters.fromTimestamp(_tmp);
            final boolean _tmpSubscription;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSubscription);
            _tmpSubscription = _tmp_1 != 0;
            final String _tmpDetailsLink;
            if (_cursor.isNull(_cursorIndexOfDetailsLink)) {
              _tmpDetailsLink = null;
            } else {
              _tmpDetailsLink = _cursor.getString(_cursorIndexOfDetailsLink);
            }
            final TitleType _tmpTitleType;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfTitleType);
            _tmpTitleType = DatabaseConverters.toTitleType(_tmp_2);
            final Integer _tmpProductionYear;
            if (_cursor.isNull(_cursorIndexOfProductionYear)) {
              _tmpProductionYear = null;
            } else {
              _tmpProductionYear = _cursor.getInt(_cursorIndexOfProductionYear);
            }
            final Double _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            }
            final String _tmpWishLink;
            if (_cursor.isNull(_cursorIndexOfWishLink)) {
              _tmpWishLink = null;
            } else {
              _tmpWishLink = _cursor.getString(_cursorIndexOfWishLink);
            }
            final String _tmpExcludeFromContinueWatchingLink;
            if (_cursor.isNull(_cursorIndexOfExcludeFromContinueWatchingLink)) {
              _tmpExcludeFromContinueWatchingLink = null;
            } else {
              _tmpExcludeFromContinueWatchingLink = _cursor.getString(_cursorIndexOfExcludeFromContinueWatchingLink);
            }
            final boolean _tmpIsInMyList;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsInMyList);
            _tmpIsInMyList = _tmp_3 != 0;
            final String _tmpGenre;
            if (_cursor.isNull(_cursorIndexOfGenre)) {
              _tmpGenre = null;
            } else {
              _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            }
            final Integer _tmpAgeLimit;
            if (_cursor.isNull(_cursorIndexOfAgeLimit)) {
              _tmpAgeLimit = null;
            } else {
              _tmpAgeLimit = _cursor.getInt(_cursorIndexOfAgeLimit);
            }
            final Float _tmpProgressPercent;
            if (_cursor.isNull(_cursorIndexOfProgressPercent)) {
              _tmpProgressPercent = null;
            } else {
              _tmpProgressPercent = _cursor.getFloat(_cursorIndexOfProgressPercent);
            }
            final Double _tmpImdbRating;
            if (_cursor.isNull(_cursorIndexOfImdbRating)) {
              _tmpImdbRating = null;
            } else {
              _tmpImdbRating = _cursor.getDouble(_cursorIndexOfImdbRating);
            }
            final Date _tmpRented;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRented)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfRented);
            }
            _tmpRented = DatabaseConverters.fromTimestamp(_tmp_4);
            final Date _tmpRentedTo;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfRentedTo)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfRentedTo);
            }
            _tmpRentedTo = DatabaseConverters.fromTimestamp(_tmp_5);
            final Boolean _tmpRentedActive;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfRentedActive)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfRentedActive);
            }
            if (_tmp_6 == null) {
              _tmpRentedActive = null;
            } else {
              _tmpRentedActive = _tmp_6 != 0;
            }
            // The constructor call uses the same positional order as in get. The two readers must
            // agree with each other and with the binder.
            _item = new CachedTitle(_tmpOrderIndex,_tmpSwimlaneId,_tmpId,_tmpName,_tmpOriginalTitle,_tmpImagePackUri,_tmpDescription,_tmpDuration,_tmpProviderServiceName,_tmpProviderLogoPackLink,_tmpChannelId,_tmpProviderLogo,_tmpProviderLogoSvg,_tmpProviderLogoSvgSquare,_tmpSeriesId,_tmpSeriesLink,_tmpSeriesName,_tmpSeriesDescription,_tmpAvailableEpisodes,_tmpAvailableSeasons,_tmpBroadcastedTime,_tmpSubscription,_tmpDetailsLink,_tmpTitleType,_tmpProductionYear,_tmpPrice,_tmpWishLink,_tmpExcludeFromContinueWatchingLink,_tmpIsInMyList,_tmpGenre,_tmpAgeLimit,_tmpProgressPercent,_tmpImdbRating,_tmpRented,_tmpRentedTo,_tmpRentedActive);
            _result.add(_item);
          }
          // Each run emits the full list for the swimlane, even if only one row changed.
          return _result;
        } finally {
          // Only the cursor is closed after each run. The bound query stays open so the next run
          // after an invalidation can use it again.
          _cursor.close();
        }
      }

      // The query is reused on every emission, so it is only released once the callable is collected
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
