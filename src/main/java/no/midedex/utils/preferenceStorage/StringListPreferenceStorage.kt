/*
 * Keeps a list of strings as one comma-joined value under lastMessageIdKey in the
 * InAppMessageStore store; addItem reads it through loadItems, appends and writes it back.
 */
package no.midedex.utils.preferenceStorage

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import app.time.CoroutineScopeProvider
import kotlinx.coroutines.flow.firstOrNull
import no.midedex.utils.preferenceStorage.MessageKeys.lastMessageIdKey

internal class StringListPreferenceStorage(
    context: Context,
    dispatcherProvider: CoroutineScopeProvider
) : PreferenceStorage(
    context,
    dispatcherProvider
) {
    override fun store(): PreferenceStoreType = InAppMessageStore.INSTANCE
    override fun migrations(): (Context) -> List<DataMigration<Preferences>> = { emptyList() }

    suspend fun loadItems(): List<String> {
        // With nothing stored, the empty default splits to one blank item that the filter drops,
        // giving an empty list; "a,,b" gives a and b.
        return get(lastMessageIdKey, "").firstOrNull()?.split(",")?.filter { it.isNotBlank() } ?: emptyList()
    }

    suspend fun addItem(id: String): MutableList<String> {
        val items = loadItems().toMutableList()
        items.add(id)
        // edit only launches the write as a Job, so the returned list can be ahead of the store;
        // duplicates are not checked.
        edit(lastMessageIdKey, items.joinToString(","))

        return items
    }
}
