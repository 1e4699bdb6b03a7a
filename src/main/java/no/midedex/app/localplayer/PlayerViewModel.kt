/*
 * Holds the local player's screen state as LiveData: the current channel, the channel list and a
 * title, each as a request status, plus the open sub-view and a zoom flag. Fetch methods launch in
 * viewModelScope and post each status the API emits, so observers may see several statuses in
 * turn. clear resets the channel, title and sub-view.
 */
package no.midedex.app.localplayer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.ChannelApi
import no.midedex.api.RequestStatus
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.title.Title
import no.midedex.app.localplayer.meta.vod.ActiveSubView

class PlayerViewModel(
    internal val absoluteApi: ApiWrapper<AbsoluteApi>,
    internal val channelApi: ApiWrapper<ChannelApi>
) : ViewModel() {
    internal val _channel = MutableLiveData<RequestStatus<TVChannel>>()
    private val _channels = MutableLiveData<RequestStatus<List<TVChannel>>>()
    internal val _title = MutableLiveData<RequestStatus<Title>>()
    private val _activeSubView = MutableLiveData<ActiveSubView?>(null)
    private val _zoom = MutableLiveData(false)



    val channel: LiveData<RequestStatus<TVChannel>> = _channel
    val channels: LiveData<RequestStatus<List<TVChannel>>> = _channels
    val title: LiveData<RequestStatus<Title>> = _title
    val activeSubView: LiveData<ActiveSubView?> = _activeSubView
    val zoom: LiveData<Boolean> = _zoom


    /**
     * Leaves the channel list and zoom untouched, and a fetch still running can post again after
     * this reset.
     */
    fun clear() {
        _channel.value = RequestStatus.Initial
        _title.value = RequestStatus.Initial
        _activeSubView.value = null
    }

    fun fetchChannel(channelId: Int) {
        viewModelScope.launch {
            channelApi.get("fetchChannel") { getChannel(channelId) }.collect { status ->
                _channel.postValue(status)
            }
        }
    }

    /**
     * Unlike the single fetches, getList is handed the post function itself and does the posting.
     */
    fun fetchChannels() {
        viewModelScope.launch {
            channelApi.getList("fetchChannels", _channels::postValue) { getChannelsWithPrograms() }
        }
    }


    fun fetchTitle(detailsUrl: String) {
        viewModelScope.launch {
            absoluteApi.get("fetchTitle") { getDetails(detailsUrl) }.collect { status ->
                _title.postValue(status)
            }
        }
    }

    fun setActiveSubView(activeSubView: ActiveSubView?) {
        _activeSubView.value = activeSubView
    }

    /**
     * The !! relies on _zoom starting as false and only ever being set to non-null booleans.
     */
    fun changeZoom() { _zoom.value = !_zoom.value!! }
    fun resetZoom() { _zoom.value = false }
}
