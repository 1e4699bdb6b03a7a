/*
 * Runs a prepared Room query on the owning CachedCardDao_Impl's database and maps each row to a
 * CachedCard, decoding the card column's JSON with CardMapper. Kind chooses the shape of the
 * result and how long the query lives. Kind 2 returns only the first row or null; every other kind
 * returns a list of all rows. Every kind closes its cursor, and all kinds but 0 also release the
 * query after the call, while kind 0 keeps it and releases it in finalize.
 */
package app.channels.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

import no.midedex.api.models.card.Card;
import no.midedex.database.Database_Impl;

import app.cache.entries.CachedCard;
import androidx.room.util.CursorUtil;
import app.database.migration.CardMapper;
import androidx.room.util.DBUtil;

public final class QueryCallable implements Callable {
  public final int kind;
  public final RoomSQLiteQuery query;
  public final CachedCardDao_Impl owner;

  public QueryCallable(CachedCardDao_Impl cachedCardDao, RoomSQLiteQuery roomSQLiteQuery, int i) {
    kind = i;
    owner = cachedCardDao;
    query = roomSQLiteQuery;
  }

  @Override
  public final Object call() {
    // Only 0, 1 and 2 have their own branches; any other kind, negative values included, takes the
    // default list branch.
    switch (kind) {
      case 0:
        Cursor query2 = DBUtil.query((Database_Impl) owner.database, query, false, null);
        try {
          // Column indices are looked up by name once per call, so a missing column throws before
          // any row is read.
          int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query2, "orderIndex");
          int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query2, "swimlaneId");
          int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query2, "id");
          int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query2, "isInMyList");
          int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query2, "card");
          // The list is presized from getCount; a query with no rows returns an empty list, not
          // null.
          ArrayList arrayList = new ArrayList(query2.getCount());
          while (query2.moveToNext()) {
            // A NULL card column reaches CardMapper as null; if decoding yields null for any row,
            // the whole call throws IllegalStateException and no partial list is returned.
            Card card = CardMapper.cardFromJson(query2.isNull(columnIndexOrThrow5) ? null : query2.getString(columnIndexOrThrow5));
            if (card == null) {
              throw new IllegalStateException("Expected NON-NULL 'no.midedex.api.models.card.Card', but it was NULL.");
            }
            // isInMyList is stored as an integer: 0 maps to false and any non-zero value to true.
            arrayList.add(new CachedCard(query2.getInt(columnIndexOrThrow), query2.getString(columnIndexOrThrow2), query2.getString(columnIndexOrThrow3), query2.getInt(columnIndexOrThrow4) != 0, card));
          }
          return arrayList;
        } finally {
          // Kind 0 only closes the cursor here; the query stays acquired so the callable can run
          // again, and finalize releases it.
          query2.close();
        }
      case 1:
        Cursor query3 = DBUtil.query((Database_Impl) owner.database, query, false, null);
        try {
          int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query3, "orderIndex");
          int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query3, "swimlaneId");
          int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query3, "id");
          int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query3, "isInMyList");
          int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query3, "card");
          ArrayList arrayList2 = new ArrayList(query3.getCount());
          while (query3.moveToNext()) {
            Card card = CardMapper.cardFromJson(query3.isNull(columnIndexOrThrow10) ? null : query3.getString(columnIndexOrThrow10));
            if (card == null) {
              throw new IllegalStateException("Expected NON-NULL 'no.midedex.api.models.card.Card', but it was NULL.");
            }
            arrayList2.add(new CachedCard(query3.getInt(columnIndexOrThrow6), query3.getString(columnIndexOrThrow7), query3.getString(columnIndexOrThrow8), query3.getInt(columnIndexOrThrow9) != 0, card));
          }
          return arrayList2;
        } finally {
          query3.close();
          // The cursor is closed before the query is released, and the released query must not be
          // used by this callable again.
          query.release();
        }
      case 2:
        Cursor query4 = DBUtil.query((Database_Impl) owner.database, query, false, null);
        try {
          int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query4, "orderIndex");
          int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query4, "swimlaneId");
          int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query4, "id");
          int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query4, "isInMyList");
          int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query4, "card");
          CachedCard cachedCard = null;
          // moveToFirst reads at most one row: with zero rows cachedCard stays null and null is
          // returned, and any extra rows are ignored.
          if (query4.moveToFirst()) {
            Card card = CardMapper.cardFromJson(query4.isNull(columnIndexOrThrow15) ? null : query4.getString(columnIndexOrThrow15));
            if (card == null) {
              throw new IllegalStateException("Expected NON-NULL 'no.midedex.api.models.card.Card', but it was NULL.");
            }
            cachedCard = new CachedCard(query4.getInt(columnIndexOrThrow11), query4.getString(columnIndexOrThrow12), query4.getString(columnIndexOrThrow13), query4.getInt(columnIndexOrThrow14) != 0, card);
          }
          return cachedCard;
        } finally {
          query4.close();
          query.release();
        }
      default:
        // Same mapping and cleanup as kind 1: a full list, then cursor close and query release.
        Cursor query5 = DBUtil.query((Database_Impl) owner.database, query, false, null);
        try {
          int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query5, "orderIndex");
          int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query5, "swimlaneId");
          int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query5, "id");
          int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query5, "isInMyList");
          int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query5, "card");
          ArrayList arrayList3 = new ArrayList(query5.getCount());
          while (query5.moveToNext()) {
            Card card = CardMapper.cardFromJson(query5.isNull(columnIndexOrThrow20) ? null : query5.getString(columnIndexOrThrow20));
            if (card == null) {
              throw new IllegalStateException("Expected NON-NULL 'no.midedex.api.models.card.Card', but it was NULL.");
            }
            arrayList3.add(new CachedCard(query5.getInt(columnIndexOrThrow16), query5.getString(columnIndexOrThrow17), query5.getString(columnIndexOrThrow18), query5.getInt(columnIndexOrThrow19) != 0, card));
          }
          return arrayList3;
        } finally {
          query5.close();
          query.release();
        }
    }
  }

  @Override
  public void finalize() throws Throwable {
    // Only kind 0 releases the query here, matching the call branch that leaves it unreleased;
    // other kinds already released it in call and just defer to Object.finalize.
    switch (kind) {
      case 0:
        query.release();
        return;
      default:
        super.finalize();
        return;
    }
  }
}
