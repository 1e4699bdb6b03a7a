/*
 * Runs a suspend block synchronously by blocking the calling thread on the main dispatcher, and
 * turns any exception into a logged null.
 */
package no.midedex.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import timber.log.Timber

fun <T> safeGet(fn: suspend () -> T?): T? {
    return try {
        runBlocking(Dispatchers.Main.immediate) {
            fn()
        }
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}
