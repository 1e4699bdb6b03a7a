/*
 * Models a request's lifecycle as a sealed hierarchy. Initial and Loading mean the request is
 * still running; Success, Error and NoInternet end it.
 */
package no.midedex.api

import no.midedex.api.models.FormattedError

/**
 * Covariance lets the Nothing-typed states stand for any RequestStatus<T>.
 */
sealed class RequestStatus<out SUCCESS_TYPE> {
    fun terminatingStatus(): Boolean = this !is Initial && this !is Loading

    data object Initial : RequestStatus<Nothing>()
    data object Loading : RequestStatus<Nothing>()
    class Success<SUCCESS_TYPE>(val data: SUCCESS_TYPE) : RequestStatus<SUCCESS_TYPE>()
    class Error(
        val throwable: Throwable,
        val details: FormattedError? = null,
    ) : RequestStatus<Nothing>()

    data object NoInternet : RequestStatus<Nothing>()

}
