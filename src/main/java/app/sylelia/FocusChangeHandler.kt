/*
 * Serves as a focus callback: on gaining focus it logs the section and launches a scroll to the
 * focused list item, while losing focus does nothing.
 */
package app.sylelia

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusState
import app.logging.Logger3
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FocusChangeHandler(
    private val focusedIndex: IntRef,
    private val offsetIndex: Int,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState
) : (FocusState) -> Unit {
    override operator fun invoke(focusState: FocusState) {
        if (focusState.isFocused) {
            // focusedIndex is read when focus arrives, so updates made by its owner apply; for
            // example, element 2 with offset 1 scrolls to item 3.
            val index = focusedIndex.element + offsetIndex
            Logger3.debug("onFocusChanged: Section $index")
            coroutineScope.launch {
                DelayedFocusCoroutine(listState, index)()
            }
        }
    }
}
