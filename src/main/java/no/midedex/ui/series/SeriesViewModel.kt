/*
 * Holds one series for its cover page as LiveData. setSeries publishes the series, the starting
 * season, a flattened episode list and a button state, and the index helpers turn season or
 * episode choices into positions in those lists. Series, season and episodes are posted
 * asynchronously while the button state is set at once. Until the posts land, helpers that read
 * _series or _allEpisodes fall back to 0 or do nothing. Title details are fetched on the IO
 * dispatcher.
 */
package no.midedex.ui.series

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.callDTO
import no.midedex.api.models.series.Season
import no.midedex.api.models.series.Series
import no.midedex.api.models.title.EpisodeSelection
import no.midedex.api.models.title.Title
import no.midedex.ui.models.CoverPageButtonState

class SeriesViewModel(private val absoluteApi: ApiWrapper<AbsoluteApi>) : ViewModel() {
    private val _series: MutableLiveData<Series> = MutableLiveData()
    private val _season: MutableLiveData<Season> = MutableLiveData()
    private val _allEpisodes: MutableLiveData<List<Title>> = MutableLiveData()
    private val _buttonState: MutableLiveData<CoverPageButtonState> = MutableLiveData(CoverPageButtonState.LOADING)
    val series: LiveData<Series> = _series
    val season: LiveData<Season> = _season
    val allEpisodes: LiveData<List<Title>> = _allEpisodes
    val buttonState: LiveData<CoverPageButtonState> = _buttonState

    fun setSeason(season: Season) {
        // Skips the write for an equal season, since LiveData notifies observers on every set even
        // when the value is unchanged.
        if (_season.value == season) {
            return
        }
        _season.value = season
    }

    fun setSeasonByNumber(seasonNumber: Int) {
        val series = _series.value ?: return
        val seasons = series.seasons ?: return
        seasons.firstOrNull { it.number == seasonNumber }?.also { season ->
            setSeason(season)
        }
    }

    fun setButtonState(state: CoverPageButtonState) {
        _buttonState.value = state
    }

    fun getSeasonCount(): Int {
        return series.value?.seasons?.size ?: 0
    }

    /**
     * Counts the episodes in all seasons numbered below seasonNumber, which gives the
     * flattened-list index of that season's first episode. Example: seasons 1 and 2 have 10 and 8
     * episodes, so seasonNumber 3 gives 18. An unknown season or a missing series gives 0.
     */
    fun getFirstEpisodeOfSeasonIndex(seasonNumber: Int? = 1): Int {
        val series = _series.value ?: return 0
        if (seasonNumber == 1) {
            return 0
        }
        series.seasons.firstOrNull { it.number == seasonNumber } ?: return 0
        var counter = 0
        series.seasons.forEach {
            // A season with no number counts as 0, so it is included whenever seasonNumber is
            // positive.
            if (seasonNumber!! > (it.number ?: 0)) {
                counter += it.episodes.size
            }
        }
        return counter
    }

    fun getIndexOfNextEpisode(watchNext: EpisodeSelection): Int {
        val episode = _allEpisodes.value?.firstOrNull { it.episode == watchNext.episode && it.season == watchNext.season } ?: return 0
        return _allEpisodes.value?.indexOf(episode) ?: 0
    }

    fun setSeries(series: Series?) {
        if (series != null) {
            _buttonState.value = CoverPageButtonState.VISIBLE
            updateSeriesProperties(series)
        } else {
            _buttonState.value = CoverPageButtonState.GONE
        }
    }

    private fun updateSeriesProperties(series: Series) {
        _series.postValue(series)

        // Starts at the watch-next season when the series has it, otherwise at the first season;
        // it is null when the series has no seasons.
        val season = series.watchNext?.season?.let { seasonNumber ->
            series.seasons.firstOrNull { it.number == seasonNumber } ?: series.seasons.firstOrNull()
        } ?: series.seasons.firstOrNull()
        _season.postValue(season)

        val overviewEpisodes = series.seasons.map { it.episodes }.flatten()
        _allEpisodes.postValue(overviewEpisodes)
    }

    fun getIndexOfSeason(seasonNumber: Int?): Int {
        val series = _series.value ?: return 0
        val index = series.seasons.indexOfFirst { it.number == seasonNumber }
        if (index < 0) {
            return 0
        }
        return index
    }

    suspend fun getTitleDetails(detailLink: String?): Title? {
        return withContext(Dispatchers.IO) {
            val link = detailLink ?: return@withContext null
            return@withContext absoluteApi.callDTO {
                getDetails(link)
            }
        }
    }
}
