/*
 * Deletes the entry for key from these mutable preferences, in place.
 */
package no.midedex.utils.preferenceStorage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal suspend fun MutablePreferences.removeKeyContinuation(key: Preferences.Key<*>) {
    remove(key)
}
