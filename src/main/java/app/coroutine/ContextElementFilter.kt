/*
 * Casts a context element to BaseDispatcher, or yields null otherwise.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext

object ContextElementFilter : (CoroutineContext.Element) -> BaseDispatcher? {

    override fun invoke(element: CoroutineContext.Element): BaseDispatcher? = element as? BaseDispatcher
}
