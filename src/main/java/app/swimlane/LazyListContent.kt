/*
 * Builds the rows of a lazy column for one page. It adds up to four single rows, in this order: a
 * header, a start-page row, a filter-menu row and an actions row. After them comes one row per
 * entry in items. The class is itself a function of LazyColumnScope, so an instance can be passed
 * directly as the list's content block. Each row's content is wrapped in KeyedComposable with a
 * fixed integer and true.
 */
package app.swimlane

import androidx.compose.runtime.c0_2
import composition.KeyedComposable
import contentlist.ListViewModel
import lazylist.LazyColumnScope
import lazylist.ListScrollState
import no.midedex.api.models.page.Page
import selection.SelectionHandler
import selectors.IndexedSelector
import startpage.StartPageState
import app.card.actions.StyleProvider

/**
 * Every constructor argument is held as a public field. Each row builds its content from these
 * fields when invoke runs.
 */
class LazyListContent(
    @JvmField val hasHeader: Boolean,
    @JvmField val page: Page,
    @JvmField val contentState: StartPageState?,
    @JvmField val hasFilters: Boolean,
    @JvmField val onPrevious: (() -> Unit)?,
    @JvmField val onNext: (() -> Unit)?,
    @JvmField val items: ArrayList<Any?>,
    @JvmField val selectionState: SelectionHandler,
    @JvmField val filterCallbacks: ListScrollState,
    @JvmField val filterSelection: PageViewModel,
    @JvmField val isLive: Boolean,
    @JvmField val isEnabled: Boolean,
    @JvmField val onItemClick: (Any?, Any?, Any?) -> Unit,
    @JvmField val listener: StyleProvider,
    @JvmField val compositionLocals: c0_2,
    @JvmField val onSelect: (Any?) -> Unit,
) : (LazyColumnScope) -> Unit {
    /**
     * Rows appear in the order the item calls are made, so the entries from items always follow
     * whichever single rows were added.
     */
    override fun invoke(p1: LazyColumnScope) {
        val lazyListScope = p1
        if (hasHeader) {
            lazyListScope.item(
                content = KeyedComposable(PageItemContent(page, 0), true, -1125546799)
            )
        }

        // The start-page row needs all of these: a slug of exactly "start", a non-null
        // contentState whose viewModel is a ListViewModel, and a non-null, non-empty items value.
        // For example, slug "start" with an empty list adds no row.
        if (page.slug == "start") {
            contentState?.let { state ->
                (state.viewModel as ListViewModel?)?.let { viewModel ->
                    val list = viewModel.items.value as List<*>?
                    if (list != null && list.isNotEmpty()) {
                        lazyListScope.item(
                            content = KeyedComposable(StartPageItemContent(state, 1), true, 747251107)
                        )
                    }
                }
            }
        }

        // When filterMenus is null, no row is added. A non-null empty list still adds the row.
        page.filterMenus?.let { list ->
            lazyListScope.item(
                content = KeyedComposable(
                    FilterMenuItemContent(list, selectionState, filterCallbacks, filterSelection, page, 0),
                    true,
                    -1512513501,
                )
            )
        }

        // The actions row receives onPrevious and onNext as given, and either may be null.
        if (hasFilters) {
            lazyListScope.item(
                content = KeyedComposable(ActionsItemContent(onPrevious, 1, onNext), true, -654737038)
            )
        }

        // This adds items.size rows. Keys come from ItemKeySelector through IndexedSelector over
        // the same list, and content types come from ItemContentType. Every row is drawn by
        // SwimlaneItemContent, which gets the same callbacks and flags as the other rows.
        p1.items(
            items.size,
            IndexedSelector(ItemKeySelector(0), 1, items),
            ItemContentType(0, items),
            KeyedComposable(
                SwimlaneItemContent(
                    items,
                    page,
                    filterSelection,
                    isLive,
                    isEnabled,
                    onItemClick,
                    listener,
                    compositionLocals,
                    onSelect,
                    onPrevious,
                    onNext,
                    hasFilters,
                ),
                true,
                -1091073711,
            )
        )
    }
}
