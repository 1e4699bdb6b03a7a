/*
 * Names a coroutine as a context element stored under its companion Key.
 */
package app.coroutine

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

data class CoroutineName(val name: String) :
    AbstractCoroutineContextElement(Key) {

    companion object Key : CoroutineContext.Key<CoroutineName>

    override fun toString(): String = "CoroutineName($name)"
}
