/*
 * Holds the user's list of titles and toggles whether a given title is on it. fetchMyList loads
 * the list into myList on the IO dispatcher. isInMyList and cachedMyListTitle read only that
 * cached value. updateMyList uses that check to choose between deleting from and posting to the
 * title's wish link. It reports the outcome in myListUpdateStatus, which clearMyListUpdateStatus
 * returns to Initial.
 */
package no.midedex.ui.mylist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.EmptyResponse
import no.midedex.api.MyListApi
import no.midedex.api.RequestStatus
import no.midedex.api.delete
import no.midedex.api.get
import no.midedex.api.post
import no.midedex.api.models.title.Title
import no.midedex.ui.models.CoverPageButtonState
import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.utils.DispatcherProvider

class MyListViewModel(
    private val absoluteApi: ApiWrapper<AbsoluteApi>,
    private val myListApi: ApiWrapper<MyListApi>,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : ViewModel() {
    private val _myList = MutableLiveData<RequestStatus<List<Title>>>(RequestStatus.Initial)
    val myList: LiveData<RequestStatus<List<Title>>> = _myList

    private val _myListUpdateStatus =
        MutableLiveData<RequestStatus<EmptyResponse>>(RequestStatus.Initial)
    val myListUpdateStatus: LiveData<RequestStatus<EmptyResponse>> = _myListUpdateStatus

    /**
     * Starts as GONE, and nothing in this class changes it.
     */
    private val _buttonState = MutableLiveData(CoverPageButtonState.GONE)
    val buttonState: LiveData<CoverPageButtonState> = _buttonState

    /**
     * The choice depends on the cached list, so a call made before fetchMyList succeeds always
     * takes the add branch.
     */
    fun updateMyList(title: Title): Job = viewModelScope.launch(dispatcherProvider.io()) {
        // A title without a wish link sends an empty href.
        val wish = title._links.wish?.href ?: ""
        if (isInMyList(title)) {
            absoluteApi.delete(_myListUpdateStatus) { api ->
                api.deleteFromMyList(wish)
            }
        } else {
            absoluteApi.post(_myListUpdateStatus) {
                it.addToMyList(wish)
            }
        }
    }

    fun fetchMyList(): Job =
        viewModelScope.launch(dispatcherProvider.io()) {
            myListApi.get(_myList) {
                it.getMyList()
            }
        }

    fun isInMyList(title: Title) = cachedMyListTitle(title) != null

    fun cachedMyListTitle(title: Title): Title? {
        // Anything other than a Success status yields null, so lookups miss while loading or after
        // a failure.
        val myList = (_myList.value as? RequestStatus.Success)?.data
        // Titles are matched by assetId alone, so a different Title instance with the same id
        // counts as present.
        return myList?.firstOrNull { it.assetId == title.assetId }
    }

    fun clearMyListUpdateStatus() {
        // Uses setValue, which LiveData requires to be called on the main thread.
        _myListUpdateStatus.value = RequestStatus.Initial
    }
}
