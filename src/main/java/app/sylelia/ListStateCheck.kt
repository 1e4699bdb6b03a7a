package app.sylelia

import androidx.compose.foundation.lazy.LazyListState
import app.ui.firstItemHeight

// Derived state: has the list been scrolled away from its very top?
private val LazyListState.atWayThroughList: Boolean
    get() = firstVisibleItemIndex > 0 || firstVisibleItemScrollOffset > 0

// Derived state: is the first item shown with less than a fifth of firstItemHeight() scrolled away?
private val LazyListState.nearTopOfList: Boolean
    get() = firstVisibleItemIndex == 0 && firstVisibleItemScrollOffset < firstItemHeight() / 5
