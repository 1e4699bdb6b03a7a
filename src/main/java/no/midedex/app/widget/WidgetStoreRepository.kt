/*
 * Stores the channel ids chosen for each app widget in a preferences store, under one key per
 * widget id, as a comma-separated string. Writes and deletes wait for their jobs to finish, and
 * reads take the current value once. A top-level helper deletes the entries for several widgets in
 * blocking fashion.
 */
package no.midedex.app.widget

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.utils.DispatcherProvider
import no.midedex.utils.preference_storage.DataStoreFactory
import no.midedex.utils.preference_storage.DataStoreRepository
import timber.log.Timber
import no.midedex.app.widget.epg.widgetStore

class WidgetStoreRepository(
    context: Context,
    dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
    dataStoreInitializer: (Context, String, ReplaceFileCorruptionHandler<Preferences>?, List<DataMigration<Preferences>>, CoroutineScope) -> DataStore<Preferences> =
        { ctx, name, handler, migrations, scope ->
            DataStoreFactory.create(ctx, name, handler, migrations, scope)
        }
) : DataStoreRepository(context, dispatcherProvider, dataStoreInitializer) {

    // Widget id 7 maps to the key widget.channels.7, so entries for different widgets never
    // collide.
    private fun widgetPref(appWidgetId: Int): Preferences.Key<String> {
        return stringPreferencesKey("widget.channels.$appWidgetId")
    }

    override fun name(): String {
        return "widget_preferences"
    }

    override fun migrations(): List<DataMigration<Preferences>> {
        return emptyList()
    }

    suspend fun postChannelIds(appWidgetId: Int, ids: List<Int>) {
        // Ids [3, 12] are stored as "3,12", and an empty list is stored as an empty string.
        edit(widgetPref(appWidgetId), ids.joinToString(",")).join()
    }

    suspend fun channelIds(appWidgetId: Int): List<Int> {
        // A missing key yields an empty list. Dropping empty parts turns a stored "" into an empty
        // list instead of a failed parse. Any non-numeric part makes toInt throw.
        return get(widgetPref(appWidgetId)).first()?.split(",")?.filter { it != "" }
            ?.map { it.toInt() } ?: emptyList()
    }

    suspend fun delete(appWidgetId: Int) {
        delete(widgetPref(appWidgetId)).join()
    }

    /**
     * Moves each old widget's channel list to the new id at the same index (after a backup
     * restore); the old entries are removed.
     */
    suspend fun restorePreferences(oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        oldWidgetIds.forEachIndexed { index, oldId ->
            val ids = channelIds(oldId)
            // Each old id is cleared. New ids are matched by index, so newWidgetIds must be at
            // least as long as oldWidgetIds.
            delete(oldId)
            if (ids.isNotEmpty()) postChannelIds(newWidgetIds[index], ids)
        }
    }
}


fun deletePreferences(context: Context, appWidgetIds: IntArray) {
    Timber.d("Deleting preferences for app widget ids: ${appWidgetIds.joinToString(",")}")
    val store = widgetStore(context)
    // Blocks the calling thread until each delete completes, one id after another.
    runBlocking {
        for (id in appWidgetIds) {
            store.delete(id)
        }
    }
}
