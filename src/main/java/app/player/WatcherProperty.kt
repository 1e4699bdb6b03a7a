package app.player

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Cancels the previous watcher whenever a new one is assigned.
 */
class WatcherProperty(initialValue: Any?) : ObservableProperty<Any?>(initialValue) {
    /**
     * This runs after the new value is stored. Assigning null, or the same watcher again, still
     * cancels the old value.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        val previous = oldValue as PlaybackWatcher?
        val next = newValue as PlaybackWatcher?
        if (previous != null) {
            previous.cancel("watcher replaced")
        }
    }
}
