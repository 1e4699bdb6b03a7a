package no.midedex.utils.preference_storage

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope

/**
 * The create signature matches the repositories' dataStoreInitializer parameter, so
 * DataStoreFactory::create can be passed as the default or swapped for another function of the
 * same shape.
 */
object DataStoreFactory {
    fun create(
        context: Context,
        name: String,
        corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,
        migrations: List<DataMigration<Preferences>> = emptyList(),
        scope: CoroutineScope,
    ): DataStore<Preferences> {
        return PreferenceDataStoreFactory.create(corruptionHandler, migrations, scope) { context.preferencesDataStoreFile(name) }
    }
}
