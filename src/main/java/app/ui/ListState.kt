package app.ui

import androidx.compose.foundation.lazy.LazyListState

/** Height in pixels of the first item the list shows, or 0 while nothing is laid out. */
fun LazyListState.firstItemHeight(): Int = layoutInfo.visibleItemsInfo.firstOrNull()?.size ?: 0
