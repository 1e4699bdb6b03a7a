package detail

import androidx.lifecycle.viewModelScope
import app.series.ui.SeriesUiState
import common.SectionVisibility
import kotlinx.coroutines.launch
import app.logging.Logger3
import no.midedex.api.RequestStatus
import no.midedex.api.models.series.Season
import no.midedex.api.models.title.Title

/**
 * Callback used by [TitleFragment] for three kinds of updates:
 * type 0 receives the title request status and loads similar content,
 * type 1 receives a new UI state, and any other type receives the selected season.
 *
 * @property fragment The [TitleFragment] instance that owns the view models.
 * @property type The kind of update handled by this callback.
 */
class ContentCallback(
    private val fragment: TitleFragment,
    private val type: Int,
) : (Any?) -> Unit {
    override fun invoke(status: Any?) {
        when (type) {
            0 -> {
                // Only a successful title request loads similar content. Initial, loading and
                // error statuses are ignored here.
                if (status is RequestStatus.Success<*>) {
                    val viewModel = fragment.similarViewModel
                    val title = status.data as Title

                    // Without a similar link there is nothing to request, so the section is hidden
                    // and the list is emptied instead.
                    val nextRequestUrl = title._links.similar
                    if (nextRequestUrl != null) {
                        val href = nextRequestUrl.href
                        // Launched in the view model's scope, so the request is tied to the view
                        // model rather than to this observer call.
                        viewModel.viewModelScope.launch {
                            viewModel.getContentList(href)
                        }
                    }
                    else {
                        Logger3.log("Asset '${title.displayName}' (id: '${title.id}') is missing link to retrieve similar content!")
                        viewModel.nextLinkAvailable.value = SectionVisibility.GONE
                        viewModel.similarTitles.value = emptyList()
                    }
                }
            }
            1 -> {
                // Type 1 callers must pass a SeriesUiState, otherwise this cast throws
                // ClassCastException.
                fragment.detailViewModel.uiState.value = status as SeriesUiState
            }
            else -> {
                // Any type other than 0 or 1 must pass a Season.
                val season = status as Season
                val selectedSeason = fragment.seriesState.selectedSeason
                // Only update the selection when it actually changes
                if (selectedSeason.value != season) {
                    selectedSeason.value = season
                }
            }
        }
    }
}
