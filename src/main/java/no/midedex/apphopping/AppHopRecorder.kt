/*
 * Tracks, per EvteTixProvider, whether the user has already hopped to that provider's app, as a
 * boolean flag in a preferences DataStore. Keys come from the file-level providerKeyMap, so reads,
 * writes and clears all use the same key for a provider. Reads and writes go through the inherited
 * get, edit and delete. On first access, existing flags are migrated from the legacy
 * SharedPreferences file.
 */
package no.midedex.apphopping

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import no.midedex.api.models.title.EvteTixProvider
import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.utils.DispatcherProvider
import no.midedex.utils.preference_storage.DataStoreFactory
import no.midedex.utils.preference_storage.DataStoreRepository

internal class AppHopRecorder(
    context: Context,
    dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
    dataStoreInitializer: (
        Context,
        String,
        ReplaceFileCorruptionHandler<Preferences>?,
        List<DataMigration<Preferences>>,
        CoroutineScope
    ) -> DataStore<Preferences> = DataStoreFactory::create
) : DataStoreRepository(context, dispatcherProvider, dataStoreInitializer) {
    /**
     * The DataStore name uses an underscore, while the legacy SharedPreferences file read in
     * migrations uses a hyphen.
     */
    override fun name() = "apphopping_storage"
    override fun migrations(): List<DataMigration<Preferences>> {
        return listOf(
            SharedPreferencesMigration(
                context,
                "apphopping-storage",
                keysToMigrate = providerKeyMap.values.map { it.name }.toSet()
            )
        )
    }

    /**
     * The flow yields false for a provider whose flag has never been written.
     */
    fun hasHopped(provider: EvteTixProvider): Flow<Boolean> = get(
        key(provider),
        false
    )

    /**
     * Writes true for the provider's key; the returned Job lets callers wait until the write
     * finishes.
     */
    fun recordHop(provider: EvteTixProvider): Job = edit(
        key(provider),
        true
    )

    suspend fun clear() {
        // Each delete is joined before the next starts, so clear returns only after every provider
        // key has been removed.
        providerKeyMap.values.forEach { delete(it).join() }
    }

    /**
     * The map has an entry for every EvteTixProvider value, so this throw is reached only for a
     * provider missing from it.
     */
    private fun key(provider: EvteTixProvider) = providerKeyMap.getOrElse(provider) {
        throw IllegalStateException("Failed to get provider from providerMap")
    }
}

/**
 * Built once for the file; for example, providerId "x" gives key "apphopping.hopped.x", and
 * providers sharing an id would share one flag.
 */
private val providerKeyMap = EvteTixProvider.values().associateWith {
    booleanPreferencesKey("apphopping.hopped.${it.providerId}")
}
