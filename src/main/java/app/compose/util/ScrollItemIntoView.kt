package app.compose.util

import androidx.compose.foundation.lazy.grid.LazyGridState

/**
 * Scrolls [state] so the item at [index] is fully on screen: an item already fully visible stays
 * where it is, any other is animated to the top of the grid.
 */
suspend fun scrollItemIntoView(state: LazyGridState, index: Int) {
    val layout = state.layoutInfo
    val item = layout.visibleItemsInfo.firstOrNull { it.index == index }
    val fullyVisible = item != null &&
        item.offset.y >= layout.viewportStartOffset &&
        item.offset.y + item.size.height <= layout.viewportEndOffset
    if (!fullyVisible) state.animateScrollToItem(index)
}
