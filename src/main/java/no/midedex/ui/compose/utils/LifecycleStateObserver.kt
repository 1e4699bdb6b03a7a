/*
 * Copies every lifecycle event it receives from an observed owner into the given Compose state, so
 * composables can read the latest event.
 */
package no.midedex.ui.compose.utils

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleStateObserver(private val state: MutableState<Lifecycle.Event>) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        state.value = event
    }
}
