/*
 * Suspends while the list animates scrolling until item number section is first in view.
 */
package app.sylelia

import androidx.compose.foundation.lazy.LazyListState

internal class DelayedFocusCoroutine(
    private val listState: LazyListState,
    private val section: Int
) {
    suspend operator fun invoke() {
        listState.animateScrollToItem(section)
    }
}
