/*
 * Renders swimlane assets as vertical grids in Compose and picks how many columns each style gets.
 * SwimlaneContent is the entry point for paged assets. It makes a separate call while the first
 * page loads, and shows NoContentMessage with a retry button when paging has finished with no
 * items. Otherwise it shows VerticalSwimlaneGrid, which keeps the focused index in saved state,
 * scrolls to each newly focused item, and on first composition jumps back to a restored index.
 * SwimlaneItemGrid draws a non-paged swimlane's full asset list using the same column rule.
 */
package app.swimlane2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.device.currentDeviceType
import app.device.isLandscape
import app.layout.contentSpacing
import app.layout.gridSpacing
import app.swimlane.layout.SwimlaneGridHeader
import app.swimlane.layout.SwimlaneGridItem
import app.swimlane.layout.autoSizeHeight
import app.swimlane.layout.itemHeight
import app.swimlane.layout.swimlaneItems
import app.theme.AppTheme
import app.theme.DeviceType
import app.ui.button.PrimaryButton
import app.ui.model.ButtonLabel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import no.midedex.api.models.asset.Asset
import no.midedex.api.models.swimlane.Swimlane
import no.midedex.api.models.swimlane.SwimlaneStyle
import no.midedex.api.models.swimlane.SwimlaneType
import no.midedex.app.R

/**
 * A NotLoading state with end of pagination reached. SwimlaneContent compares each paging
 * direction to it by equality, to tell a finished empty list from one that still has pages to
 * load.
 */
val placeholderState = LoadState.NotLoading(
    true
)

@Composable
fun SwimlaneItemGrid(
    swimlane: Swimlane,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    onClick: (Asset, Int, SwimlaneType) -> Unit
) {
    val gridState = rememberLazyGridState()
    val itemHeight = itemHeight(AppTheme.dimensions, swimlane.style)
    // The second argument is the landscape flag, so rotating a device can change the column count.
    val columns = columnCount(currentDeviceType(), isLandscape(), swimlane.style)

    // When enabled, the grid takes the full height of all its rows.
    val sizedModifier = if (enabled) {
        // Unlike VerticalSwimlaneGrid, this always passes 0 as the last argument, because this
        // grid tracks no selection.
        modifier.autoSizeHeight(itemHeight, swimlane.assets.size, columns, 0)
    } else {
        modifier
    }

    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = sizedModifier
            .padding(horizontal = gridSpacing)
            .testTag("TEST_TAG_GRID_ITEMS"),
        state = gridState,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(gridSpacing)
    ) {
        // The whole swimlane and the click callback are passed through unchanged, so item content
        // and click indices come from swimlaneItems.
        swimlaneItems(swimlane, onClick)
    }
}

@Composable
fun NoContentMessage(
    modifier: Modifier,
    message: String? = null,
    onAssetClick: (() -> Unit)?
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .testTag("TEST_TAG_NO_CONTENT"),
        contentAlignment = Alignment.Center
    ) {
        // The column fills the box and scrolls, so the text and button stay reachable when a
        // caller fixes a small height.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(contentSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null message falls back to the generic no_content string.
            Text(
                text = message ?: stringResource(R.string.no_content),
                color = AppTheme.colors.onBackground,
                style = AppTheme.typography.body
            )
            // The button is drawn only when a callback is given; SwimlaneContent passes a paging
            // refresh here.
            if (onAssetClick != null) {
                PrimaryButton(
                    ButtonLabel(stringResource(R.string.confirm), true),
                    onClick = onAssetClick
                )
            }
        }
    }
}

@Composable
fun VerticalSwimlaneGrid(
    assets: LazyPagingItems<Asset>,
    swimlaneType: SwimlaneType,
    swimlaneStyle: SwimlaneStyle,
    modifier: Modifier,
    title: String?,
    description: String?,
    enabled: Boolean,
    // A negative index means there is no item to restore.
    initialIndex: Int = -1000,
    contentPadding: PaddingValues,
    columns: Int = columnCount(currentDeviceType(), isLandscape(), swimlaneStyle),
    gridState: LazyGridState,
    onClick: (Asset, Int, SwimlaneType) -> Unit
) {
    val scope = rememberCoroutineScope()
    // Holds the latest scroll launched, so a newer focus can cancel an animation that is still
    // running.
    var scrollJob by remember { mutableStateOf<Job?>(null) }
    // Survives recreation. After a rotation it holds the last focused index rather than
    // initialIndex, and it starts at -1000 when no index is given.
    val selectedIndex = rememberSaveable { mutableIntStateOf(initialIndex) }
    // Uses plain remember, so it is recomputed from initialIndex after recreation. It is true only
    // for a non-negative index and is cleared once the restore scroll has been launched.
    val restoreSelection = remember { mutableStateOf(initialIndex >= 0) }

    val sizedModifier = if (enabled) {
        val itemHeight = itemHeight(AppTheme.dimensions, swimlaneStyle)
        // Both the item count and the selected index go to autoSizeHeight, so a focus change
        // recomposes this modifier.
        modifier.autoSizeHeight(itemHeight, assets.itemCount, columns, selectedIndex.intValue)
    } else {
        modifier
    }

    // A header is added when either text is present, even if the other is null.
    val hasHeader = description != null || title != null

    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = sizedModifier.testTag("TEST_TAG_VERTICAL_GRID"),
        state = gridState,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(gridSpacing)
    ) {
        if (hasHeader) {
            // Spanning maxLineSpan makes the header take a whole row above the first row of
            // assets; with 3 columns it fills all 3 cells.
            item(span = { GridItemSpan(maxLineSpan) }) {
                SwimlaneGridHeader(title = title, description = description)
            }
        }
        // Reading assets[index] on a position that is not loaded yet returns null, so a slot can
        // exist with nothing drawn in it.
        items(count = assets.itemCount) { index ->
            val asset = assets[index]
            if (asset != null) {
                // Only the item at initialIndex asks for focus, and with the default of -1000 none
                // does. On focus the index is saved, any running scroll is cancelled and a new
                // animated scroll is launched, so rapid focus moves end on the last item focused.
                SwimlaneGridItem(
                    asset = asset,
                    swimlaneStyle = swimlaneStyle,
                    requestFocus = index == initialIndex,
                    onFocused = {
                        selectedIndex.intValue = index
                        scrollJob?.cancel()
                        scrollJob = scope.launch { gridState.animateScrollToItem(index) }
                    },
                    onClick = { onClick(asset, index, swimlaneType) }
                )
            }
        }
    }

    // Keyed on Unit, this runs once when the grid enters composition and jumps to the saved index
    // without animation.
    LaunchedEffect(Unit) {
        if (restoreSelection.value) {
            // The flag is cleared before the scroll is launched, so the restore happens only once
            // for this remembered state.
            restoreSelection.value = false
            scrollJob = scope.launch { gridState.scrollToItem(selectedIndex.intValue) }
        }
    }
}

@Composable
fun SwimlaneContent(
    assets: LazyPagingItems<Asset>,
    swimlaneType: SwimlaneType,
    swimlaneStyle: SwimlaneStyle,
    modifier: Modifier,
    description: String? = null,
    title: String? = null,
    enabled: Boolean = true,
    contentPadding: PaddingValues,
    gridState: LazyGridState = rememberLazyGridState(),
    onClick: (Asset, Int, SwimlaneType) -> Unit
) {
    // This covers only refresh and prepend; an append in progress keeps the current grid on
    // screen.
    if (assets.isInitialLoading()) {
        com.google.common.util.concurrent.s_2.l(null, currentComposer, 0)
    } else {
        // The list counts as empty only with zero items and at least one direction at end of
        // pagination. For example, itemCount 0 with refresh NotLoading(true) shows the message,
        // while an error state matches none of the three checks.
        val isEmpty = assets.itemCount == 0 &&
            (assets.loadState.refresh == placeholderState ||
                assets.loadState.prepend == placeholderState ||
                assets.loadState.append == placeholderState)
        if (isEmpty) {
            NoContentMessage(
                modifier = modifier.height(500.dp),
                onAssetClick = { assets.refresh() }
            )
        } else {
            VerticalSwimlaneGrid(
                assets = assets,
                swimlaneType = swimlaneType,
                swimlaneStyle = swimlaneStyle,
                modifier = modifier,
                title = title,
                description = description,
                enabled = enabled,
                contentPadding = contentPadding,
                gridState = gridState,
                onClick = onClick
            )
        }
    }
}

/**
 * The flag is tested differently by style: HERO adds a column when it is true, and every other
 * style drops columns when it is false. For example, FEATURED on MOBILE with false gives 2, and on
 * any other device gives 3. HERO on MOBILE with true gives 2, and otherwise 1.
 */
fun columnCount(device: DeviceType, enabled: Boolean, style: SwimlaneStyle): Int {
    return when (style) {
        SwimlaneStyle.HERO -> {
            if (device == DeviceType.MOBILE && enabled) 2 else 1
        }
        SwimlaneStyle.CONTINUE_WATCHING,
        SwimlaneStyle.FEATURED -> {
            if (device == DeviceType.MOBILE && !enabled) 2 else 3
        }
        SwimlaneStyle.MENU_THUMBNAIL,
        SwimlaneStyle.MENU_LOGO -> {
            if (device == DeviceType.MOBILE && !enabled) 3 else 4
        }
        SwimlaneStyle.STANDARD_PORTRAIT,
        SwimlaneStyle.GRID_PORTRAIT -> {
            if (device == DeviceType.MOBILE && !enabled) 3 else 5
        }
        else -> {
            if (device == DeviceType.MOBILE && !enabled) 2 else 4
        }
    }
}

/**
 * True while the first load or a prepend is running, which keeps SwimlaneContent from judging the
 * list empty too early.
 */
fun LazyPagingItems<*>.isInitialLoading(): Boolean {
    return loadState.refresh == LoadState.Loading || loadState.prepend == LoadState.Loading
}
