package no.midedex.utils.preferenceStorage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.logging.Logger
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun PreferenceStorage.editDataStoreContinuation(
    transform: suspend MutablePreferences.() -> Unit,
) {
    val dataStore = context.dataStore

    // Every edit failure but cancellation is caught, not only I/O errors. After logging, the
    // preference file is recreated and the caller sees no exception.
    runCatching {
        dataStore.edit { it.editPreferencesContinuation(transform) }
    }.onFailure { throwable ->
        if (throwable is CancellationException) throw throwable
        val message = "Failed to edit datastore ${store().name}. " +
                "${throwable::class.simpleName}(${throwable.message})"

        Logger.warnMessage(message)

        // Recreate the datastore file
        replacePreferenceFile()
    }
}
