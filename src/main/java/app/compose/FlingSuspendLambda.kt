/*
 * Wraps the tap detector's press callback. When shouldFling is false the press is ignored.
 * Otherwise flingBlock runs inside coroutineScope with the gesture scope, the press position, the
 * interaction source and the shared Press and consume states, so any coroutines it launches finish
 * before the press callback returns.
 */
package app.compose

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.coroutineScope

/** Press handler for tap detection; only reacts while [shouldFling] (the enabled flag) is set. */
fun FlingSuspendLambda(
    shouldFling: Boolean,
    interactionSource: MutableInteractionSource,
    offsetState: MutableState<PressInteraction.Press?>,
    sizeState: State<() -> Boolean>
): suspend PressGestureScope.(Offset) -> Unit = { velocity ->
    val dragScope = this
    if (shouldFling) {
        coroutineScope {
            flingBlock(dragScope, velocity, interactionSource, offsetState, sizeState)
        }
    }
}
