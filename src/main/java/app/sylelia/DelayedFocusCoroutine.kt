package app.sylelia

import androidx.compose.foundation.lazy.LazyListState
import app.ui.scroll.smoothScrollToItem

/**
 * Scrolls the list to the item at the given section index.
 */
internal class DelayedFocusCoroutine(
    private val listState: LazyListState,
    private val section: Int
) {
    suspend operator fun invoke() {
        listState.smoothScrollToItem(section)
    }
}
