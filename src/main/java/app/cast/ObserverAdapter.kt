package app.cast

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards to a function; equality and hash follow the wrapped function
class ObserverAdapter<T>(private val callback: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) { callback(value) }

    /**
     * Matches any Observer that is also a FunctionAdapter wrapping an equal function, so a new
     * adapter around the same lambda can remove an earlier one.
     */
    override fun equals(other: Any?) = other is Observer<*>
            && other is FunctionAdapter
            && callback ==   (other as FunctionAdapter).getFunctionDelegate()

    /**
     * The hash follows the callback so it stays consistent with equals.
     */
    override fun hashCode() = callback.hashCode()
    override fun getFunctionDelegate(): Function<*> = callback

}
