/*
 * Tracks one request that excludes a title from continue watching and exposes its status as
 * read-only LiveData. removeFromContinueWatching logs an analytics event, then hands the request
 * to the ApiWrapper on the IO dispatcher, which reports through the shared status.
 * clearExcludeFromContinueWatchingStatus resets that status to Initial.
 */
package no.midedex.ui.startpage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import no.midedex.analytics.Analytics
import no.midedex.analytics.events.RemoveFromContinueWatching
import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.EmptyResponse
import no.midedex.api.RequestStatus
import no.midedex.api.models.title.Title
import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.utils.DispatcherProvider

class MoreMenuViewModel(
    private val absoluteApi: ApiWrapper<AbsoluteApi>,
    private val analytics: Analytics,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : ViewModel() {

    /**
     * Starts at Initial so observers get a defined value before any request.
     */
    private val _excludeFromContinueWatchingStatus = MutableLiveData<RequestStatus<EmptyResponse>>(
        RequestStatus.Initial
    )

    val excludeFromContinueWatchingStatus: LiveData<RequestStatus<EmptyResponse>>
        get() = _excludeFromContinueWatchingStatus

    fun clearExcludeFromContinueWatchingStatus() {
        _excludeFromContinueWatchingStatus.value = RequestStatus.Initial
    }

    fun removeFromContinueWatching(title: Title) {
        val href = title._links.excludeFromContinueWatching?.href
        // A title without the link is ignored: no event is logged and no request is sent.
        if (href != null) {
            analytics.track(RemoveFromContinueWatching(title.displayName))
            viewModelScope.launch(dispatcherProvider.io()) {
                // postValue is passed rather than setValue because this block runs off the main
                // thread.
                absoluteApi.post("MoreMenuViewModel", _excludeFromContinueWatchingStatus::postValue) { excludeFromContinueWatching(href) }
            }
        }
    }
}
