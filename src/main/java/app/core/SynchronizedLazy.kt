/*
 * Thread-safe Lazy that runs its initializer at most once. Reads after initialization need only
 * the volatile field, and a first read locks the instance itself.
 */
package app.core

import java.io.Serializable

class SynchronizedLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var _value: Any? = Uninitialized

    override val value: T
        get() {
            val current = _value
            if (current !== Uninitialized) return current as T //return initialized value or old value

            return synchronized(lock) {
                // Checked again under the lock because another thread may have finished
                // initializing before this one entered.
                val locked = _value

                if (locked !== Uninitialized) locked as T //return new initialized value
                else {
                    // If this throws, _value stays Uninitialized and the initializer is kept, so
                    // the next read tries again.
                    val newValue = initializer!!()
                    _value = newValue
                    initializer = null
                    newValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== Uninitialized

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    private val lock = this
}
