/*
 * Keeps each widget's chosen channel ids as one comma-separated string under a per-widget key.
 * Reads parse that string into Ints, and filtering uses them. Moving copies an entry to a new
 * widget id before the old key is deleted. An absent or empty entry means no channel filter
 * applies.
 */
package app.widget

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.time.CoroutineScopeProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber
import no.midedex.api.models.epg.ITVChannel
import no.midedex.utils.preferenceStorage.PreferenceStorage
import no.midedex.utils.preferenceStorage.PreferenceStoreType
import no.midedex.utils.preferenceStorage.WidgetPreferencesStore

class WidgetPreferenceStorage(context: Context, scope: CoroutineScopeProvider) : PreferenceStorage(context, scope) {
    override fun store(): PreferenceStoreType = WidgetPreferencesStore.INSTANCE

    /**
     * For example, widget id 7 maps to the key widget.channels.7.
     */
    internal fun getChannelsKey(appWidgetId: Int): Preferences.Key<String> = stringPreferencesKey("widget.channels.$appWidgetId")

    override fun migrations(): (Context) -> List<DataMigration<Preferences>> = { emptyList() }

    fun deletePreferences(appWidgetIds: IntArray) {
        Timber.d("Deleting preferences for app widget ids: ${appWidgetIds.joinToString()}")
        // The deletes run in a launched coroutine, so this function returns before they finish.
        launch {
            appWidgetIds.forEach { appWidgetId ->
                delete(getChannelsKey(appWidgetId))
            }
        }
    }

    suspend fun filterChannels(appWidgetId: Int, channels: List<ITVChannel>): List<ITVChannel> {
        val channelIds = readChannelIds(appWidgetId = appWidgetId)
        // With no stored ids, the widget gets the full channel list unfiltered.
        return if (channelIds.isNotEmpty()) {
            channels.filter { channel -> channelIds.contains(channel.channelId) }
        } else {
            channels
        }
    }

    // Copies the stored channel ids from oldWidgetId to newWidgetId, then removes the old entry.
    suspend fun moveChannelIds(oldWidgetId: Int, newWidgetId: Int) {
        val oldChannelIds = get(getChannelsKey(oldWidgetId)).first()
        if (oldChannelIds != null) {
            // join waits for this write, so the old key is deleted only after the new one is
            // stored.
            edit(getChannelsKey(newWidgetId), oldChannelIds).join()
        }
        delete(getChannelsKey(oldWidgetId)).join()
    }

    suspend fun readChannelIds(appWidgetId: Int): List<Int> {
        val csv = get(getChannelsKey(appWidgetId = appWidgetId)).first() ?: return emptyList()
        // Empty pieces are skipped, so "3,,5" gives [3, 5] and an empty string gives an empty
        // list; a non-numeric piece makes toInt throw.
        return csv.split(",")
            .filter { channelId -> channelId != "" }
            .map(String::toInt)
    }
}
