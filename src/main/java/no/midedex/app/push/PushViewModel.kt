/*
 * Passes the push repository's title, channel and news LiveData straight through to the UI and
 * forwards requests to it. Fetches run in viewModelScope, so they are cancelled when the view
 * model is cleared, and their results arrive through the LiveData, not the returned Job.
 */
package no.midedex.app.push

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import no.midedex.api.RequestStatus
import no.midedex.api.models.epg.ITVChannel
import no.midedex.api.models.title.Title

class PushViewModel(private val pushRepository: PushRepository) : ViewModel() {
    val title: LiveData<RequestStatus<Title>> = pushRepository.title
    val channel: LiveData<ITVChannel> = pushRepository.channel
    val news: LiveData<String> = pushRepository.news

    fun check(channelId: Int): Job = viewModelScope.launch {
        pushRepository.fetchChannel(channelId)
    }

    fun check(url: String): Job = viewModelScope.launch {
        pushRepository.fetchUrl(url)
    }

    fun newsletter(url: String): Job = viewModelScope.launch {
        pushRepository.setNewsletter(url)
    }

    /**
     * Runs synchronously, unlike the fetch methods above.
     */
    fun clear() {
        pushRepository.clear()
    }

    fun validUrl(url: String): Boolean = pushRepository.validUrl(url)
}
