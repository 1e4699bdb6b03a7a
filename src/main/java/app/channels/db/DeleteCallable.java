package app.channels.db;

import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import java.util.concurrent.Callable;

import persistence.DatabaseWrapper;
import persistence.StatementPool;

import no.midedex.database.Database_Impl;

import storage.PooledStatement;

import kotlin.Unit;

/**
 * Kind 0 uses firstDeleteStatement and any other kind uses secondDeleteStatement. Both bind id to
 * parameter 1 and return Unit.
 */
public final class DeleteCallable implements Callable {
  public final int kind;
  public final CachedCardDao owner;
  public final String id;

  public DeleteCallable(CachedCardDao cachedCardDao, String str, int i) {
    kind = i;
    owner = cachedCardDao;
    id = str;
  }

  @Override
    public final Object call() {
      switch (kind) {
          case 0 -> {
              StatementPool sharedSQLiteStatement = (PooledStatement) owner.firstDeleteStatement;
              DatabaseWrapper database = (Database_Impl) owner.database;
              // The statement goes back to the pool in the outer finally, even when the
              // transaction fails.
              FrameworkSQLiteStatement statement = sharedSQLiteStatement.acquire();
              statement.bindString(1, id);
              try {
                  database.beginTransaction();
                  try {
                      statement.b();
                      // Without this mark, endTransaction rolls back, so an exception during
                      // execution deletes nothing.
                      database.setTransactionSuccessful();
                  } finally {
                      database.endTransaction();
                  }
              } finally {
                  sharedSQLiteStatement.release(statement);
              }
              return Unit.INSTANCE;
          }
          default -> {
              StatementPool sharedSQLiteStatement = (PooledStatement) owner.secondDeleteStatement;
              DatabaseWrapper database = (Database_Impl) owner.database;
              FrameworkSQLiteStatement statement = sharedSQLiteStatement.acquire();
              statement.bindString(1, id);
              try {
                  database.beginTransaction();
                  try {
                      statement.b();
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
