package app.time

import kotlinx.coroutines.CoroutineScope

/**
 * invoke runs the block in the caller's coroutine; the scope argument is not used.
 */
class SuspendInvoker(private val block: suspend () -> Any?) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        return block()
    }
}
