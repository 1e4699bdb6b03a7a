package app.swimlane

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.LocalColors
import app.theme.LocalFonts
import app.theme.asColor
import app.asset.SwimlaneAssetItem
import no.midedex.api.models.swimlane.Swimlane
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneStyle
import no.midedex.app.R

/*
 * The cells of the compose swimlanes (collection page rows and grids): one asset of a row, the
 * loading placeholder row, the "show more" cell and a grid's title. Portrait styles show posters (2:3), the others 16:9.
 */

/** True for the styles whose images are posters. */
fun SwimlaneStyle.isPortrait(): Boolean =
    this == SwimlaneStyle.STANDARD_PORTRAIT || this == SwimlaneStyle.NUMBERED_PORTRAIT ||
        this == SwimlaneStyle.HERO_PORTRAIT || this == SwimlaneStyle.GRID_PORTRAIT

/** Width of one cell of a horizontal row in [style]. */
fun SwimlaneStyle.cellWidth(): Dp = if (isPortrait()) 110.dp else 180.dp

/**
 * The asset at [index] of [swimlane] in a row; a click reports asset, lane and index. Taking focus
 * makes this lane ([pageSwimlaneIndex]) the page's current one in [pageScrollState].
 */
@Composable
fun SwimlaneAssetItem(
    asset: SwimlaneAsset,
    index: Int,
    onAssetClick: (SwimlaneAsset, Swimlane, Int) -> Unit,
    swimlane: Swimlane,
    page: Any?,
    pageSwimlaneIndex: Int,
    pageScrollState: MutableIntState,
) {
    SwimlaneAssetItem(
        asset,
        swimlane.style,
        Modifier
            .width(swimlane.style.cellWidth())
            .onFocusChanged { if (it.isFocused) pageScrollState.intValue = pageSwimlaneIndex },
    ) { onAssetClick(asset, swimlane, index) }
}

/** The last cell of a lane with more items than it shows: opens the lane's "see all" page. */
@Composable
fun SwimlaneShowMoreButton(swimlane: Swimlane, onShowMore: (Swimlane) -> Unit) {
    Box(Modifier.width(swimlane.style.cellWidth()).aspectRatio(if (swimlane.style.isPortrait()) 2f / 3f else 16f / 9f), contentAlignment = Alignment.Center) {
        TextButton(onClick = { onShowMore(swimlane) }, modifier = Modifier.testTag("TEST_TAG_SHOW_MORE")) {
            Text(stringResource(R.string.swimlane_show_more), color = LocalColors.current.foregroundPrimary.asColor())
        }
    }
}

/** Stands where a lane's assets will be while they load: a few empty cells of the lane's style. */
@Composable
fun SwimlanePlaceholder(style: SwimlaneStyle) {
    val colors = LocalColors.current
    Row(Modifier.padding(PaddingValues(horizontal = 16.dp)), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        repeat(4) {
            Box(
                Modifier
                    .width(style.cellWidth())
                    .aspectRatio(if (style.isPortrait()) 2f / 3f else 16f / 9f)
                    .clip(RoundedCornerShape(4.dp))
                    .background(colors.backgroundCard.asColor()),
            )
        }
    }
}

/** A grid lane's [title] and [subtitle] over its cells (the first, full-width cell). */
@Composable
fun SwimlaneTitle(title: String?, subtitle: String?) {
    val colors = LocalColors.current
    Column(Modifier.padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        if (title != null) Text(title, style = LocalFonts.current.title2, color = colors.foregroundPrimary.asColor())
        if (subtitle != null) Text(subtitle, style = LocalFonts.current.body, color = colors.foregroundPrimary.asColor())
    }
}
