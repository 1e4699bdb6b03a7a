package app.push

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UrlNavigationJob(private val viewModel: ContentViewModel, private val id: String) {
    /**
     * The url passes through unchanged; handleUrl checks its path beforehand. The path's kind picks
     * the lookup, its last segment (without a query) is the key: a channel (watch/live, se/kanal),
     * a title (watch/vod, se/program), a series' first episode (se/serie) or a super cover page
     * (se/samling).
     */
    suspend fun run() {
        val manager = viewModel.contentManager
        val key = id.replace(manager.queryStripPattern, "").substringAfterLast("/")
        withContext(Dispatchers.IO) {
            when (manager.seriesPathPattern.find(id)?.value) {
                "/watch/live", "/se/kanal" -> manager.loadSeries(key)
                "/watch/vod", "/se/program" -> manager.loadEpisode(key)
                "/se/serie" -> manager.loadFirstEpisode(key)
                "/se/samling" -> manager.checkSyleLia(key)
            }
        }
    }
}
