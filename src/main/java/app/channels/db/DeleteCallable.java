/*
 * Deletes the rows matching one string id through one of two shared delete statements on the
 * owning CachedCardDao_Impl, chosen by kind, inside a database transaction. Each call acquires the
 * statement, binds the id, runs it and hands the statement back, then returns Unit.INSTANCE.
 */
package app.channels.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import no.midedex.database.Database_Impl;

import kotlin.Unit;

public final class DeleteCallable implements Callable {
  public final int kind;
  public final CachedCardDao_Impl owner;
  public final String id;

  public DeleteCallable(CachedCardDao_Impl cachedCardDao, String str, int i) {
    kind = i;
    owner = cachedCardDao;
    id = str;
  }

  @Override
    public final Object call() {
      // Kind 0 uses firstDeleteStatement; every other value, not only 1, falls through to
      // secondDeleteStatement.
      switch (kind) {
          case 0 -> {
              SharedSQLiteStatement sharedSQLiteStatement = owner.firstDeleteStatement;
              RoomDatabase database = (Database_Impl) owner.database;
              SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
              // The id goes to parameter 1, because SQLite parameter indices start at 1.
              statement.bindString(1, id);
              try {
                  database.beginTransaction();
                  try {
                      statement.executeUpdateDelete();
                      // The delete commits only because success is marked before endTransaction;
                      // if executeUpdateDelete throws, this line is skipped and endTransaction
                      // rolls back.
                      database.setTransactionSuccessful();
                  } finally {
                      database.endTransaction();
                  }
              } finally {
                  // Releasing in the outer finally returns the shared statement even when the
                  // transaction fails, so later acquires can reuse it.
                  sharedSQLiteStatement.release(statement);
              }
              return Unit.INSTANCE;
          }
          default -> {
              SharedSQLiteStatement sharedSQLiteStatement = owner.secondDeleteStatement;
              RoomDatabase database = (Database_Impl) owner.database;
              SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
              statement.bindString(1, id);
              try {
                  database.beginTransaction();
                  try {
                      statement.executeUpdateDelete();
                      database.setTransactionSuccessful();
                  } finally {
                      database.endTransaction();
                  }
              } finally {
                  sharedSQLiteStatement.release(statement);
              }
              return Unit.INSTANCE;
          }
      }
  }
}
