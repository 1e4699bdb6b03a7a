/*
 * Copies values from a SharedPreferences view into DataStore preferences without overwriting any
 * key the datastore already holds. migrate copies the current state, adds each new value under a
 * key typed by the value's runtime type, and returns the result as read-only preferences.
 */
package no.midedex.utils.preferenceStorage

import androidx.datastore.migrations.SharedPreferencesView
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

private suspend fun SharedPreferencesView.migrate(state: Preferences): Preferences {
    // Keys compare by name only, so a stored Int "volume" blocks a shared Float "volume".
    val preferenceKeys = state.asMap().keys.map { it.name }

    // Only values whose keys are not yet in the datastore are migrated
    val preferenceValues: Map<String, Any?> = getAll()
        .filterKeys { it !in preferenceKeys }

    val migrationData = state.toMutablePreferences()

    // Values of any other type, null included, are left out.
    preferenceValues.forEach { (key, value) ->
        when (value) {
            is Boolean -> migrationData[booleanPreferencesKey(key)] = value
            is Float -> migrationData[floatPreferencesKey(key)] = value
            is Int -> migrationData[intPreferencesKey(key)] = value
            is Long -> migrationData[longPreferencesKey(key)] = value
            is String -> migrationData[stringPreferencesKey(key)] = value
            is Set<*> -> {
                // Element types are not checked here; the set is assumed to hold strings.
                @Suppress("UNCHECKED_CAST")
                migrationData[stringSetPreferencesKey(key)] = value as Set<String>
            }
        }
    }

    return migrationData.toPreferences()
}
