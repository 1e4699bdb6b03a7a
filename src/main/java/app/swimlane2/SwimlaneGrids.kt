package app.swimlane2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.FocusRequester
import kotlin.jvm.internal.Ref
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.asset.SwimlaneAssetItem
import app.swimlane.isPortrait
import no.midedex.api.models.swimlane.Swimlane
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneStyle
import no.midedex.api.models.swimlane.SwimlaneType

/*
 * The grid ("swimming pool") swimlanes of the collection page: a loaded lane's assets, or a paged
 * lane's assets loaded page by page as the grid scrolls.
 */

private fun columns(style: SwimlaneStyle) = GridCells.Adaptive(if (style.isPortrait()) 110.dp else 160.dp)

/** All assets of the loaded [swimlane] in a grid; a click reports lane type, asset and index. */
@Composable
fun SwimlaneItemGrid(
    swimlane: Swimlane,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    onClick: (SwimlaneType, SwimlaneAsset, Int) -> Unit,
) {
    LazyVerticalGrid(
        columns = columns(swimlane.style),
        modifier = modifier.testTag("TEST_TAG_GRID_ITEMS"),
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        userScrollEnabled = !enabled,
    ) {
        items(swimlane.assets.size) { index ->
            val asset = swimlane.assets[index]
            SwimlaneAssetItem(asset, swimlane.style) { onClick(swimlane.type, asset, index) }
        }
    }
}

/**
 * A paged lane's [assets] in a grid under [title] (and [description]); the first load shows a
 * progress indicator. A focused cell is scrolled into view (SwimlaneGridContent, PagedSwimlaneItems).
 */
@Composable
fun PagedSwimlaneGrid(
    assets: LazyPagingItems<SwimlaneAsset>,
    swimlaneType: SwimlaneType,
    swimlaneStyle: SwimlaneStyle,
    modifier: Modifier,
    description: String? = null,
    title: String? = null,
    enabled: Boolean = true,
    contentPadding: PaddingValues,
    gridState: LazyGridState? = null,
    onClick: (SwimlaneType, SwimlaneAsset, Int) -> Unit,
) {
    if (assets.itemCount == 0 && assets.loadState.refresh == LoadState.Loading) {
        Box(modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        return
    }
    val state = gridState ?: rememberLazyGridState()
    val scope = rememberCoroutineScope()
    // The cell that last took focus (grid position), scrolled into view by FocusChangedHandler.
    val focusedIndexState = remember { mutableIntStateOf(-1) }
    val focusRequesterRef = remember { Ref.ObjectRef<FocusRequester?>() }
    // A title cell comes first when there is a title or a description.
    val focusOffset = if (title != null || description != null) 1 else 0
    LazyVerticalGrid(
        columns = columns(swimlaneStyle),
        modifier = modifier.testTag("TEST_TAG_VERTICAL_GRID"),
        state = state,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        userScrollEnabled = !enabled,
        content = SwimlaneGridContent(
            title, description, assets, focusedIndexState, focusOffset, scope, state, -1,
            focusRequesterRef, swimlaneStyle, onClick, swimlaneType,
        ),
    )
}
