package app.pointer

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.util.fastAll

/**
 * Calls [callback] on every pointer event of the initial pass, with whether any pointer is still down.
 */
suspend fun AwaitPointerEventScope.pointerReleaseSuspend(callback: (Boolean) -> Unit) {
    // Runs until the enclosing scope is cancelled.
    while (true) {
        // Initial pass sees each event before child handlers do.
        val event: PointerEvent = awaitPointerEvent(pass = PointerEventPass.Initial)
        callback(!event.changes.fastAll { !it.pressed })
    }
}
