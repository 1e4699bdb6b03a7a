package app.evtetix

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import app.connectivity.LambdaDispatcher
import app.time.CoroutineScopeProvider
import no.midedex.utils.preferenceStorage.AppHopRecorderStore
import no.midedex.utils.preferenceStorage.PreferenceStorage
import no.midedex.utils.preferenceStorage.PreferenceStoreType

class EvteTixPreferenceStorage(
    context: Context,
    scope: CoroutineScopeProvider
) : PreferenceStorage(context, scope) {

    /**
     * Each delete is joined before the next starts, so this returns only after every key is
     * removed.
     */
    suspend fun deleteAll() {
        PreferenceKeys.allKeys.values.forEach { key ->
            delete(key).join()
        }
    }

    override fun store(): PreferenceStoreType {
        return AppHopRecorderStore
    }

    override fun migrations(): LambdaDispatcher<Preferences> {
        return LambdaDispatcher<Preferences>(9)
    }
}
