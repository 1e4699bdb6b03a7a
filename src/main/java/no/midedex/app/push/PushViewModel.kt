package no.midedex.app.push

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import no.midedex.api.RequestStatus
import no.midedex.api.models.epg.ITVChannel
import no.midedex.api.models.title.Title

class PushViewModel(private val pushRepository: PushRepository) : ViewModel() {
    /**
     * The launched calls below return only a Job; their results reach callers through these
     * LiveData.
     */
    val title: LiveData<RequestStatus<Title>> = pushRepository.title
    val channel: LiveData<ITVChannel> = pushRepository.channel
    val news: LiveData<String> = pushRepository.news

    /**
     * Runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    fun check(channelId: Int): Job = viewModelScope.launch {
        pushRepository.fetchChannel(channelId)
    }

    fun check(url: String): Job = viewModelScope.launch {
        pushRepository.fetchUrl(url)
    }

    fun newsletter(url: String): Job = viewModelScope.launch {
        pushRepository.setNewsletter(url)
    }

    fun clear() {
        pushRepository.clear()
    }

    fun validUrl(url: String): Boolean = pushRepository.validUrl(url)

    // MainActivity's intent routing: the search term, feature section and newsletter url it reads
    // from an intent are written here; news is the repository's own holder.
    val contentManager = ContentManager(pushRepository._news)

    // A channel named in a deep link, matched like a push url's identifier (no whitespace, lowercase).
    suspend fun loadChannel(name: String) = withContext(Dispatchers.IO) {
        pushRepository.fetchChannel(name.replace(Regex("\\s"), "").lowercase())
    }

    suspend fun loadChannelById(channelId: Int) = pushRepository.fetchChannel(channelId)

    // Only watch/live and watch/vod urls are handled; others are dropped.
    fun handleUrl(url: String) {
        if (validUrl(url)) check(url)
    }
}
