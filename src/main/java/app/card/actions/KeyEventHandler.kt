/*
 * Turns key-up presses of three confirm keys into either a focus request or a confirm callback,
 * and tells the caller whether the event was consumed. The shared focusState chooses between them:
 * the handler reads it and may set it to true.
 */
package app.card.actions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

class KeyEventHandler(enabled: Boolean, onConfirm: Function0<Unit>, focusState: MutableState<Boolean>) :
    Function1<KeyEvent,Boolean>{
    private val enabled: Boolean

    private val onConfirm: Function0<Unit>

    private val focusState: MutableState<Boolean>

    /**
     * Returns true only for the three listed keys on key-up, so every other key and every key-down
     * event is left for other handlers.
     */
    public override fun invoke(keyEvent: KeyEvent): Boolean {
        var keyConsumed = false
        // Only key-up events (type 1) are handled; all others return false.
        if (keyEvent.type == KeyEventType.KeyUp) {
            // The key code is kept in the upper 32 bits
            val rawKeyValue = (keyEvent.key.keyCode shr 32).toInt()
            when (rawKeyValue) {
                // D-pad center, Enter and numpad Enter
                23, 66, 160 -> {
                    // Example: when enabled and unfocused, the first Enter only sets focus and the
                    // second calls onConfirm. When enabled is false, onConfirm runs at once
                    // whatever the focus.
                    if (enabled && !focusState.value) {
                        focusState.value = true
                    } else {
                        onConfirm.invoke()
                    }
                    keyConsumed = true
                }

                else -> {}
            }
        }

        return keyConsumed
    }

    init {
        this.enabled = enabled
        this.onConfirm = onConfirm
        this.focusState = focusState
    }
}
