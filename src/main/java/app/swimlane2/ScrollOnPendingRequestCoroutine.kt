/*
 * Consumes a one-shot scroll request: when the pending flag is set, it clears the flag and, if a
 * focused index is stored, launches a separate coroutine that animates the grid there and then
 * requests focus.
 */
package app.swimlane2

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun scrollOnPendingRequest(
    scrollPending: MutableState<Boolean>,
    focusedIndexState: MutableIntState,
    scope: CoroutineScope,
    lazyGridState: LazyGridState,
    focusRequesterRef: Ref.ObjectRef<FocusRequester?>,
) {
    if (scrollPending.value) {
        // Because the flag is cleared before launching, repeated calls do nothing until the flag
        // is set again.
        scrollPending.value = false
        val idx = focusedIndexState.intValue
        // A negative index means no item has been focused yet
        if (idx >= 0) {
            scope.launch {
                scrollToItemAndRequestFocus(lazyGridState, idx, focusRequesterRef)
            }
        }
    }
}
