package app.sylelia

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

class AutoRefreshCoroutine(
    private val lazyListState: LazyListState,
    private val selectedTabIndexState: State<Boolean>
) {
    /**
     * Returns at once unless the State reads true. Despite its name, selectedTabIndexState holds a
     * Boolean, not an index.
     */
    suspend operator fun invoke() {
        val isOnSeriesTab = selectedTabIndexState.value
        if (!isOnSeriesTab) {
            return
        }

        // Only scroll when the list is not already at its first item
        if (lazyListState.firstVisibleItemIndex != 0) {
            lazyListState.animateScrollToItem(0)
        }
    }
}
