/*
 * Wraps FlowCollector.emit as a reusable suspend function object taking collector and value.
 */
package app.flow2

import kotlinx.coroutines.flow.FlowCollector

internal object EmitReference : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend operator fun invoke(p1: FlowCollector<Any?>, p2: Any?) {
        return p1.emit(p2)
    }
}
