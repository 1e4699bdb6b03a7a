package gestures

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Calls [onDismiss] when the content is dragged down more than [threshold] pixels: at once when
 * [immediate], else when the finger is lifted. Does nothing when not [enabled].
 */
@Composable
fun Modifier.swipeDownDismissGesture(immediate: Boolean, threshold: Float, onDismiss: () -> Unit, enabled: Boolean): Modifier {
    if (!enabled) return this
    val dismiss = rememberUpdatedState(onDismiss)
    val drag = remember { FloatArray(1) }
    return pointerInput(immediate, threshold) {
        detectVerticalDragGestures(
            onDragStart = { drag[0] = 0f },
            onDragEnd = {
                if (!immediate && drag[0] > threshold) dismiss.value()
                drag[0] = 0f
            },
            onDragCancel = { drag[0] = 0f }
        ) { _, dragAmount ->
            val before = drag[0]
            drag[0] = before + dragAmount
            if (immediate && before <= threshold && drag[0] > threshold) dismiss.value()
        }
    }
}
