/*
 * Loads the title's series on the IO dispatcher, then publishes it: visible with series, season
 * and all episodes when seasons exist, otherwise hidden.
 */
package app.series

import app.ui.Visibility
import kotlinx.coroutines.withContext
import no.midedex.api.models.series.Series
import no.midedex.api.models.title.Title

class SeriesUpdater(private val seriesViewModel: SeriesViewModel, private val title: Title?) {
    suspend fun update() {
        val series: Series? =
            withContext(seriesViewModel.dispatchers.io) { TitleSeriesLoader(title, seriesViewModel).load() }
        if (series != null && series.seasons.isNotEmpty()) {
            seriesViewModel.visibility.value = Visibility.VISIBLE
            seriesViewModel.series.value = series
            // Uses the season matching the title's season number, else the first; a null title
            // matches nothing.
            seriesViewModel.selectedSeason.value =
                series.seasons.firstOrNull { it.number == title?.season }
                    ?: series.seasons.first()
            seriesViewModel.episodes.value =
                series.seasons.flatMap { it.episodes }
        } else {
            seriesViewModel.visibility.value = Visibility.GONE
        }
    }
}
