/*
 * Lazy with no synchronization at all. The first read of value runs the initializer, stores the
 * result and drops the initializer, and reads on several threads at once may each run it.
 */
package app.core

import java.io.Serializable

class UnsafeLazy<out A>(initializer: () -> A) : Lazy<A>, Serializable {
    private var initializer: (() -> A)? = initializer
    private var _value: Any? = Uninitialized

    override val value: A
        get() {
            if (isInitialized())
                return _value as A
            else {
                val value = initializer!!()
                _value = value
                initializer = null
                return value
            }
        }

    override fun isInitialized(): Boolean =
        _value !== Uninitialized

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
