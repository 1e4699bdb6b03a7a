/*
 * Turns push notification URLs into observable content for the app. fetchUrl runs on the IO
 * dispatcher and takes the last path segment of the URL as an identifier. It then either looks up
 * a live channel by name or loads a VOD title by numeric id. Results go to title and channel; news
 * holds a newsletter URL set directly; clear resets all three to null.
 */
package no.midedex.app.push

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import no.midedex.api.ApiWrapper
import no.midedex.api.ChannelApi
import no.midedex.api.RequestStatus
import no.midedex.api.get
import no.midedex.api.getList
import no.midedex.api.TitleApi
import no.midedex.api.models.epg.ITVChannel
import no.midedex.api.models.title.Title
import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.utils.DispatcherProvider
import timber.log.Timber

class PushRepository(
    private val channelApi: ApiWrapper<ChannelApi>,
    private val titleApi: ApiWrapper<TitleApi>,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) {

    private val _title = MutableLiveData<RequestStatus<Title>>()
    val title: LiveData<RequestStatus<Title>> = _title

    private val _channel = MutableLiveData<ITVChannel>()
    val channel: LiveData<ITVChannel> = _channel

    private val _news = MutableLiveData<String>()
    val news: LiveData<String> = _news

    /**
     * Matches from the first '?' to the end of the string, so the query part is stripped.
     */
    private val removeParams = Regex("\\?.*")

    fun validUrl(url: String): Boolean = url.contains("watch") && (url.contains("live") || url.contains("vod"))

    /**
     * A URL that contains "watch" but neither "live" nor "vod" does nothing; one containing both
     * is treated as live, since "live" is checked first.
     */
    suspend fun fetchUrl(url: String) = withContext(dispatcherProvider.io()) {
        if (url.contains("watch")) {
            val identifier = parseIdentifier(url)
            Timber.d("From push received $url, using $identifier")
            when {
                url.contains("live") -> fetchChannel(identifier)
                url.contains("vod") -> fetchTitle(identifier)
            }
        }
    }

    suspend fun fetchChannel(channelId: Int) = withContext(dispatcherProvider.io()) {
        // Every emission is inspected; only Success results can set the channel, and flow errors
        // are logged and swallowed rather than rethrown.
        channelApi.getList { getChannels() }.catch {
            Timber.w(it, "Error")
        }.collect {
            if (it is RequestStatus.Success) {
                val channel = it.data.firstOrNull { c -> c.channelId == channelId }
                if (channel != null) setChannel(channel) else Timber.d("Channel not found: $channelId")
            }
        }
    }
    
    private suspend fun fetchTitle(titleId: String) {
        // Non-numeric identifiers skip the request entirely.
        val titleIdInt = titleId.toIntOrNull()
        if (titleIdInt != null) {
            val title = titleApi.get(_title) { getTitle(titleIdInt) }
            if (title != null) return
        }
        Timber.d("Could not parse $titleId to int.")
    }
    
    private suspend fun fetchChannel(serviceName: String) {
        channelApi.getList { getChannels() }.catch {
            Timber.w(it, "Error")
        }.collect {
            if (it is RequestStatus.Success) {
                // Service names are compared with whitespace removed and lowercased, but the
                // identifier is compared as given, e.g. "NRK 1" matches "nrk1" only.
                val channel = it.data.firstOrNull { c ->
                    c.serviceName.replace(Regex("\\s"), "").lowercase() == serviceName
                }
                if (channel != null) setChannel(channel) else Timber.d("Channel not found: $serviceName")
            }
        }
    }
    
    private fun setChannel(channel: ITVChannel) {
        // postValue is used because this runs on the IO dispatcher, off the main thread.
        _channel.postValue(channel)
    }

    fun setNewsletter(url: String) {
        // setValue must be called from the main thread, as must clear.
        _news.value = url
    }

    fun clear() {
        _title.value = null
        _channel.value = null
        _news.value = null
    }

    // Last path segment of the url, without any query part
    fun parseIdentifier(url: String): String = url.substringAfterLast("/").replace(removeParams, "")

}
