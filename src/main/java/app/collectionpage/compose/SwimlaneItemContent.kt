/*
 * Composes a header item for a lazy list from a list of entries. RefId 0 draws a swimlane switcher
 * and any other id draws a swimlane title; both call back into the page view model through a
 * remembered filter menu callback.
 */
package app.collectionpage.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.compose2.ComposeUtils
import app.swimlane.FilterMenuCallback
import app.swimlane.PageViewModel
import ui.UiHelpers

class SwimlaneItemContent(
    private val ref: List<Any?>,
    private val pageViewModel: PageViewModel,
    private val refId: Int,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        run {
            // Each id keeps its own remembered action, so the switcher and the title never share
            // one.
            val onSelectLink = remember(pageViewModel, refId) {
                // Id 0 maps to callback mode 4, and every other id maps to mode 5.
                FilterMenuCallback(pageViewModel, if (refId == 0) 4 else 5)
            }
            when (refId) {
                0 -> {
                    ComposeUtils.swimlaneSwitcher(ref, onSelect = onSelectLink)
                }
                else -> {
                    UiHelpers.swimlaneTitle(ref, onSelect = onSelectLink)
                }
            }
        }
    }
}
