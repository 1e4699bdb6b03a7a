package app.series

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.ui.Visibility
import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.models.series.Season
import no.midedex.api.models.series.Series
import no.midedex.api.models.title.Title
import no.midedex.utils.DispatcherProvider

/**
 * The series of the title being played (the player's episode list): the series, its selected
 * season and all its episodes, and whether the list is shown (hidden until a series is loaded).
 * [SeriesUpdater] fills it through [requestCache].
 */
class SeriesViewModel(
    val requestCache: ApiWrapper<AbsoluteApi>,
    val dispatchers: DispatcherProvider,
) : ViewModel() {
    val visibility = mutableStateOf(Visibility.GONE)
    val series = mutableStateOf<Series?>(null)
    val selectedSeason = mutableStateOf<Season?>(null)
    val episodes = mutableStateOf<List<Title>>(emptyList())
}
