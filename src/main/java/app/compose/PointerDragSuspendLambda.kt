/*
 * Turns the clickable flags and handler states into a detectTapGestures call. At the call site,
 * horizontal and horizontalOffset carry the double-click flag and handler, and vertical and
 * verticalOffset carry the long-click ones. interactionSource holds the click handler and
 * offsetState the real interaction source. Press tracking is handed to FlingSuspendLambda.
 */
package app.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.center
import androidx.compose.ui.unit.toOffset

/**
 * Pointer input block: stores the centre of the element, then detects taps,
 * double taps and long presses.
 */
fun PointerDragSuspendLambda(
    positionState: MutableState<Offset>,
    horizontal: Boolean,
    enabled: Boolean,
    vertical: Boolean,
    horizontalOffset: State<(() -> Unit)?>,
    verticalOffset: State<(() -> Unit)?>,
    offsetState: MutableInteractionSource,
    sizeState: MutableState<PressInteraction.Press?>,
    velocityState: State<() -> Boolean>,
    interactionSource: State<() -> Unit>
): suspend PointerInputScope.() -> Unit = {
    positionState.value = size.center.toOffset()

    val offsetX: ((Offset) -> Unit)? = if (horizontal && enabled) {
        { horizontalOffset.value?.invoke() }
    } else {
        // With a null onDoubleTap, detectTapGestures fires onTap at once instead of waiting to
        // rule out a second tap.
        null
    }
    val offsetY: ((Offset) -> Unit)? = if (vertical && enabled) {
        { verticalOffset.value?.invoke() }
    } else {
        // A null onLongPress turns off long-press detection, so a held press ends as an ordinary
        // tap.
        null
    }
    detectTapGestures(
        onDoubleTap = offsetX,
        onLongPress = offsetY,
        onPress = FlingSuspendLambda(enabled, offsetState, sizeState, velocityState),
        onTap = { if (enabled) interactionSource.value.invoke() }
    )
}
