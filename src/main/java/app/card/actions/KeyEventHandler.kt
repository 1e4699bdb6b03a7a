package app.card.actions

import androidx.compose.runtime.Y_2
import app.utils.isSameIntValue
import app.ui.helpers.b_2
import app.ui.helpers.c_2
import q8.a_2
import q8.k

class KeyEventHandler(enabled: Boolean, onConfirm: a_2, focusState: Y_2<Boolean>) :
    k<b_2,Boolean>{
    private val enabled: Boolean

    private val onConfirm: a_2

    private val focusState: Y_2<Boolean>

    public override fun invoke(keyEvent: b_2): Boolean {
        var keyConsumed = false
        // Only events whose G value equals 1 are handled; all others return false.
        if (c_2.G(keyEvent.a).isSameIntValue(1)) {
            // The key code is kept in the upper 32 bits
            val rawKeyValue = (c_2.w(keyEvent.a) shr 32).toInt()
            when (rawKeyValue) {
                // D-pad center, Enter and numpad Enter
                23, 66, 160 -> {
                    // The first press on an enabled, unfocused card only takes focus. A disabled
                    // card calls onConfirm even without focus.
                    if (enabled && !focusState.value) {
                        focusState.value = true
                    } else {
                        onConfirm.e()
                    }
                    // Both branches mark the key as consumed.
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
