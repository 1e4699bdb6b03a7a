/*
 * Holds a completed result with optional cancel handler, cancellation callback, idempotentResume
 * value and cancel cause; toString labels it CompletedContinuation.
 */
package app.coroutine

data class UnitComparison(val result: Any?, val cancelHandler: kotlinx.coroutines.CompletionHandler? = null, val onCancellation: Function1<*, *>? = null, val idempotentResume: Any? = null, val cancelCause: Throwable? = null) {

    override fun toString(): String =
        "CompletedContinuation(result=$result, cancelHandler=$cancelHandler, onCancellation=$onCancellation" +
            ", idempotentResume=$idempotentResume, cancelCause=$cancelCause)"
}
