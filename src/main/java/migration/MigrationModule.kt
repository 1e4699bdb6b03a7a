package migration

import no.midedex.database.dbModule
import org.koin.core.module.Module

/**
 * The local cache database, opened with its migrations (1→2→3→4) so an older database is
 * upgraded in steps. Its definition stands in [dbModule].
 */
val migrationModule: Module = dbModule
