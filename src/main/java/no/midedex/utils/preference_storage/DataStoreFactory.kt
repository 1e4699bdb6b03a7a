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
    /**
     * One DataStore per file for the process: DataStore refuses a second active instance on a file,
     * and two stores here share files ("prefs": PreferenceStorageDatabase and SettingsRepository;
     * "apphopping_storage": AppHopRecorder and EvteTixPreferenceStorage). The first creator's
     * migrations and scope apply. Keyed by the file's path.
     */
    private val stores = HashMap<String, DataStore<Preferences>>()

    fun create(
        context: Context,
        name: String,
        corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,
        migrations: List<DataMigration<Preferences>> = emptyList(),
        scope: CoroutineScope,
    ): DataStore<Preferences> {
        val file = context.preferencesDataStoreFile(name)
        return synchronized(stores) {
            stores.getOrPut(file.absolutePath) {
                PreferenceDataStoreFactory.create(corruptionHandler, migrations, scope) { file }
            }
        }
    }
}
