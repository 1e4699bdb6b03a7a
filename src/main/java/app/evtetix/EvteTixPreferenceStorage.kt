/*
 * Preference storage bound to the AppHopRecorderStore instance, with no migrations, whose only
 * extra operation clears every key listed in PlaybackProviderHops.hopMessages.
 */
package app.evtetix

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import app.time.CoroutineScopeProvider
import no.midedex.utils.preferenceStorage.AppHopRecorderStore
import no.midedex.utils.preferenceStorage.PreferenceStorage
import no.midedex.utils.preferenceStorage.PreferenceStoreType

class EvteTixPreferenceStorage(
    context: Context,
    scope: CoroutineScopeProvider
) : PreferenceStorage(context, scope) {

    suspend fun deleteAll() {
        // Each delete is joined before the next starts, so keys are removed one at a time and
        // deleteAll returns only after all are gone.
        PlaybackProviderHops.hopMessages.values.forEach { key ->
            delete(key).join()
        }
    }

    override fun store(): PreferenceStoreType {
        return AppHopRecorderStore.INSTANCE
    }

    override fun migrations(): (Context) -> List<DataMigration<Preferences>> {
        // No migrations run, so existing stored data is read as it stands.
        return { emptyList() }
    }
}
