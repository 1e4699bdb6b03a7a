/*
 * Combines the app version check and the access token refresh into one startup state for the UI.
 * The prestart request result is mapped to a PrestartState, and the token step records a
 * RefreshTokenState. Both feed a MediatorLiveData that reports Ready only once the version is
 * supported and the token is ready. appStarted runs the version check and then the token check.
 * retryAppVersionCheck repeats only the version check.
 */
package no.midedex.app.startup

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import no.midedex.api.IAuthenticator
import no.midedex.api.RequestStatus
import no.midedex.api.oauth.UserAppDataRepository
import no.midedex.ui.prestartinfo.PrestartInfoViewModel
import no.midedex.ui.prestartinfo.isVersionSupported
import no.midedex.utils.IClock

import timber.log.Timber

class AppStartupViewModel(
    private val prestartInfoViewModel: PrestartInfoViewModel,
    private val authenticator: IAuthenticator,
    private val userAppDataRepository: UserAppDataRepository,
    private val clock: IClock
) : ViewModel() {

    /**
     * Written only by the two source observers set up in init. MediatorLiveData observes those
     * sources only while appStartupState has an active observer.
     */
    private val _appStartupState = MediatorLiveData<AppStartupState>()
    val appStartupState: LiveData<AppStartupState> = _appStartupState
    /**
     * Starts with no value, so a Supported result alone cannot produce Ready until
     * ensureRefreshedAccessToken sets it.
     */
    private val refreshTokenState: MutableLiveData<RefreshTokenState> = MutableLiveData()

    /**
     * Maps every RequestStatus to a PrestartState. For example, Error becomes CheckFailed with the
     * same throwable, and Initial or Loading both become Fetching.
     */
    private val prestartInfoState: LiveData<PrestartState> =
        prestartInfoViewModel.prestartInfo.map { prestartInfoStatus ->
            when (prestartInfoStatus) {
                is RequestStatus.Success -> {
                    if (prestartInfoStatus.data.isVersionSupported(
                            20136000
                        )
                    ) {
                        Timber.d("AppVersion is supported")
                        PrestartState.Supported
                    } else {
                        Timber.d("AppVersion is not supported")
                        PrestartState.NotSupported(prestartInfoStatus.data.first())
                    }
                }
                is RequestStatus.Error -> {
                    PrestartState.CheckFailed(prestartInfoStatus.throwable)
                }
                is RequestStatus.NoInternet -> {
                    PrestartState.MissingInternet
                }
                is RequestStatus.Initial, RequestStatus.Loading -> {
                    PrestartState.Fetching
                }
            }
        }

    init {
        // Either source may update last, so each observer checks the other's current value. For
        // example, if the token becomes Ready first and Supported arrives later, this branch sets
        // Ready.
        _appStartupState.addSource(prestartInfoState) {
            when (it) {
                is PrestartState.Fetching -> _appStartupState.value = AppStartupState.Loading
                is PrestartState.MissingInternet -> _appStartupState.value = AppStartupState.Failed(StartupError.MissingInternet)
                is PrestartState.NotSupported -> _appStartupState.value =
                    AppStartupState.Failed(StartupError.AppVersionNotSupported(it.prestartInfo))
                is PrestartState.CheckFailed -> _appStartupState.value =
                    AppStartupState.Failed(StartupError.AppVersionCheckFailed(it.error))
                is PrestartState.Supported -> {
                    if (refreshTokenState.value == RefreshTokenState.Ready) {
                        _appStartupState.value = AppStartupState.Ready
                    }
                }
            }
        }
        _appStartupState.addSource(refreshTokenState) {
            when (it) {
                is RefreshTokenState.Ready -> {
                    if (prestartInfoState.value == PrestartState.Supported) {
                        _appStartupState.value = AppStartupState.Ready
                    }
                }
                is RefreshTokenState.Refreshing -> {}
            }
        }
    }

    /**
     * Start the app:
     * - check if AppVersion is supported
     * - refresh the token (if needed)
     */
    suspend fun appStarted() {
        // The token check starts only after getPrestartInfo returns.
        prestartInfoViewModel.getPrestartInfo()
        ensureRefreshedAccessToken()
    }

    /**
     * Sets LiveData.value directly, which LiveData allows only on the main thread.
     */
    @VisibleForTesting
    suspend fun ensureRefreshedAccessToken() {
        // With no authenticated user there is nothing to refresh, so readiness depends only on the
        // version check.
        if (!authenticator.isAuthenticated()) {
            refreshTokenState.value = RefreshTokenState.Ready
            return
        }

        val expirationTime = userAppDataRepository.tokenExpiration().first()
        // A token counts as expired when its expiration is at or before now, so expiration equal
        // to now triggers a refresh.
        if (expirationTime <= clock.nowInMilliseconds().value) {
            refreshTokenState.value = RefreshTokenState.Refreshing
            authenticator.refreshAndWait()
            refreshTokenState.value = RefreshTokenState.Ready
        } else {
            // Token is still valid, no need to refresh
            refreshTokenState.value = RefreshTokenState.Ready
        }
    }

    /**
     * Leaves refreshTokenState untouched. If the token is already Ready, a Supported retry result
     * moves startup straight to Ready.
     */
    fun retryAppVersionCheck() {
        // Runs the prestart request in the view model scope without blocking the calling thread.
        viewModelScope.launch {
            prestartInfoViewModel.getPrestartInfo()
        }
    }
}
