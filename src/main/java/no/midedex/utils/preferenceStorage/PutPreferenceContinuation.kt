/*
 * Stores value under key in these mutable preferences, replacing any earlier value for that key.
 */
package no.midedex.utils.preferenceStorage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal suspend fun <T: Any> MutablePreferences.putPreferenceContinuation(
    key: Preferences.Key<T>,
    value: T
) {
    this[key] = value
}
