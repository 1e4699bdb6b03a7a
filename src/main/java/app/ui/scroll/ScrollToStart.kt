package app.ui.scroll

import androidx.compose.foundation.lazy.LazyListState

/** Scrolls the list back to its first item, suspending until the scroll is done. */
suspend fun LazyListState.scrollToStart() = scrollToItem(0)
