/*
 * Shows season tabs above the episode cards of the selected season, with all state held in
 * SyleLiaViewModel: tab clicks and the first-run effect call loadEpisodes, and the composable
 * reads selectedSeason and _episodes back when it recomposes.
 */
package app.sylelia

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.tv.compose.CardTile
import no.midedex.api.models.supercoverpage.StackedSeries
import theme.LocalColors
import theme.LocalTypography

/**
 * A series' seasons: one tab per season (the selected one highlighted; a click loads its
 * episodes), then the loaded episodes of the selected season as cards; a click on an episode
 * calls [onEpisodeClick] with the card, the series and its position.
 */
@Composable
fun SeasonsContent(viewModel: SyleLiaViewModel, series: StackedSeries, onEpisodeClick: (Any?, Any?, Any?) -> Unit) {
    val selected = viewModel.selectedSeason.value
    // Keyed on series, so it runs once per series shown rather than on every recomposition.
    LaunchedEffect(series) {
        if (viewModel.selectedSeason.value == null) {
            // Prefers the season flagged defaultSelected, else the first; with no seasons nothing
            // loads.
            val first = series.seasons.firstOrNull { it.defaultSelected } ?: series.seasons.firstOrNull()
            if (first != null) viewModel.loadEpisodes(first, null)
        }
    }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The highlight compares each season with selected using ==, so an equal but distinct
            // Season object also shows as selected.
            items(series.seasons) { season ->
                val colour = if (season == selected) LocalColors.current.accent else LocalColors.current.surface
                Text(
                    season.label,
                    modifier = Modifier
                        .background(colour, RoundedCornerShape(16.dp))
                        .clickable { viewModel.loadEpisodes(season, null) }
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    style = LocalTypography.current.label
                )
            }
        }
        // Keys come out in ascending order whatever order they were loaded in, e.g. keys 2 then 1
        // give key 1's items first.
        val episodes = viewModel._episodes.toSortedMap().values.flatMap { it.items }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // index runs across all pages: if the first page has 10 items, the second page's first
            // card is index 10.
            itemsIndexed(episodes) { index, card ->
                val interactionSource = remember { MutableInteractionSource() }
                CardTile(card, interactionSource, Modifier.clickable(interactionSource, null) { onEpisodeClick(card, series, index) })
            }
        }
    }
}
