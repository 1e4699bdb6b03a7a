/*
 * Serves as composable row content in two modes chosen by kind, with the five untyped fields read
 * differently per mode, as the notes on each field say. Kind 0 draws the filter switcher, whose
 * focus changes go to a FocusScrollCallback. After it comes a sort menu, but only when the page
 * has sort menus. Both report selections to the view model through FilterMenuCallback. Any other
 * kind takes p1 as the loaded asset list, attaches it to the swimlane and draws a SwimlaneSection.
 */
package app.swimlane

import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import app.sylelia.SwimlaneAssetCallbackAdapter
import app.swimlane2.SwimlaneSection
import app.util.SortMenu
import app.util.SwimlaneSwitcher
import kotlinx.coroutines.CoroutineScope
import no.midedex.api.models.filterMenu.FilterMenu
import no.midedex.api.models.page.Page
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneShallow
import no.midedex.api.models.swimlane.SwimlaneType

class SwimlaneItemContent(
    val data: Any, // filter menus for [0], otherwise the SwimlaneShallow
    val selection: Any, // coroutine scope for [0], otherwise the swimlane's scroll state
    val onItemClick: Any, // x.y_2 for [0], otherwise the asset click callback
    val viewModel: Any, // PageViewModel for [0], otherwise the Modifier
    val page: Any, // Page for [0], otherwise the focus callback
    val kind: Int,
) : @Composable (Any) -> Unit {
    @Composable
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                // In kind 0, p1 is never read; everything comes from the fields.
                val scope = selection as CoroutineScope
                val scroller = onItemClick as x.y_2
                // Remembered on scope and scroller, so the focus handler is rebuilt only when one
                // of them changes.
                val hasFocus = remember(scope, scroller) {
                    FocusScrollCallback(scope, 0, scroller)
                }
                val vm = viewModel as PageViewModel
                // FilterMenuCallback kinds 0 and 1 both call switchFilter with false, so the
                // switcher and the sort menu have the same effect on the view model.
                val callback = remember(vm) { FilterMenuCallback(vm, 0) }
                SwimlaneSwitcher(
                    modifier = Modifier.onFocusChanged(hasFocus),
                    items = data as List<FilterMenu>,
                    onFilterSelected = callback,
                )

                val page = page as Page
                page.sortMenus?.let { menus ->
                    SortMenu(
                        modifier = Modifier.offset(y = -4.dp),
                        menuItems = menus,
                        onSwitchSorting = remember(vm) { FilterMenuCallback(vm, 1) },
                    )
                }
            }
            else -> {
                val assets = p1 as List<SwimlaneAsset>
                // The swimlane is combined with the assets passed in on each call, not with assets
                // stored in data.
                val swimlane = (data as SwimlaneShallow).with(assets)
                val onClick = onItemClick as (SwimlaneType, SwimlaneAsset, SwimlaneAssetModel) -> Unit
                // Keyed on the click handler, so the adapter survives recompositions until the
                // handler changes.
                val callback = remember(onClick) {
                    SwimlaneAssetCallbackAdapter(onClick)
                }
                SwimlaneSection(
                    swimlane = swimlane,
                    scrollState = selection,
                    onAssetClick = callback,
                    modifier = viewModel as Modifier,
                    onFocus = page as (x.y_2) -> Unit,
                )
            }
        }
    }
}
