package app.coroutine

import kotlin.coroutines.CoroutineContext

/** Key that also matches elements registered under the key it was derived from. */
class ContextKey<E : CoroutineContext.Element>(
    baseKey: CoroutineContext.Key<*>,
    @JvmField val safeCast: (CoroutineContext.Element) -> E?,
) : CoroutineContext.Key<E> {

    /**
     * Always the root key, so chains of derived keys compare against one base key.
     */
    @JvmField
    val topmostKey: CoroutineContext.Key<*> =
        if (baseKey is ContextKey<*>) baseKey.topmostKey else baseKey
}
