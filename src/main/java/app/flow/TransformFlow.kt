/*
 * An Emitter that forwards values to its source and runs a transform on a ScopedFlow over that
 * source, releasing the scope even if the transform throws.
 */
package app.flow

import app.flow2.ScopedFlow
import kotlinx.coroutines.currentCoroutineContext

internal class TransformFlow(
    private val source: Emitter<Any?>,
    private val transform: suspend Emitter<Any?>.() -> Unit
) : Emitter<Any?> {

    suspend fun collectWithState() {
        val scope = ScopedFlow(this.source, currentCoroutineContext())
        try {
            scope.transform()
        } finally {
            scope.releaseIntercepted()
        }
        // Recurses down a chain of nested TransformFlow sources, but only after this transform has
        // finished without throwing.
        val source = this.source
        if (source is TransformFlow) {
            source.collectWithState()
        }
    }

    override suspend fun collect(value: Any?) {
        source.collect(value)
    }

}
