/*
 * Serves as a continuation interceptor whose context lookups and removals accept both the plain
 * interceptor key and any ContextKey derived from this element's key, with the derived key's
 * safeCast deciding the element. Subclasses implement dispatch, which yieldDispatch and
 * limitedParallelism build on.
 */
package app.coroutine

import app.coroutine.limited.LimitedDispatcher
import app.coroutine.limited.checkParallelism
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class BaseDispatcher : AbstractCoroutineContextElement(ContinuationInterceptor.Key), ContinuationInterceptor {

    // A derived key matches when it is this element's key or was derived from it.
    final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        val isInterceptor = key is ContextKey<*>
        if (isInterceptor) {
            val contextKey = key as ContextKey<*>
            val k = this.key
            // Removal needs both the key identity and a non-null safeCast result; with keyFilter,
            // for example, any BaseDispatcher qualifies.
            if ((k === contextKey || contextKey.topmostKey === k) && contextKey.safeCast(this) != null) {
                return EmptyCoroutineContext
            }
        } else if (ContinuationInterceptor.Key === key) {
            return EmptyCoroutineContext
        }
        return this
    }

    open fun yieldDispatch(context: CoroutineContext?, block: Runnable) {
        dispatch(context, block)
    }

    open fun isDispatchNeeded(context: CoroutineContext?): Boolean =
        this !is UnconfinedDispatcher

    final override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        val isInterceptor = key is ContextKey<*>
        if (isInterceptor) {
            val contextKey = key as ContextKey<*>
            val k = this.key
            // Unlike minusKey, a key match alone is enough here, and a null safeCast result is
            // simply returned as null.
            if (k === contextKey || contextKey.topmostKey === k) {
                @Suppress("UNCHECKED_CAST")
                return contextKey.safeCast(this) as E?
            }
        } else if (ContinuationInterceptor.Key === key) {
            @Suppress("UNCHECKED_CAST")
            return this as E
        }
        return null
    }

    open fun limitedParallelism(parallelism: Int): BaseDispatcher {
        checkParallelism(parallelism)
        // checkParallelism runs before the LimitedDispatcher is built around this dispatcher.
        return LimitedDispatcher(this, parallelism)
    }

    companion object {
        /**
         * Derived from ContinuationInterceptor.Key, so its topmostKey equals the key every
         * BaseDispatcher is registered under.
         */
        @JvmField
        val keyFilter =
            ContextKey(ContinuationInterceptor.Key, ContextElementFilter)
    }

    override fun toString(): String = "${this::class.java.simpleName}@${hexAddress(this)}"

    abstract fun dispatch(context: CoroutineContext?, block: Runnable?)
}
