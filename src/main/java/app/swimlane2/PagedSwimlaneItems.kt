/*
 * Builds the per-index content lambda for the grid's paged cells. Each call fetches the asset at
 * that index and attaches a focus handler that records the cell's offset position and scrolls to
 * it. For the cell whose offset position equals focusIndex, it also creates a remembered
 * FocusRequester and publishes it through the shared reference, so that scroll-and-focus
 * coroutines can target that cell. Cells whose asset is still null emit nothing.
 */
package app.swimlane2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.paging.compose.LazyPagingItems
import app.asset.SwimlaneAssetItem
import app.ui.ItemVerticalPadding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneStyle
import no.midedex.api.models.swimlane.SwimlaneType

internal fun PagedSwimlaneItems(
    pagingHolder: LazyPagingItems<SwimlaneAsset>,
    focusedIndexState: MutableIntState,
    focusOffset: Int,
    scope: CoroutineScope,
    lazyGridState: LazyGridState,
    focusIndex: Int,
    focusRequesterRef: Ref.ObjectRef<FocusRequester?>,
    style: SwimlaneStyle,
    onClick: (SwimlaneType, SwimlaneAsset, Int) -> Unit,
    type: SwimlaneType,
): @Composable LazyGridItemScope.(Int) -> Unit =
    { index ->
        val asset = pagingHolder[index]
        var itemModifier: Modifier =
            Modifier.onFocusChanged(
                remember(focusedIndexState, index, focusOffset, scope, lazyGridState) {
                    FocusChangedHandler(index, focusOffset, scope, focusedIndexState, lazyGridState)
                },
            )
        // The item at the requested focus position gets the shared focus requester
        if (focusOffset + index == focusIndex) {
            // This overwrites any requester the reference held; remember keeps the same instance
            // for this cell across recompositions, which the non-null assertion below relies on.
            focusRequesterRef.element = remember { FocusRequester() }
            itemModifier = itemModifier.focusRequester(focusRequesterRef.element!!)
        }
        if (asset != null) {
            Box(modifier = itemModifier.padding(vertical = ItemVerticalPadding)) {
                SwimlaneAssetItem(
                    asset,
                    style,
                    onClick = { onClick(type, asset, index) },
                )
            }
        }
    }
