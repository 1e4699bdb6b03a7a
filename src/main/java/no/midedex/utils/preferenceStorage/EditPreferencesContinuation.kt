/*
 * Runs the given operation with these mutable preferences as its argument.
 */
package no.midedex.utils.preferenceStorage

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.editPreferencesContinuation(operation: suspend (MutablePreferences) -> Unit) = operation(this)
