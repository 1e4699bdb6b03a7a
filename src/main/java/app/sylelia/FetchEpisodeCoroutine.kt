/*
 * Logs the request, copies the view model's episode map into a TreeMap, and collects the response
 * for pagedResponseFetch(link, page, 20) into that copy through EpisodePageCollector, with the
 * upstream moved to Dispatchers.IO. _episodes is replaced only after collection completes, so a
 * thrown error leaves the old map in place.
 */
package app.sylelia

import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import app.logging.Logger3
import no.midedex.api.models.supercoverpage.Season

class FetchEpisodeCoroutine(
    private val season: Season,
    private val page: Int?,
    private val viewModel: SyleLiaViewModel
) {
    suspend operator fun invoke() {
        Logger3.info("Fetching episode for ${season.label} - page $page")
        val treeMap = TreeMap(viewModel._episodes)
        val link = season.link
        val repository = viewModel.repository
        repository.api
            .get("SyleLiaPageRepository", pagedResponseFetch(link, page, 20))
            .flowOn(Dispatchers.IO)
            .collect(EpisodePageCollector(treeMap, season))
        viewModel._episodes = treeMap
    }
}
