package app.series.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import components.SelectableTab
import no.midedex.api.models.series.Season

internal class SeasonTabItem(
    private val selectedIndex: Int,
    private val seasons: List<Season>,
    private val onSelect: (Season) -> Unit,
) {
    /** The tab of seasons[index]. */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val season = seasons[index]
        // Seasons without a number are labelled by 1-based position, e.g. index 2 shows "3".
        val label = season.number?.toString() ?: (index + 1).toString()
        val selected = index == selectedIndex
        val handler = onSelect
        // The selection callback is recreated only when the handler or the season changes.
        // Keeping one lambda instance across recompositions lets SelectableTab see an
        // unchanged click handler.
        val click = remember(handler, season) { { _: Any? -> handler(season) } }
        SelectableTab(label, selected, true, null, click)
    }
}
