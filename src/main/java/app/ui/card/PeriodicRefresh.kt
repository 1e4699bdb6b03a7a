/*
 * Scrolls the list back to its start, then asks the focus requester for focus, in that order,
 * inside one coroutine.
 */
package app.ui.card

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester
import app.ui.scroll.scrollToStart

class PeriodicRefresh(
    val listState: LazyListState,
    val focusRequester: FocusRequester,
) {
    suspend fun start() {
        listState.scrollToStart()
        focusRequester.requestFocus()
    }
}
