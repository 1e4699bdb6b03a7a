/*
 * Draws one swimlane row from its loaded assets, and draws nothing when the list is empty. A
 * MENU_LOGO swimlane becomes a LogoSwimlane only when showLogo is true and neither
 * isCompactLayout() nor isCompact holds. Otherwise a SwimlaneSection is drawn, with a focus
 * modifier that records this row's position in focusState and a list of context menu actions. Both
 * paths send clicks through SwimlaneAssetClick, which adds the row position to each clicked asset.
 */
package app.swimlane

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import app.collections.hasLimitedActions
import app.collections.isCompactLayout
import app.contextmenu.contextMenuAction
import app.logo.LogoSwimlane
import app.scroll.SwimlaneScrollState
import app.swimlane2.SwimlaneSection
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneShallow
import no.midedex.api.models.swimlane.SwimlaneStyle
import no.midedex.api.models.swimlane.SwimlaneType

// Row content for the loaded assets: a logo swimlane for MENU_LOGO styles, otherwise a regular swimlane section.
class SwimlaneRow2(
    val swimlane: SwimlaneShallow,
    val showLogo: Boolean,
    val isCompact: Boolean,
    val content: (SwimlaneType, SwimlaneAsset, SwimlaneAssetModel) -> Unit,
    val position: Int,
    val lazyState: SwimlaneScrollState,
    val focusState: MutableIntState,
    val onFocus: (x.y_2) -> Unit,
    val leftAction: (() -> Unit)?,
    val rightAction: (() -> Unit)?,
    val hideActions: Boolean,
) : @Composable (List<SwimlaneAsset>) -> Unit {
    @Composable
    override fun invoke(assets: List<SwimlaneAsset>) {
        if (assets.isEmpty()) return
        val menuLogo = swimlane.style == SwimlaneStyle.MENU_LOGO &&
            showLogo &&
            !isCompactLayout()
        if (menuLogo && !isCompact) {
            val lane = swimlane.with(assets)
            // Kinds 0 and 1 take the same branch in SwimlaneAssetClick; only the stored kind value
            // differs.
            val onAssetClick = remember(content, swimlane, position) {
                SwimlaneAssetClick(content, swimlane, position, 0)
            }
            LogoSwimlane(
                swimlane = lane,
                onAssetClick = onAssetClick,
            )
        } else {
            val lane = swimlane.with(assets)
            val onAssetClick = remember(content, swimlane, position) {
                SwimlaneAssetClick(content, swimlane, position, 1)
            }
            val cardModifier = Modifier
                .onFocusChanged(remember(focusState, position) { FocusStateUpdater(position, focusState) })
            // With limited actions, only the right action is offered, and only when it exists and
            // hideActions is false. Otherwise each non-null action adds one entry, left before
            // right, and hideActions is ignored.
            val actionList = if (hasLimitedActions()) {
                listOfNotNull(
                    if (rightAction != null && !hideActions) {
                        contextMenuAction(2131231267, 2131951711, swimlane.style, rightAction)
                    } else {
                        null
                    },
                )
            } else {
                listOfNotNull(
                    leftAction?.let { contextMenuAction(2131231304, 2131951714, swimlane.style, it) },
                    rightAction?.let { contextMenuAction(2131231267, 2131951711, swimlane.style, it) },
                )
            }
            SwimlaneSection(
                swimlane = lane,
                scrollState = lazyState,
                onAssetClick = onAssetClick,
                modifier = cardModifier,
                onFocus = onFocus,
                actions = actionList,
            )
        }
    }
}
