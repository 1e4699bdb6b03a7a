/*
 * Reads the stored focused index at call time and passes it with the grid state to
 * scrollItemIntoView.
 */
package app.swimlane2

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableIntState
import app.compose.util.scrollItemIntoView

internal suspend fun scrollToFocusedItem(
    lazyGridState: LazyGridState,
    focusedIndexState: MutableIntState,
) {
    val focusedIndex = focusedIndexState.intValue
    scrollItemIntoView(lazyGridState, focusedIndex)
}
