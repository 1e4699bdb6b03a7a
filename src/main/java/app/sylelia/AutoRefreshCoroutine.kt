package app.sylelia

import androidx.compose.runtime.State

class AutoRefreshCoroutine(
    private val lazyListState: x.y_2,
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
        if (lazyListState.i() != 0) {
            s8.a_2.g0(lazyListState)
        }
    }
}
