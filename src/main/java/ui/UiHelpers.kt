package ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.card.actions.StyleProvider
import app.collectionpage.compose.SwimlaneItemContent
import app.collectionpage.compose.SwimlaneRowContent
import app.swimlane.PageViewModel
import app.theme.LocalColors
import app.theme.LocalFonts
import app.theme.asColor
import no.midedex.api.models.filterMenu.FilterMenu
import no.midedex.api.models.page.Page
import no.midedex.api.models.swimlane.Swimlane
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneShallow
import no.midedex.api.models.swimlane.SwimlaneType

/** Compose pages of swimlanes (the collection page). */
object UiHelpers {
    /**
     * [page]'s title over its swimlanes, one row each, loaded by [viewModel] as they come into
     * view. The page's first grid lane is not among them: the collection page shows it as a grid
     * of its own. A click reports lane type, asset and index; [onShowMore] opens a lane's "see
     * all" page.
     */
    @Composable
    fun swimlanePage(
        page: Page,
        modifier: Modifier,
        viewModel: PageViewModel,
        displayConfig: StyleProvider,
        onClick: (SwimlaneType, SwimlaneAsset, Int) -> Unit,
        onShowMore: (Swimlane) -> Unit,
    ) {
        val swimlanes = remember(page) {
            val grid = page.swimlanes.find { it.isGrid() }
            ArrayList<SwimlaneShallow>(page.swimlanes.filter { it !== grid })
        }
        val rowContent = remember(viewModel, swimlanes, page, onShowMore, onClick, displayConfig) {
            SwimlaneRowContent(viewModel, swimlanes, page, onShowMore, onClick, displayConfig)
        }
        LazyColumn(
            modifier.testTag("TEST_TAG_SWIMLANE_PAGE"),
            contentPadding = PaddingValues(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            item {
                Text(
                    page.title,
                    Modifier.padding(horizontal = 16.dp),
                    style = LocalFonts.current.title2,
                    color = LocalColors.current.foregroundPrimary.asColor(),
                )
            }
            // The page's filter menus switch between its filtered variants, its sort menus between
            // orders; both reload the page through the view model.
            page.filterMenus?.let { menus -> item { SwimlaneItemContent(menus, viewModel, 0)(this) } }
            page.sortMenus?.let { menus -> item { SwimlaneItemContent(menus, viewModel, 1)(this) } }
            items(swimlanes.size) { index -> rowContent(this, index) }
        }
    }

    /**
     * The page's sort menus ([items], FilterMenu): the chosen order (at first the default-selected
     * one) with a menu of the others; picking one passes it to [onSelect].
     */
    @Composable
    fun swimlaneTitle(items: List<Any?>, modifier: Modifier = Modifier, onSelect: (Any?) -> Unit) {
        val menus = items.filterIsInstance<FilterMenu>()
        if (menus.isEmpty()) return
        var selected by rememberSaveable(menus) { mutableIntStateOf(menus.indexOfFirst { it.isDefaultSelected }.coerceAtLeast(0)) }
        var expanded by remember { mutableStateOf(false) }
        Box(modifier.padding(horizontal = 16.dp).testTag("TEST_TAG_SORT_MENU")) {
            TextButton(onClick = { expanded = true }) {
                Text(menus[selected].title, color = LocalColors.current.foregroundPrimary.asColor())
            }
            DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                menus.forEachIndexed { index, menu ->
                    DropdownMenuItem(onClick = {
                        expanded = false
                        selected = index
                        onSelect(menu)
                    }) { Text(menu.title) }
                }
            }
        }
    }
}
