package no.midedex.ui.coverpage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.withContext
import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.RequestStatus
import no.midedex.api.callDTO
import no.midedex.api.get
import no.midedex.api.models.series.Series
import no.midedex.api.models.title.Title
import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.utils.DispatcherProvider

class CoverPageRepositoryImpl(
    private val absoluteApi: ApiWrapper<AbsoluteApi>,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
) : CoverPageRepository {
    /**
     * TITLE STATUS
     */

    private val _titleStatus =
        MutableLiveData<RequestStatus<Title>?>()
    /**
     * Read-only view of _titleStatus. Only the first details request reports into it; the episode
     * loads below go through callDTO and do not.
     */
    override var titleStatus = _titleStatus as LiveData<RequestStatus<Title>?>


    override suspend fun refreshCoverPageItem(
        coverPageItem: CoverPageItem,
    ): CoverPageItem? = coverPageItem.title.let { title ->
        title._links.details?.href?.let { changeCoverPageItem(it) }
    }

    /**
     * For a series this may return a different episode than the one detailsUrl points to.
     */
    override suspend fun changeCoverPageItem(detailsUrl: String): CoverPageItem? =
        withContext(dispatcherProvider.io()) {
            // If the details request gives null, no item is built at all.
            val title = absoluteApi.get(_titleStatus) {
                getDetails(detailsUrl)
            } ?: return@withContext null

            // Fetched before the series check, so non-series titles still carry their series when
            // a link exists.
            val series = getSeriesItem(title._links.series?.href)

            // Check if the title is not a series
            if (!title.isSeries) return@withContext titleToCoverPageItem(
                title, series
            )

            // Check if title is the watchNext, if so keep it
            if (title.watchNext?.detailsUrl == detailsUrl) {
                // Keeping the requested title here avoids loading the same details a second time.
                return@withContext titleToCoverPageItem(
                    title, series
                )
            }

            val seriesWatchNext = series?.watchNext

            // Without series data no episode can be chosen. Below, any episode fetch that returns
            // null also falls back to the requested title.
            if (series == null) {
                return@withContext titleToCoverPageItem(title, series)
            } else if (seriesWatchNext?.detailsUrl != null) {
                // If the series have some episodes we could watch
                // Load the watchNext by default.
                return@withContext titleToCoverPageItem(
                    absoluteApi.callDTO { getDetails(seriesWatchNext.detailsUrl!!) } ?: title,
                    series
                )
            } else {
                // The series has no watchNext
                if (title.isLinear) {
                    return@withContext titleToCoverPageItem(
                        title, series
                    )
                }

                // Select the first episode of the first season

                // Get first season by number
                val season = series.seasons.minByOrNull { it.number ?: Int.MAX_VALUE }

                // Get First episode
                val firstEpisodeHref = season?.episodes?.firstOrNull()?._links?.details?.href

                // Seasons without a number sort last. If that season has no episodes, the
                // requested title is kept.
                if (firstEpisodeHref != null) {
                    // Load first episode if found
                    return@withContext titleToCoverPageItem(
                        absoluteApi.callDTO { getDetails(firstEpisodeHref) } ?: title,
                        series
                    )
                }


                // Return the title as we are unable to find a better option
                titleToCoverPageItem(title, series)
            }
        }

    /**
     * A null link returns null without making a request.
     */
    override suspend fun getSeriesItem(seriesUrl: String?): Series? {
        if (seriesUrl == null) return null
        return absoluteApi.callDTO {
            getSeries(seriesUrl)
        }
    }
}
