/*
 * Fills a lazy row with one tab per season of the series. The item count is the size of the season
 * list, and each item is drawn by a SeasonTabItem that shares the selected index and the selection
 * callback. Items get no keys, so the list identifies them by position.
 */
package app.series.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import no.midedex.api.models.series.Season
import no.midedex.api.models.series.Series

internal class SeasonRowContent(
    private val series: Series,
    private val selectedIndex: Int,
    private val onSeasonSelected: (Season) -> Unit,
) : (LazyListScope) -> Unit {
    override operator fun invoke(listScope: LazyListScope) {
        val seasons = series.seasons
        listScope.items(
            count = seasons.size,
            key = null,
            contentType = { index -> seasons[index]; null },
            itemContent = composableLambdaInstance(
                -1091073711,
                true,
                SeasonTabItem(
                    selectedIndex = selectedIndex,
                    seasons = seasons,
                    onSelect = onSeasonSelected,
                ),
            ),
        )
    }
}
