package app.collectionpage.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import app.bindings.CallbackReference
import callbacks.SwimlaneClickReference
import grid.GridSwimlaneViewModel
import grid.PagedGrid
import grid.SwimlaneGrid
import no.midedex.api.models.page.Page
import no.midedex.api.models.swimlane.Swimlane
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneShallow
import no.midedex.api.models.swimlane.SwimlaneStyle
import no.midedex.api.models.swimlane.SwimlaneType
import no.midedex.app.collectionpage.CollectionPage
import paging.PagingItems
import theme.LocalDimensions
import ui.UiHelpers

/**
 * refId 0 renders the whole page as swimlanes; any other id renders only the first grid swimlane
 * of the page.
 */
class SwimlaneListContent(
    private val item: Page,
    private val ref: CollectionPage,
    private val refId: Int,
) : Function3<Modifier, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Modifier, composer: Composer, p3: Int) {
        when (refId) {
            0 -> {
                var changed = p3
                // When the caller has not settled p1's flags, compare p1 here: 4 marks it changed,
                // 2 unchanged.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(p1)) 4 else 2
                }
                // Skips only when p1 is reported unchanged and the composer allows skipping;
                // otherwise everything below runs again.
                if ((changed and 0x13) == 0x12 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val vm = ref.getCollectionViewModel()
                    val displayConfig = ref.displayConfigLazy.value
                    // Each remembered callback sits in its own replace group, so its slot stays at
                    // a fixed position whatever the branch.
                    composer.startReplaceGroup(-818659374)
                    val clickInvalid = composer.changedInstance(ref)
                    var onClick = composer.rememberedValue()
                    // The click reference is rebuilt only when the page instance changes;
                    // otherwise the remembered one is reused, keeping the callback identity
                    // stable.
                    if (clickInvalid || onClick == Composer.Empty) {
                        onClick = SwimlaneClickReference(
                            3, ref, CollectionPage::class.java, "onClick",
                            "onClick(Lno/midedex/api/models/swimlane/SwimlaneType;Lno/midedex/api/models/swimlane/SwimlaneAsset;I)Lkotlin/Unit;",
                            8, 1
                        )
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-818659019)
                    val showMoreInvalid = composer.changedInstance(ref)
                    var onShowMore = composer.rememberedValue()
                    if (showMoreInvalid || onShowMore == Composer.Empty) {
                        val reference = CallbackReference(
                            1, ref, CollectionPage::class.java, "onShowMore",
                            "onShowMore(Lno/midedex/api/models/swimlane/Swimlane;)V", 0, 20
                        )
                        composer.updateRememberedValue(reference)
                        // The local must hold the new reference too, otherwise the cast below
                        // would see Composer.Empty on first composition.
                        onShowMore = reference
                    }
                    composer.endReplaceGroup()
                    // The callbacks are cast unchecked; a remembered value of another type would
                    // only fail when invoked.
                    UiHelpers.swimlanePage(
                        item,
                        p1,
                        vm,
                        displayConfig,
                        onClick as Function3<SwimlaneType, SwimlaneAsset, Int, Unit>,
                        onShowMore as Function1<Swimlane, Unit>,
                        composer,
                        Page.`$stable` or ((changed shl 3) and 0x70)
                    )
                }
            }
            else -> {
                var changed2 = p3
                if ((changed2 and 6) == 0) {
                    changed2 = changed2 or if (composer.changed(p1)) 4 else 2
                }
                if ((changed2 and 0x13) == 0x12 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the first swimlane with isGrid is used; if none exists nothing is
                    // emitted.
                    val swimlane = item.swimlanes.find { it.isGrid }
                    if (swimlane != null) {
                        val supportsInfiniteScroll = swimlane.supportsPaging
                        // Paging swimlanes go through the paged grid backed by the provider's
                        // paging data; others use the view model grid.
                        if (supportsInfiniteScroll) {
                            composer.startReplaceGroup(-764185268)
                            // Paging data is loaded from the swimlane's link using the page's
                            // swimlane provider.
                            val items = PagingItems.collectPagingItems(
                                GridSwimlaneViewModel.loadPagingData(ref.swimlaneProvider.value, swimlane.link),
                                composer
                            )
                            val type: SwimlaneType = swimlane.type
                            val style: SwimlaneStyle = swimlane.style
                            val name = swimlane.name
                            // Reading LocalDimensions inside its own group keeps this lookup
                            // separate from the surrounding slots.
                            composer.startReplaceGroup(1664688455)
                            val dimensions = composer.consume(LocalDimensions)
                            composer.endReplaceGroup()
                            val contentPadding = dimensions.page.spacing.contentPadding()
                            composer.startReplaceGroup(-301724143)
                            val clickInvalid = composer.changedInstance(ref)
                            var onClick = composer.rememberedValue()
                            if (clickInvalid || onClick == Composer.Empty) {
                                onClick = SwimlaneClickReference(
                                    3, ref, CollectionPage::class.java, "onClick",
                                    "onClick(Lno/midedex/api/models/swimlane/SwimlaneType;Lno/midedex/api/models/swimlane/SwimlaneAsset;I)Lkotlin/Unit;",
                                    8, 2
                                )
                                composer.updateRememberedValue(onClick)
                            }
                            composer.endReplaceGroup()
                            PagedGrid.pagedGrid(
                                items,
                                type,
                                style,
                                p1,
                                null,
                                name,
                                false,
                                contentPadding,
                                null,
                                onClick as Function3<SwimlaneType, SwimlaneAsset, Int, Unit>,
                                composer,
                                0x180008 or ((changed2 shl 9) and 0x1c00),
                                272
                            )
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-763422420)
                            val viewModel = ref.getCollectionViewModel()
                            composer.startReplaceGroup(-301717199)
                            val clickInvalid = composer.changedInstance(ref)
                            var onClick = composer.rememberedValue()
                            if (clickInvalid || onClick == Composer.Empty) {
                                onClick = SwimlaneClickReference(
                                    3, ref, CollectionPage::class.java, "onClick",
                                    "onClick(Lno/midedex/api/models/swimlane/SwimlaneType;Lno/midedex/api/models/swimlane/SwimlaneAsset;I)Lkotlin/Unit;",
                                    8, 3
                                )
                                composer.updateRememberedValue(onClick)
                            }
                            composer.endReplaceGroup()
                            // Flags for the page, swimlane and modifier are packed into their own
                            // slots; p1's bits again land in 0x1c00.
                            SwimlaneGrid.swimlaneGrid(
                                viewModel,
                                item,
                                swimlane,
                                p1,
                                false,
                                onClick as Function3<SwimlaneType, SwimlaneAsset, Int, Unit>,
                                composer,
                                (Page.`$stable` shl 3) or 0x6000 or (SwimlaneShallow.`$stable` shl 6) or
                                    ((changed2 shl 9) and 0x1c00)
                            )
                            composer.endReplaceGroup()
                        }
                    }
                }
            }
        }
    }
}
