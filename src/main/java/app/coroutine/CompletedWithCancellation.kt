/*
 * Pairs a result value with the callback to run on cancellation.
 */
package app.coroutine

data class CompletedWithCancellation(val result: Any?, val onCancellation: Function1<*, *>)
