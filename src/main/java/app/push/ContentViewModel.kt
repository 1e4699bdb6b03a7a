package app.push

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import no.midedex.api.models.title.Title

/**
 * Exposes the manager's own holders, so observers here see every value the manager writes.
 */
class ContentViewModel(val contentManager: ContentManager) : ViewModel() {
    val title: MutableLiveData<Title> = contentManager.title
    val pageKey = contentManager.pageKey
    val series = contentManager.series
    val season = contentManager.season
    val syleLiaPage = contentManager.syleLiaPage
    val episode = contentManager.episode
    val loadedTitle = contentManager.loadedTitle

    fun handleUrl(url: String) {
        // Only urls that contain a known content path are handled.
        if (contentManager.seriesPathPattern.containsMatchIn(url)) {
            // A url that does not match is dropped silently: no job starts and nothing is logged.
            viewModelScope.launch { UrlNavigationJob(this@ContentViewModel, url).run() }
        }
    }

    // A channel named in an intent's "channel" extra, and a widget's channel shortcut.
    suspend fun loadChannel(name: String) = StringLookupJob(this, name).run()

    suspend fun loadChannelById(channelId: Int) = EpisodeLoader(this, channelId).run()

    // Once a target has opened its page, the targets are cleared so none opens again.
    fun clear() {
        title.value = null
        pageKey.value = null
        contentManager.channel.value = null
        contentManager.news.value = null
    }
}
