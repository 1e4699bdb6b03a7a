package app.channels.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Each kind maps to one fixed SQL text, and any kind above 3 gives the epgGridProgram cleanup.
 */
public final class SqlQuery extends SharedSQLiteStatement {
  public final int kind;

  public SqlQuery(RoomDatabase database, int i) {
    // The base constructor does not call createQuery (the statement is compiled on first
    // acquire), so kind is set in time.
    super(database);
    kind = i;
  }

  @Override
  public final String createQuery() {
    switch (kind) {
      case 0:
        return "INSERT INTO dbLog (time,level,tag,description) VALUES(?, ?, ?, ?)";
      case 1:
        return "DELETE FROM dbLog where time < ?";
      case 2:
        return "DELETE FROM epgChannel";
      case 3:
        // Bindings 1 and 2 pick an existing row's id, so a match is replaced under that id.
        // Bindings 3 to 6 fill the remaining columns.
        return "INSERT OR REPLACE INTO epgGridProgram values((select id from epgGridProgram WHERE channelId = ? AND transmissionDate= ?), ?, ?, ?, ?)";
      default:
        // Rows with a NULL timeUpdated are deleted whatever cutoff is bound.
        return "DELETE FROM epgGridProgram WHERE timeUpdated IS NULL OR timeUpdated < ?";
    }
  }
}
