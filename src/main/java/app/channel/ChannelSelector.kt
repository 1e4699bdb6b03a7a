/*
 * Picks one channel from the list fetched through the API wrapper, preferring the one whose stbId
 * matches the last watched id in the preference store. If the fetch fails, it returns null before
 * any matching.
 */
package app.channel

import kotlinx.coroutines.flow.first
import no.midedex.api.ApiWrapper
import no.midedex.api.ChannelApi
import no.midedex.api.successOrNull
import no.midedex.api.models.epg.TVChannelShallow
import no.midedex.utils.preferenceStorage.PreferenceStorageDatabase
import no.midedex.utils.preferenceStorage.SettingsKeys

class ChannelSelector(
    val apiWrapper: ApiWrapper<ChannelApi>,
    val preferenceStore: PreferenceStorageDatabase,
) {
    suspend fun selectChannel(): TVChannelShallow? {
        val lastWatchedChannelId =
            preferenceStore.get(SettingsKeys.lastWatchedChannelKey, -1).first().takeIf { it != -1 }
        val channels = apiWrapper.getList(
            trace = "WatchRepository",
        ) {
            getChannels()
        }.successOrNull() ?: return null

        val lastWatchedChannel =
            lastWatchedChannelId?.let { id -> channels.find { it.stbId == id } }
        lastWatchedChannel?.let { return it }

        // Fallback order is the first non-external favourite, then the first non-external channel,
        // and null when the list is empty or every channel is external.
        return channels.find { !it.isExternal && it.isFavorite } ?: channels.find { !it.isExternal }
    }
}
