package app.sylelia

import java.util.TreeMap
import kotlinx.coroutines.flow.FlowCollector
import no.midedex.api.RequestStatus
import no.midedex.api.models.supercoverpage.PagedResponse
import no.midedex.api.models.supercoverpage.Season

/**
 * Puts each loaded page of [season]'s episodes into [pages] under its page number (a page loaded
 * again replaces the old copy); loading and failed statuses leave the map as it is.
 */
class EpisodePageCollector(
    private val pages: TreeMap<Int, PagedResponse>,
    private val season: Season,
) : FlowCollector<RequestStatus<PagedResponse>> {
    override suspend fun emit(value: RequestStatus<PagedResponse>) {
        if (value is RequestStatus.Success) {
            pages[value.data.page] = value.data
        }
    }
}
