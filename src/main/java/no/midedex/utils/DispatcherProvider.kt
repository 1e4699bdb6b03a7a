/*
 * Supplies coroutine dispatchers through overridable functions whose defaults return the standard
 * Dispatchers; every property delegates to a function, so overriding main() or io() also changes
 * the matching properties.
 */
package no.midedex.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface DispatcherProvider {
    fun main(): CoroutineDispatcher {
        return Dispatchers.Main
    }

    fun io(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    @Suppress("unused")
    fun default(): CoroutineDispatcher {
        return Dispatchers.Default
    }

    @Suppress("unused")
    fun unconfined(): CoroutineDispatcher {
        return Dispatchers.Unconfined
    }

    /** Property forms of the dispatchers above, as some callers read them. */
    val main: CoroutineDispatcher get() = main()

    val io: CoroutineDispatcher get() = io()

    /**
     * Upper-case alias of io; both read io().
     */
    val IO: CoroutineDispatcher get() = io()

    val default: CoroutineDispatcher get() = default()
}
