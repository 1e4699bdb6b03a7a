/*
 * Fills a horizontal lazy list for one swimlane in a fixed order: each optional header as its own
 * item, then one item per asset, then an optional show-more button at the end.
 */
package app.swimlane

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import no.midedex.api.models.swimlane.Swimlane
import no.midedex.api.models.swimlane.SwimlaneAsset

class SwimlaneRowContent(
    private val headers: List<@Composable () -> Unit>?,
    private val swimlane: Swimlane,
    private val showMore: Boolean,
    private val onAssetClick: (SwimlaneAsset, Swimlane, Int) -> Unit,
    private val page: Any?,
    private val pageSwimlaneIndex: Int,
    private val pageScrollState: MutableIntState,
    private val onShowMore: (Swimlane) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val headers = headers
        if (headers != null) {
            for (header in headers) {
                // Each header becomes a separate lazy item, so headers scroll and recycle on their
                // own, ahead of the assets.
                scope.item { header() }
            }
        }
        val assets = swimlane.assets()
        // The index passed to SwimlaneAssetItem is the asset's position within the swimlane and
        // does not count the headers before it.
        scope.itemsIndexed(assets) { index, asset ->
            SwimlaneAssetItem(asset, index, onAssetClick, swimlane, page, pageSwimlaneIndex, pageScrollState)
        }
        // The button appears only when the caller asks for it and the swimlane itself reports that
        // it needs one.
        if (showMore && swimlane.showMoreButton()) {
            scope.item { SwimlaneShowMoreButton(swimlane, onShowMore) }
        }
    }
}
