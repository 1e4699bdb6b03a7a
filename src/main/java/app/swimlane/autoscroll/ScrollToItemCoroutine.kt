/*
 * Waits until the list stops scrolling, then scrolls once, and only if the item at index is not
 * fully inside the viewport. It returns early when the item has no layout info, is already
 * visible, or the coroutine was cancelled.
 */
package app.swimlane.autoscroll

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import app.common.util.AppUtils
import app.logging.Logger3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.ScrollToItemCoroutine(listState: LazyListState, index: Int) {
    // Wait for any ongoing scroll to finish
    while (listState.isScrollInProgress && isActive) {
        Logger3.instance.log("delay - isScrollInProgress")
        delay(100)
    }
    val itemInfo = AppUtils.findItemInfo(listState, index) ?: return
    val viewportEnd = AppUtils.getViewportEndOffset(listState)
    // The end test is strict. Example: offset 40, size 200 and viewport end 300 give 240 < 300, so
    // no scroll happens; an offset of -10 fails the first test.
    val isFullyVisible = itemInfo.offset >= 0 && itemInfo.offset + itemInfo.size < viewportEnd
    if (isFullyVisible) {
        return
    }
    val offset = AppUtils.computeScrollOffset(itemInfo, AppUtils.getViewportEndOffset(listState), 0)
    if (!isActive) {
        return
    }
    // scrollBy returns the distance it actually consumed, which can be less than the offset
    // requested.
    val result = listState.scrollBy(offset)
    Logger3.instance.log("Scroll completed ($index)=offset requested $offset got $result")
}
