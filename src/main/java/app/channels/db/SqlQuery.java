package app.channels.db;

import persistence.DatabaseWrapper;
import persistence.StatementPool;

/**
 * Each kind maps to one fixed SQL text, and any kind above 3 gives the epgGridProgram cleanup.
 */
public final class SqlQuery extends StatementPool {
  public final int kind;

  public SqlQuery(DatabaseWrapper database, int i) {
    kind = i;
    // kind is set before super, so createQuery still sees it if the base constructor calls it;
    // otherwise it would read 0.
    super(database);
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
