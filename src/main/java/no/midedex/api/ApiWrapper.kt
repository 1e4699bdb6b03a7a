package no.midedex.api

import Vc.b_2
import app.time.Milliseconds
import com.google.common.util.concurrent.x
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.api.connectivity.NotConnectedToInternet
import no.midedex.api.error.FormattedErrorParser
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Each failure reports at most one RequestStatus, and a cancellation reports none.
 */
internal suspend fun <MAPPED_RETURN_TYPE> handleError(
    t: Throwable,
    trace: String,
    connectivityManager: IConnectivityManager,
    onStatusChanged: suspend (RequestStatus) -> Unit
) {
    when (t) {
        is java.util.concurrent.CancellationException -> {
            // Kotlin's CancellationException is this same class, so coroutine cancellation ends
            // here without a status change.
            b_2.a.c("$trace Job cancelled. Reason: ${t.message}")
            return // exit silently
        }

        is NotConnectedToInternet, is UnknownHostException -> {
            // A host that cannot be resolved is reported as no connection, not as an error.
            onStatusChanged(RequestStatus.NoInternet)
            ErrorLogger.logMissingConnection(trace)
        }

        is SocketTimeoutException -> {
            onStatusChanged(RequestStatus.Error(t))
            // Only timeouts log the connection type.
            ErrorLogger.logException(
                trace, """
            Error when calling the API.
            Internet type: ${connectivityManager.getInternetType()}
            """.trimIndent(), t
            )
        }

        is HttpException -> {
            // For a 403, the first parsed server message goes out with the error. If parsing
            // yields nothing or throws, the plain error is reported instead, and only a parse
            // failure is logged.
            if (t.code() == 403) {
                val errorBody = t.response()?.errorBody()
                if (errorBody != null) {
                    try {
                        val list = FormattedErrorParser().formatted(errorBody)
                        if (!list.isNullOrEmpty()) {
                            onStatusChanged(RequestStatus.Error(t, list[0]))
                            return
                        }
                    } catch (e: Exception) {
                        ErrorLogger.logException(
                            trace, """
                    Exception when parsing error data from a ${t.code()}
                    """.trimIndent(), e
                        )
                    }
                }
                // No usable error details: report the plain error without logging it
                onStatusChanged(RequestStatus.Error(t))
                return
            }

            onStatusChanged(RequestStatus.Error(t))
            ErrorLogger.logException(trace, null, t)
        }

        else -> {
            onStatusChanged(RequestStatus.Error(t))
            ErrorLogger.logException(trace, null, t)
        }
    }
}

/**
 * Makes up to times calls. An HttpException is rethrown at once with no retry, while other
 * failures are logged and retried. For example, times = 3 gives two caught attempts and a final
 * one. A times of 1 or less makes one call, because repeat runs no iterations below 1.
 */
internal suspend fun <RESP> retryAsync(
    times: Int,
    backoffTime: Milliseconds,
    trace: String,
    apiCall: suspend () -> RESP
): RESP {
    repeat(times - 1) {
        try {
            return apiCall()
        } catch (e: Throwable) {

            when (e) {
                is NotConnectedToInternet -> {
                    b_2.a.c("$trace Not connected to the Internet. Will retry again in $backoffTime")
                }

                is HttpException -> {
                    ErrorLogger.logException(
                        trace,
                        "Got HttpException \n${e.code()} - ${e.message()}",
                        e
                    )
                    throw e
                }

                is java.util.concurrent.CancellationException -> {
                    b_2.a.g("$trace Job cancelled. Reason: ${e.message}")
                }

                else -> {
                    ErrorLogger.logException(trace, null, e)
                }
            }

            x(backoffTime)
        }
    }

    // Last attempt: its failure is passed on to the caller
    return apiCall()
}
