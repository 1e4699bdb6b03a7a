/*
 * Saves state for a SavedStateRegistry in one of two modes chosen by the constructor. Kind 1
 * registers itself under a fixed key and saves its set of class names as a string list. Kind 0
 * wraps an activity and returns an empty bundle after reading its delegate.
 */
package app.dispatch

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry.SavedStateProvider
import androidx.savedstate.SavedStateRegistry
import androidx.appcompat.app.AppCompatActivity

class SavedStateRestorer : SavedStateProvider {
    @JvmField
    val kind: Int

    @JvmField
    val payload: Any

    constructor(registry: SavedStateRegistry) {
        this.kind = 1
        payload = LinkedHashSet<String>()
        // Registration comes last, so payload is already set if the registry calls saveState right
        // away.
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this)
    }

    constructor(activity: AppCompatActivity) {
        this.kind = 0
        this.payload = activity
    }

    override fun saveState(): Bundle {
        when (kind) {
            0 -> {
                val bundle = Bundle()
                (payload as AppCompatActivity).getDelegate()
                return bundle
            }
            else -> {
                val bundle = Bundle()
                bundle.putStringArrayList("classes_to_restore", ArrayList(payload as LinkedHashSet<String>))
                return bundle
            }
        }
    }
}
