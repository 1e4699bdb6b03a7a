/*
 * Fills a lazy grid with an optional title cell followed by one cell per paged asset. It is
 * invoked with the grid's scope while the grid's content is built, and it forwards every focus,
 * scroll, style and click argument unchanged to PagedSwimlaneItems for the asset cells.
 * focusOffset is added to each paging index to form the position stored on focus and compared with
 * focusIndex.
 */
package app.swimlane2

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusRequester
import androidx.paging.compose.LazyPagingItems
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneStyle
import no.midedex.api.models.swimlane.SwimlaneType

internal class SwimlaneGridContent(
    private val title: String?,
    private val subtitle: String?,
    private val pager: LazyPagingItems<SwimlaneAsset>,
    private val focusedIndexState: MutableIntState,
    private val focusOffset: Int,
    private val scope: CoroutineScope,
    private val lazyGridState: LazyGridState,
    private val focusIndex: Int,
    private val focusRequesterRef: Ref.ObjectRef<FocusRequester?>,
    private val style: SwimlaneStyle,
    private val onClick: (SwimlaneType, SwimlaneAsset, Int) -> Unit,
    private val type: SwimlaneType,
) : (LazyGridScope) -> Unit {
    override fun invoke(gridScope: LazyGridScope) {
        // When either text is present, the title takes the first cell this builder emits, so the
        // first asset follows it; with both texts null, the assets start first.
        if (subtitle != null || title != null) {
            // A span of 1 makes the title occupy a single cell like an asset instead of a whole
            // grid line.
            gridScope.item(span = { GridItemSpan(1) }) {
                app.swimlane.SwimlaneTitle(title, subtitle)
            }
        }

        // The count includes slots whose assets are not loaded yet; those cells render nothing
        // until the asset arrives.
        val count = pager.itemCount
        val items = PagedSwimlaneItems(
            pagingHolder = pager,
            focusedIndexState = focusedIndexState,
            focusOffset = focusOffset,
            scope = scope,
            lazyGridState = lazyGridState,
            focusIndex = focusIndex,
            focusRequesterRef = focusRequesterRef,
            style = style,
            onClick = onClick,
            type = type,
        )

        gridScope.items(
            count = count,
            itemContent = items,
        )
    }
}
