/*
 * Draws one season tab inside a lazy list item, passing a label, a selected flag and a remembered
 * click callback that reports that season. It first records whether scope or index changed. When
 * the change flags show unchanged inputs and the composer is skipping, the whole item is skipped.
 * Otherwise the tab is drawn inside a replace group.
 */
package app.series.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import components.SelectableTab
import no.midedex.api.models.series.Season

internal class SeasonTabItem(
    private val selectedIndex: Int,
    private val seasons: List<Season>,
    private val onSelect: (Season) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val season = seasons[index]
            composer.startReplaceGroup(-1086246368)
            // The label is the season's number, or its 1-based position when the number is null.
            // For example, a season at index 2 with no number is labelled "3".
            val label = season.number?.toString() ?: (index + 1).toString()
            // Exactly one tab is marked selected when selectedIndex is in range; otherwise none
            // is.
            val selected = index == selectedIndex
            composer.startReplaceGroup(519155757)
            val handler = onSelect
            // The selection callback is recreated only when the handler or the season changes.
            val changedInputs = composer.changed(handler) or composer.changedInstance(season)
            var lambda = composer.rememberedValue()
            if (changedInputs || lambda === Composer.Empty) {
                lambda = { _: Any? -> handler(season) }
                composer.updateRememberedValue(lambda)
            }
            val click = lambda as (Any?) -> Unit
            composer.endReplaceGroup()
            SelectableTab(label, selected, true, null, click, composer, 384)
            composer.endReplaceGroup()
        }
    }
}
