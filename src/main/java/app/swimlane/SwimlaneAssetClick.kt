/*
 * Puts two unrelated callbacks behind one three-argument function and chooses between them by
 * kind. For kinds 0 and 1 it forwards a click to the stored handler, building a SwimlaneAssetModel
 * from the stored swimlane, the row index and the clicked position. For kind 2 it draws one
 * BottomNavigationItem per navigation item inside the given RowScope. The constructor that is used
 * decides what each field holds, so the kind must match the casts in invoke.
 */
package app.swimlane

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.BottomNavigationItem
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.callbacks.ClickCallback
import app.collections.toSwimlaneModel
import app.icons.IconContent
import app.navigation.NavigationItem
import app.navigation.NavigationLabel
import app.theme.LocalAppColors
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneShallow
import no.midedex.api.models.swimlane.SwimlaneType

// Asset click forwarding with the swimlane position (kinds 0 and 1) and the bottom navigation items (kind 2).
class SwimlaneAssetClick : (Any, Any, Any) -> Unit {
    /**
     * For kind 2, data, index and original hold the item list, the selected id and the selection
     * handler. Otherwise they hold the click handler, the row index and the swimlane.
     */
    val kind: Int
    val data: Any
    val index: Int
    val original: Any

    /**
     * This constructor always sets kind 2. Here index is the selected item id, not a position.
     */
    constructor(index: Int, items: List<NavigationItem>, onItemSelected: (NavigationItem) -> Unit) {
        kind = 2
        data = items
        this.index = index
        original = onItemSelected
    }

    constructor(
        onClick: (SwimlaneType, SwimlaneAsset, SwimlaneAssetModel) -> Unit,
        swimlane: SwimlaneShallow,
        index: Int,
        kind: Int,
    ) {
        this.kind = kind
        data = onClick
        original = swimlane
        this.index = index
    }

    override fun invoke(p1: Any, p2: Any, p3: Any) {
        when (kind) {
            0, 1 -> {
                val type = p1 as SwimlaneType
                val asset = p2 as SwimlaneAsset
                val position = p3 as Int
                (data as (SwimlaneType, SwimlaneAsset, SwimlaneAssetModel) -> Unit)(
                    type,
                    asset,
                    (original as SwimlaneShallow).toSwimlaneModel(index, position),
                )
            }
            else -> {
                val rowScope = p1 as RowScope
                val onItemSelected = original as (NavigationItem) -> Unit
                (data as List<NavigationItem>).forEach { item ->
                    val selectedColor = LocalAppColors.current.selectedContent
                    val unselectedColor = LocalAppColors.current.unselectedContent
                    // An item is selected when its id equals index; for example, index 3 marks the
                    // item with id 3.
                    val selected = index == item.id
                    // Keyed on handler and item, so each item keeps one ClickCallback across
                    // recompositions.
                    val onClick = remember(onItemSelected, item) {
                        ClickCallback(onItemSelected, 22, item)
                    }
                    with(rowScope) {
                        BottomNavigationItem(
                            selected = selected,
                            onClick = onClick,
                            icon = IconContent(item, 11),
                            modifier = Modifier,
                            enabled = true,
                            label = NavigationLabel(item, index),
                            alwaysShowLabel = true,
                            interactionSource = null,
                            selectedContentColor = selectedColor,
                            unselectedContentColor = unselectedColor,
                        )
                    }
                }
            }
        }
    }
}
