/*
 * Holds the state behind a cover page as LiveData: the current item, the UI state, a trailer flag
 * and a play button state derived from the others. changeItem and refreshCoverPage load items
 * through the repository on the IO dispatcher and post the results back. The setters run on the
 * main thread. A mediator recomputes the play button whenever the authentication state or the item
 * changes, and skipCoverPage holds back cover page UI states so the flow can go straight to the
 * player.
 */
package no.midedex.ui.coverpage

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import no.midedex.api.IAuthenticator
import no.midedex.api.RequestStatus
import no.midedex.api.models.title.Title
import no.midedex.api.oauth.AuthenticationState
import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.utils.DispatcherProvider

class CoverPageViewModel(
    private val coverPageRepository: CoverPageRepository,
    authenticator: IAuthenticator,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
    private val preselectedUIStateResolver: (item: CoverPageItem) -> CoverPageUIState = META_INFORMATION,
) : ViewModel() {

    /**
     * Normally, the coverPage will be shown until changeItem or refreshCoverPage has been completed,
     * unless skipCoverPage is set, then we go straight to the player.
     */
    @set:MainThread
    var skipCoverPage = false

    private var _coverPageUIState = MutableLiveData(CoverPageUIState.LOADING)
    private var _playButtonState = MediatorLiveData<PlayButtonState>()
    private var _isWatchingTrailer = MutableLiveData(false)

    val coverPageUIState: LiveData<CoverPageUIState> = _coverPageUIState
    val isWatchingTrailer: LiveData<Boolean> = _isWatchingTrailer
    val authenticationState: LiveData<AuthenticationState> = authenticator.state
    val playButtonState: LiveData<PlayButtonState> = _playButtonState

    val titleStatus: LiveData<RequestStatus<Title>?> = coverPageRepository.titleStatus

    private val _coverPageItem = MutableLiveData<CoverPageItem>()
    val coverPageItem: LiveData<CoverPageItem> = _coverPageItem

    init {
        // Both sources trigger the same recompute, which reads the current value of each, so the
        // button always combines the latest of both.
        _playButtonState.addSource(authenticationState) { setPlayButtonState() }
        _playButtonState.addSource(_coverPageItem) { setPlayButtonState() }
    }

    @MainThread
    fun clearCoverPageItem() {
        _coverPageItem.value = null
        // Resetting here means the next item shows its cover page unless skipCoverPage is set
        // again.
        skipCoverPage = false
    }

    @MainThread
    fun setCoverPageUIState(state: CoverPageUIState) {
        // While skipping, UI states from callers are dropped, so the PLAYER_LOADING set by
        // changeItem stays in place.
        if (!skipCoverPage) {
            _coverPageUIState.value = state
        }
    }

    @MainThread
    fun setIsWatchingTrailer(isWatching: Boolean) {
        _isWatchingTrailer.value = isWatching
    }

    /**
     * Checks run in priority order: unauthenticated, then not in subscription, then by item type.
     * If the authentication state is still null, the item checks run anyway, and with no item the
     * previous value is kept.
     */
    private fun setPlayButtonState() {
        authenticationState.value?.let {
            if (!it.isAuthenticated) {
                _playButtonState.value = PlayButtonState.UNAUTHENTICATED
                return
            }
        }

        _coverPageItem.value?.let { item ->
            if (!item.title.isInSubscription) {
                _playButtonState.value = PlayButtonState.NOT_IN_SUBSCRIPTION
                return
            }

            if (item is CoverPageItem.Catchup || item is CoverPageItem.Movie || item is CoverPageItem.SeriesAsset) {
                val progressSeconds = item.title.progressSeconds
                val progressPercent = item.title.progressPercent
                val progressHasPassedCreditsStartTime =
                    item.title.progressHasPassedCreditsStartTime()

                if (!item.title.isAvailable) {
                    _playButtonState.value = PlayButtonState.UNAVAILABLE
                }
                else if (progressSeconds != null && progressPercent != null && !progressHasPassedCreditsStartTime) {
                    _playButtonState.value = PlayButtonState.CONTINUE_WATCHING
                } else {
                    _playButtonState.value = PlayButtonState.PLAY
                }
            } else if (item is CoverPageItem.RentalSeries || item is CoverPageItem.RentalMovie) {
                if (item.title.isCurrentlyRented) {
                    _playButtonState.value = PlayButtonState.CONTINUE_WATCHING
                } else if (item.title.hasBeenRented()) {
                    _playButtonState.value = PlayButtonState.RENTAL_CONTINUE_WATCHING
                } else {
                    _playButtonState.value = PlayButtonState.RENTAL
                }
            } else if (item is CoverPageItem.ExternalAsset) {
                _playButtonState.value = PlayButtonState.EXTERNAL
            }
        }
    }

    /**
     * This function refreshes the cover page.
     *
     * Can show loading screen while refreshing.
     *
     * If the UI state is still LOADING, the preselected state is restored afterwards,
     * otherwise the current UI state is kept.
     */

    fun refreshCoverPage(showLoadingScreen: Boolean = false) {
        val item = coverPageItem.value ?: return
        // Captured before any switch to LOADING so the state to restore is never that LOADING
        // itself; if it already was LOADING, the item's preselected state is used instead.
        val uiState =
            coverPageUIState.value.let {
                if (it == CoverPageUIState.LOADING) preselectedUIStateResolver(item) else it
            }

        if (showLoadingScreen) _coverPageUIState.value = CoverPageUIState.LOADING

        viewModelScope.launch(dispatcherProvider.io()) {
            coverPageRepository.refreshCoverPageItem(item)?.let {
                // Posting only when the title differs keeps observers and the button recompute
                // from firing again for unchanged data.
                if (it.title != item.title) {
                    _coverPageItem.postValue(it)
                }
            }

            // Runs even when the refresh returned null, so a loading screen shown above is always
            // replaced.
            if (showLoadingScreen) _coverPageUIState.postValue(uiState)
        }
    }

    fun changeItem(detailsUrl: String) {
        // Set synchronously before the load starts, so observers see a loading state at once.
        _coverPageUIState.value =
            if (skipCoverPage) CoverPageUIState.PLAYER_LOADING
            else CoverPageUIState.LOADING

        viewModelScope.launch(dispatcherProvider.io()) {
            // On a null result nothing is posted and the UI state stays at LOADING or
            // PLAYER_LOADING.
            coverPageRepository.changeCoverPageItem(detailsUrl)?.let {
                _coverPageItem.postValue(it)
                if (!skipCoverPage) {
                    _coverPageUIState.postValue(preselectedUIStateResolver(it))
                }
            }
        }
    }
}
