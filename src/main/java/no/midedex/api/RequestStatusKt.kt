/*
 * Helpers for flows and values of RequestStatus. autoClose and successOrNull stop at the first
 * terminating status. map converts only Success data, and updateOnChange keeps a shown Success
 * during reloads.
 */
@file:JvmName("RequestStatusKt")

package no.midedex.api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.transformWhile

fun <T> Flow<RequestStatus<T>>.autoClose(): Flow<RequestStatus<T>> {
    return this.transformWhile { status ->
        emit(status)
        // Emitting first and returning false afterwards delivers the terminating status before the
        // flow completes.
        !status.terminatingStatus()
    }
}

fun <T, R> RequestStatus<out T>.map(successDataMapper: (T) -> R): RequestStatus<R> =
    if (this is RequestStatus.Success) {
        RequestStatus.Success(successDataMapper(data))
    } else {
        this as RequestStatus<R>
    }


suspend fun <T> Flow<RequestStatus<T>>.successOrNull(): T? = firstOrNull { status -> status.terminatingStatus() }.let { it as? RequestStatus.Success<T> }?.data

fun <T> RequestStatus<out T>.updateOnChange(
    update: RequestStatus<out T>,
): RequestStatus<T> {
    // Example: current Success(a) with update Loading keeps Success(a). If the update is Error, it
    // replaces the current status.
    return if (this !is RequestStatus.Success || update.terminatingStatus()) {
        update as RequestStatus<T>
    } else {
        this
    }
}
