package app.coroutine

import kotlin.coroutines.CoroutineContext

/** Adds each folded element to the accumulated context. */
@JvmField
val contextGetter: (CoroutineContext, CoroutineContext.Element) -> CoroutineContext = { acc, element ->
    acc + element
}

/** Passes the accumulated flag through unchanged. */
@JvmField
val contextTrue: (Boolean, CoroutineContext.Element) -> Boolean = { b, _ -> b }
