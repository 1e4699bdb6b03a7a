/*
 * Exposes preload as a suspend call, plus a handler that logs any preload failure at error level
 * with the datastore's name.
 */
package no.midedex.utils.preferenceStorage

import app.logging.Logger
import java.io.IOException

internal suspend fun PreferenceStorage.preloadContinuation() = preload()

internal fun PreferenceStorage.handlePreloadError(throwable: Throwable) {
    val message = "Failed to preload data from datastore ${store().name}."
    Logger.errorWithArgs(throwable, message)

    // IOExceptions are only logged, everything else is rethrown
    if (throwable !is IOException) throw throwable
}
