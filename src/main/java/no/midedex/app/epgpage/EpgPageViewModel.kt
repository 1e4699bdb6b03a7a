/*
 * Holds the channel list request for the program guide page, starting in the Initial state.
 * fetchChannels runs the request on the IO dispatcher and publishes each status it reports.
 * fetchChannelsIfEmpty refetches unless channels are already loaded.
 */
package no.midedex.app.epgpage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import no.midedex.api.ApiWrapper
import no.midedex.api.ChannelApi
import no.midedex.api.RequestStatus
import no.midedex.api.models.epg.TVChannel
import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.utils.DispatcherProvider

class EpgPageViewModel(
    private val channelApi: ApiWrapper<ChannelApi>,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : ViewModel() {

    private val _channels: MutableLiveData<RequestStatus<List<TVChannel>>> =
        MutableLiveData(RequestStatus.Initial)
    val channels: LiveData<RequestStatus<List<TVChannel>>> = _channels

    fun fetchChannels() {
        viewModelScope.launch(dispatcherProvider.io()) {
            // postValue is used because this runs off the main thread.
            channelApi.getList("EpgPageViewModel", _channels::postValue) { getChannelsWithPrograms() }
        }
    }

    /**
     * Only a Success with a non-empty list skips the fetch; Initial, an empty Success or any other
     * status starts a new request.
     */
    fun fetchChannelsIfEmpty() {
        when (val c = channels.value) {
            is RequestStatus.Success -> if (c.data.isEmpty()) fetchChannels()
            else -> fetchChannels()
        }
    }
}
