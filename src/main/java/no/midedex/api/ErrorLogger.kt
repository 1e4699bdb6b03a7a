package no.midedex.api

import timber.log.Timber

/**
 * Logs failures of API calls; trace names the call and the wrapper it went through.
 */
internal object ErrorLogger {

    fun logMissingConnection(trace: String) {
        Timber.w("$trace No connection to the Internet")
    }

    fun logException(trace: String, message: String?, throwable: Throwable) {
        Timber.e(throwable, if (message != null) "$trace $message" else trace)
    }
}
