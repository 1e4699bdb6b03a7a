/*
 * Thread-safe Lazy that works without locks. Concurrent first reads may each run the initializer,
 * but an atomic compare-and-set on field b keeps only the first result, and every caller then
 * returns that stored value.
 */
package app.core

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

// Marker for a lazy value that has not been computed yet
internal object Uninitialized

class AtomicLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    @Volatile
    private var initializer: (() -> T)? = initializer

    // Looked up by name by UPDATER
    @Volatile
    private var b: Any? = Uninitialized

    override val value: T
        get() {
            val current = b

            if (current !== Uninitialized) return current as T

            initializer?.let { ini ->
                val newVal = ini()

                do {
                    // Only the thread whose compareAndSet succeeds publishes its value and clears
                    // the initializer; the loop retries only while b is still Uninitialized.
                    if (UPDATER.compareAndSet(this, Uninitialized, newVal)) {
                        initializer = null
                        return newVal
                    }
                } while (UPDATER.get(this) === Uninitialized)
            }
            // Reached when another thread has already stored the value, and this thread's own
            // computed value is dropped.
            return b as T
        }

    override fun isInitialized(): Boolean = b !== Uninitialized

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    companion object {
        val UPDATER: AtomicReferenceFieldUpdater<AtomicLazy<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(AtomicLazy::class.java, Any::class.java, "b")
    }
}
