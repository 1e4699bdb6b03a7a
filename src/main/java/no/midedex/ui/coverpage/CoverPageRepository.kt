/*
 * Declares the contract for loading cover page titles and series, with request status exposed as
 * LiveData, and maps a Title to its CoverPageItem variant.
 */
package no.midedex.ui.coverpage

import androidx.lifecycle.LiveData
import no.midedex.api.RequestStatus
import no.midedex.api.models.series.Series
import no.midedex.api.models.title.Title

interface CoverPageRepository {
    var titleStatus: LiveData<RequestStatus<Title>?>
    suspend fun changeCoverPageItem(detailsUrl: String): CoverPageItem?
    suspend fun getSeriesItem(seriesUrl: String?): Series?
    suspend fun refreshCoverPageItem (coverPageItem: CoverPageItem): CoverPageItem?
}

/**
 * The order of checks matters: external comes first, then linear, so a linear TVOD series becomes
 * Catchup. TVOD splits series and movies into their rental variants, and a title that is neither a
 * series nor a movie yields null.
 */
fun titleToCoverPageItem(
    title: Title,
    series: Series?,
): CoverPageItem? = when {
    title.isExternalAsset -> CoverPageItem.ExternalAsset(title = title, series = series)
    title.isLinear -> CoverPageItem.Catchup(title = title, series = series)
    title.isSeries && title.isTVOD -> CoverPageItem.RentalSeries(title = title, series = series)
    title.isSeries -> CoverPageItem.SeriesAsset(title = title, series = series)
    title.isMovie && title.isTVOD -> CoverPageItem.RentalMovie(title = title)
    title.isMovie -> CoverPageItem.Movie(title = title)
    else -> null
}
