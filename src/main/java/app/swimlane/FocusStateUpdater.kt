package app.swimlane

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusState

// Stores the index of the row whose content gained focus.
class FocusStateUpdater(
    val index: Int,
    val focusState: MutableIntState,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val focusState = p1 as FocusState
        // Only focus gains are recorded, so losing focus keeps the last focused row index.
        if (focusState.hasFocus) {
            this.focusState.intValue = index
        }
    }
}
