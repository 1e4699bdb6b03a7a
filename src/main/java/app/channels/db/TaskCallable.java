package app.channels.db;

import android.database.Cursor;

import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import com.google.android.gms.measurement.internal.k0_2;
import com.google.android.gms.measurement.internal.m1_2;
import com.google.android.gms.measurement.internal.o1_2;
import com.google.android.gms.measurement.internal.r0_2;
import com.google.android.gms.measurement.internal.s0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import persistence.DatabaseWrapper;
import persistence.SqlStatement;
import persistence.StatementPool;

import no.midedex.database.Database_Impl;

import app.cache.entries.CachedSwimlane;
import app.cache.entries.EpgChannel;
import kotlin.Unit;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import internal.Checks;

import storage.InsertAdapter;
import storage.PooledStatement;

/**
 * The types of owner and payload depend on kind: 0 takes CachedCardDao with List, 1
 * ConnectionWaiter with CachedSwimlane, 2 ConnectionWaiter with a String id, 3 ViewBinderHolder
 * with List, 4 ViewBinderHolder with SqlStatement, 5 k0_2 with o1_2, 6 k0_2 with String, and
 * default m1_2 with o1_2. Any other pairing throws ClassCastException.
 */
public final class TaskCallable implements Callable {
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
        CachedCardDao cachedCardDao = (CachedCardDao) owner;
        DatabaseWrapper database = (Database_Impl) cachedCardDao.database;
        // The whole list is inserted in one transaction, so either every row commits or none does.
        database.beginTransaction();
        try {
          ((InsertAdapter) cachedCardDao.insertAdapter).insertAll((List) payload);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      case 1:
        ConnectionWaiter connectionWaiter = (ConnectionWaiter) owner;
        DatabaseWrapper database1 = (Database_Impl) connectionWaiter.database;
        database1.beginTransaction();
        try {
          ((InsertAdapter) connectionWaiter.insertAdapter).insert((CachedSwimlane) payload);
          database1.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database1.endTransaction();
        }
      case 2:
        ConnectionWaiter connectionWaiter2 = (ConnectionWaiter) owner;
        StatementPool sharedSQLiteStatement = (PooledStatement) connectionWaiter2.deleteStatement;
        DatabaseWrapper database2 = (Database_Impl) connectionWaiter2.database;
        // The pooled statement is released in the outer finally, even if the transaction throws.
        FrameworkSQLiteStatement statement = sharedSQLiteStatement.acquire();
        statement.bindString(1, (String) payload);
        try {
          database2.beginTransaction();
          try {
            statement.b();
            database2.setTransactionSuccessful();
          } finally {
            database2.endTransaction();
          }
        } finally {
          sharedSQLiteStatement.release(statement);
        }
        return Unit.INSTANCE;
      case 3:
        ViewBinderHolder viewBinderHolder = (ViewBinderHolder) owner;
        DatabaseWrapper database3 = (Database_Impl) viewBinderHolder.primary;
        database3.beginTransaction();
        try {
          ((InsertAdapter) viewBinderHolder.secondary).insertAll((List) payload);
          database3.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database3.endTransaction();
        }
      case 4:
        // Maps each row to an EpgChannel. Only logoPack, colorCode, elementId and elementName are
        // checked for NULL.
        Cursor query = DBUtil.query((Database_Impl) ((ViewBinderHolder) owner).primary, (SqlStatement) payload, false, null);
        try {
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
          // An empty result gives an empty list.
          ArrayList arrayList = new ArrayList(query.getCount());
          while (query.moveToNext()) {
            String string = query.getString(columnIndexOrThrow);
            long j = query.getLong(columnIndexOrThrow2);
            int i = query.getInt(columnIndexOrThrow3);
            int i2 = query.getInt(columnIndexOrThrow4);
            String string2 = query.getString(columnIndexOrThrow5);
            String string3 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
            String string4 = query.getString(columnIndexOrThrow7);
            boolean z = query.getInt(columnIndexOrThrow8) != 0;
            String string5 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
            boolean z2 = query.getInt(columnIndexOrThrow10) != 0;
            boolean z3 = query.getInt(columnIndexOrThrow11) != 0;
            String string6 = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
            String string7 = query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13);
            String string8 = query.getString(columnIndexOrThrow14);
            arrayList.add(new EpgChannel(string, j, i, i2, string2, string3, string4, z, string5, z2, z3, string6, string7, string8));
          }
          return arrayList;
        } finally {
          query.close();
          ((SqlStatement) payload).release();
        }
      case 5:
        k0_2 measurementService = (k0_2) owner;
        measurementService.d.e0();
        return new com.google.android.gms.measurement.internal.f_2(measurementService.d.c(((o1_2) payload).a));
      case 6:
        k0_2 measurementService2 = (k0_2) owner;
        measurementService2.d.e0();
        com.google.android.gms.measurement.internal.h store = measurementService2.d.c;
        m1_2.u(store);
        return store.Q2((String) payload);
      default:
        o1_2 appInfo = (o1_2) payload;
        String appId = appInfo.a;
        // appId is checked with requireNotEmpty before any lookup.
        Checks.requireNotEmpty(appId);
        m1_2 measurementManager = (m1_2) owner;
        s0_2 consent = measurementManager.J(appId);
        r0_2 consentType = r0_2.ANALYTICS_STORAGE;
        String instanceId;
        // An instance id is returned only when ANALYTICS_STORAGE passes both the stored consent
        // for appId and the consent built from appInfo.V. Otherwise a message is logged and null
        // is returned.
        if (consent.i(consentType) && s0_2.c(100, appInfo.V).i(consentType)) {
          instanceId = measurementManager.f(appInfo).g();
        } else {
          measurementManager.s().N.d("Analytics storage consent denied. Returning null app instance id");
          instanceId = null;
        }
        return instanceId;
    }
  }
}
