package app.flow2

import app.flow.Emitter

/**
 * Reusable function object that forwards each value to the given emitter.
 */
internal object EmitReference : suspend (Emitter, Any?) -> Unit {
    override suspend operator fun invoke(p1: Emitter, p2: Any?) {
        return p1.emit(p2)
    }
}
