package app.swimlane2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.card.actions.StyleProvider
import app.components.HeaderRow
import app.swimlane.SwimlaneRowContent
import app.swimlane.autoscroll.AutoScroll
import no.midedex.api.models.swimlane.Swimlane
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneType

/** The compose swimlane row of the collection page (SwimlaneAssetsContent). */
object SwimlaneViews {
    /**
     * [swimlane]'s name over a horizontal row of its assets, with a "show more" cell at the end
     * when the lane has more than it shows. A click reports the lane type, the asset and its
     * index. [headers] come before the assets; [page] and [pageSwimlaneIndex] place the lane in
     * its page. [displayConfig] is the card-actions view model of the page (the card menu).
     */
    @Composable
    fun swimlane(
        swimlane: Swimlane,
        displayConfig: StyleProvider,
        onClick: (SwimlaneType, SwimlaneAsset, Int) -> Unit,
        headers: List<@Composable () -> Unit>? = null,
        page: Any? = null,
        onShowMore: (Swimlane) -> Unit,
        modifier: Modifier? = null,
        pageSwimlaneIndex: Int = 0,
    ) {
        val pageScrollState = remember { mutableIntStateOf(0) }
        val onAssetClick: (SwimlaneAsset, Swimlane, Int) -> Unit = remember(onClick) {
            { asset, lane, index -> onClick(lane.type, asset, index) }
        }
        val listState = rememberLazyListState()
        // Hero lanes turn to their next item by themselves while nobody scrolls them.
        AutoScroll(listState, swimlane.style) { !listState.isScrollInProgress }
        HeaderRow(swimlane.name, (modifier ?: Modifier).testTag("TEST_TAG_SWIMLANE")) {
            LazyRow(
                state = listState,
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                content = SwimlaneRowContent(headers, swimlane, true, onAssetClick, page, pageSwimlaneIndex, pageScrollState, onShowMore),
            )
        }
    }
}
