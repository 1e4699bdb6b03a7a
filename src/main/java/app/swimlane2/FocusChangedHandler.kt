/*
 * A focus-change callback for one grid item: when the item or a descendant gains focus, it stores
 * the item's grid position in the shared focused-index state and launches a scroll to it.
 */
package app.swimlane2

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FocusChangedHandler(
    private val index: Int,
    private val offset: Int,
    private val scope: CoroutineScope,
    private val focusedIndexState: MutableIntState,
    private val lazyGridState: LazyGridState,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.hasFocus) {
            // The grid position is the paging index shifted by the offset; for example, index 3
            // with offset 1 stores 4.
            val i = index + offset
            focusedIndexState.intValue = i
            scope.launch {
                // The coroutine rereads the state instead of using i, so it scrolls to whatever
                // index is stored when it runs.
                scrollToFocusedItem(lazyGridState, focusedIndexState)
            }
        }
    }
}
