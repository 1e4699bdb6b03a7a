/*
 * Suspends until the animated scroll to the index ends, then requests focus if a requester is set.
 */
package app.swimlane2

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.ui.focus.FocusRequester
import kotlin.jvm.internal.Ref

internal suspend fun scrollToItemAndRequestFocus(
    lazyGridState: LazyGridState,
    index: Int,
    focusRequesterRef: Ref.ObjectRef<FocusRequester?>,
) {
    lazyGridState.animateScrollToItem(index)
    focusRequesterRef.element?.requestFocus()
}
