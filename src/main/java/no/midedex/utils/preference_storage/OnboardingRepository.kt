/*
 * Exposes two onboarding flags as flows and writes them back through the get and edit helpers of
 * DataStoreRepository. The store is named by name(), and migrations() carries over the two flags
 * kept in the SharedPreferences file "prefs".
 */
package no.midedex.utils.preference_storage

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.utils.DispatcherProvider

class OnboardingRepository(
    context: Context,
    dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
    dataStoreInitializer: (
        context: Context,
        name: String,
        corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
        migrations: List<DataMigration<Preferences>>,
        scope: CoroutineScope
    ) -> DataStore<Preferences> = DataStoreFactory::create
) : DataStoreRepository(context, dispatcherProvider, dataStoreInitializer) {
    /**
     * Copies only the two onboarding keys from the SharedPreferences file "prefs". Keys are
     * matched by their string name, so the key strings must keep their old spelling or the stored
     * values are not carried over.
     */
    override fun migrations(): List<DataMigration<Preferences>> =
        listOf(
            SharedPreferencesMigration(
                context,
                Names.SETTINGS,
                setOf(DISPLAY_LONG_PRESS_ONBOARDING.name, DISPLAY_PLAYER_ONBOARDING.name)
            )
        )

    /**
     * Passes true as the default, so the flow reads true until false is posted.
     */
    fun shouldDisplayLongPressOnboarding(): Flow<Boolean> =
        get(DISPLAY_LONG_PRESS_ONBOARDING, true)

    fun postDisplayLongPressOnboarding(shouldDisplay: Boolean) =
        edit(DISPLAY_LONG_PRESS_ONBOARDING, shouldDisplay)

    /**
     * Also defaults to true, independently of the long-press flag.
     */
    fun shouldDisplayPlayerOnboarding(): Flow<Boolean> =
        get(DISPLAY_PLAYER_ONBOARDING, true)

    fun postDisplayPlayerOnboarding(shouldDisplay: Boolean) =
        edit(DISPLAY_PLAYER_ONBOARDING, shouldDisplay)

    override fun name(): String = Names.ONBOARDING
}
