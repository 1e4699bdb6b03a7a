/*
 * Adds actions and derived values to SeasonViewModel. The my-list, like and dislike actions launch
 * in viewModelScope only when the current stackedContent carries the matching href, and otherwise
 * do nothing. resetState puts the observable fields back to their starting values. The paging
 * helpers read loadedPages and selectedSeason to decide whether earlier or later episode pages
 * exist.
 */
package app.sylelia

import androidx.lifecycle.viewModelScope
import app.logging.AppLogger
import kotlinx.coroutines.launch
import no.midedex.api.RequestStatus
import no.midedex.api.models.supercoverpage.ThumbRating

private fun SeasonViewModel.onRetry() {
    reload()
}

private fun SeasonViewModel.onRefresh() {
    viewModelScope.launch { refreshContent() }
}

private fun SeasonViewModel.addToMyList() {
    stackedContent?._links?.myList?.href?.let { href ->
        viewModelScope.launch { addToMyList(href) }
    }
}

private fun SeasonViewModel.onLike() {
    stackedContent?._links?.like?.href?.let { href ->
        viewModelScope.launch { rate(href, ThumbRating.Like) }
    }
}

private fun SeasonViewModel.onDislike() {
    stackedContent?._links?.dislike?.href?.let { href ->
        viewModelScope.launch { rate(href, ThumbRating.Dislike) }
    }
}

private fun SeasonViewModel.resetState() {
    requestStatus.value = RequestStatus.Initial
    content.value = null
    contentDetails.value = null
    isInMyList.value = false
    thumbRating.value = ThumbRating.Undefined
    isRatingVisible.value = false
    destination.value = SyleLiaDestination.PAGE
}

// Loads the page before the first loaded page of the selected season.
private fun SeasonViewModel.loadPreviousEpisodes() {
    val season = selectedSeason.value ?: return
    val firstPage = loadedPages.value.firstOrNull() ?: return
    // Nothing is loaded here when the first loaded page is 1.
    if (firstPage > 1) {
        loadEpisodes(season, firstPage - 1)
    }
}

private fun SeasonViewModel.onLoadMore() {
    loadMoreEpisodes()
}

private fun SeasonViewModel.onEndOfListReached() {
    AppLogger.debug("Loading more episodes, current number of episodes: ${episodes.value.size}")
    loadMoreEpisodes()
}

/**
 * Keeps only pages whose key label equals the selected season's label; with no season selected,
 * only keys with a null label match.
 */
private val SeasonViewModel.seasonEpisodes
    get() = episodePages.value
        .filter { it.key.seasonLabel == selectedSeason.value?.label }
        .flatMap { it.value.items }

private val SeasonViewModel.loadedPageNumbers
    get() = episodePages.value.map { it.value.page }

/**
 * With nothing loaded, the first page counts as 0, so no previous page is reported.
 */
private val SeasonViewModel.hasPreviousPage: Boolean
    get() = (loadedPages.value.firstOrNull() ?: 0) > 1

private val SeasonViewModel.hasMoreEpisodes: Boolean
    get() {
        val episodeCount = selectedSeason.value?.episodeCount ?: 0
        // A missing or non-positive last page counts as 1. For example, 45 episodes with pages 1
        // and 2 loaded gives 45 > 40, so more exist.
        val lastPage = loadedPages.value.lastOrNull()?.takeIf { it > 0 } ?: 1
        // 20 episodes per page
        return episodeCount > lastPage * 20
    }
