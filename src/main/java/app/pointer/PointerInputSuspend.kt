/*
 * Runs pointerReleaseSuspend inside an awaitPointerEventScope block, passing callback through
 * unchanged.
 */
package app.pointer

import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.pointerInputSuspend(callback: (Boolean) -> Unit) {
    awaitPointerEventScope {
        pointerReleaseSuspend(callback = callback)
    }
}
