/*
 * Composes one part of a collection page body, chosen by refId. Id 0 lays out the page's swimlanes
 * through UiHelpers.swimlanePage, and any other id renders the first grid swimlane found on the
 * page. A grid that supports paging streams its assets from a paging source loaded by the
 * swimlane's link. A grid without paging is drawn as a single SwimlaneItem backed by the
 * collection view model. Click and show-more handlers are method references on the CollectionPage,
 * remembered against it so recomposition keeps the same instances.
 */
package app.collectionpage.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import app.swimlane2.PagedSwimlaneGrid
import app.swimlane2.SwimlaneItem
import app.theme.LocalDimensions
import no.midedex.api.models.page.Page
import no.midedex.api.models.swimlane.Swimlane
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneStyle
import no.midedex.api.models.swimlane.SwimlaneType
import no.midedex.app.collectionpage.CollectionPage
import ui.UiHelpers

class SwimlaneListContent(
    private val item: Page,
    private val ref: CollectionPage,
    private val refId: Int,
) {
    @Composable
    operator fun invoke(modifier: Modifier) {
        when (refId) {
            0 -> {
                run {
                    val vm = ref.getCollectionViewModel()
                    // Reads the asset provider's current value during composition.
                    val displayConfig = ref.assetProvider.value
                    // Keying the remembered reference on the page keeps the lambda's identity
                    // stable across recompositions.
                    val onClick: (SwimlaneType, SwimlaneAsset, Int) -> Unit = remember(ref) { ref::onClick }
                    val onShowMore: (Swimlane) -> Unit = remember(ref) { ref::onShowMore }
                    UiHelpers.swimlanePage(
                        item,
                        modifier,
                        vm,
                        displayConfig,
                        onClick,
                        onShowMore,
                    )
                }
            }
            else -> {
                run {
                    // Only the first swimlane whose isGrid is true is used; if the page has none,
                    // this branch draws nothing.
                    val swimlane = item.swimlanes.find { it.isGrid() }
                    if (swimlane != null) {
                        val supportsInfiniteScroll = swimlane.supportsPaging
                        if (supportsInfiniteScroll) {
                            // The paging flow is created once per link, so a new link starts a
                            // fresh load while recompositions with the same link reuse the
                            // existing stream.
                            val items = remember(swimlane.link) {
                                ref.swimlaneProvider.value.loadPagingData(swimlane.link)
                            }.collectAsLazyPagingItems()
                            val type: SwimlaneType = swimlane.type
                            val style: SwimlaneStyle = swimlane.style
                            val name = swimlane.name
                            val dimensions = LocalDimensions.current
                            // The horizontal padding uses the theme's page start margin and
                            // applies it to both sides.
                            val contentPadding = PaddingValues(horizontal = dimensions.page.margin.start.dp)
                            val onClick: (SwimlaneType, SwimlaneAsset, Int) -> Unit = remember(ref) { ref::onClick }
                            // Null goes in two positions and false in one; name, padding and the
                            // click handler are the only extras beyond the lane's own type and
                            // style.
                            PagedSwimlaneGrid(
                                items,
                                type,
                                style,
                                modifier,
                                null,
                                name,
                                false,
                                contentPadding,
                                null,
                                onClick,
                            )
                        } else {
                            // Without paging, the lane is drawn from the collection view model and
                            // the page rather than from a paging stream.
                            val viewModel = ref.getCollectionViewModel()
                            val onClick: (SwimlaneType, SwimlaneAsset, Int) -> Unit = remember(ref) { ref::onClick }
                            SwimlaneItem(
                                viewModel,
                                item,
                                swimlane,
                                modifier,
                                false,
                                onClick,
                            )
                        }
                    }
                }
            }
        }
    }
}
