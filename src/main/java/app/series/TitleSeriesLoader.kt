/*
 * Fetches the title's linked series through the view model's request cache; no link, no href or an
 * unsuccessful result gives null.
 */
package app.series

import no.midedex.api.models.series.Series
import no.midedex.api.models.title.Title
import no.midedex.api.successOrNull

class TitleSeriesLoader(private val title: Title?, private val seriesViewModel: SeriesViewModel) {
    suspend fun load(): Series? {
        val seriesLink = title!!._links.series ?: return null
        val href = seriesLink.href ?: return null
        return seriesViewModel.requestCache.get("SeriesViewModel", SeriesFetcher(href)::fetch)
            .successOrNull()
    }
}
