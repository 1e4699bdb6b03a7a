/*
 * Decides how the launch button for an external title looks and what a click on it does. Two paths
 * call updateState: each emission of the authenticator's user info, which refreshes the four
 * provider flags, and setTitle, which stores the title. updateState turns the title and the flags
 * into an ExternalAssetState and a ButtonState and posts both. handleClick reads the last posted
 * state and posts a UIAction, or, when the title is playable, asks appHopRecorder whether this
 * provider was used before and then either launches the app or records the hop and asks for a
 * dialog.
 */
package no.midedex.apphopping

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import no.midedex.analytics.events.AppInstalled
import no.midedex.api.IAuthenticator
import no.midedex.api.models.UserInfo
import no.midedex.api.models.customer.TV2PlayConsent
import no.midedex.api.models.title.EvteTixLinks
import no.midedex.api.models.title.Title
import no.midedex.apphopping.ExternalAssetState.*
import no.midedex.utils.PackageUtils
import timber.log.Timber

/**
 * Viewmodel for managing app hopping to external assets.
 */
class ExternalAssetViewModel internal constructor(
    application: Application,
    authenticator: IAuthenticator,
    private val clientLinkConverter: ClientLinkConverter,
    private val externalAssetLauncher: ExternalAssetLauncher,
    private val appHopRecorder: AppHopRecorder,
) : AndroidViewModel(application) {
    /**
     * These stay false until the first user info emission. Until then a TV2Play asset resolves to
     * CONSENT_NOT_GRANTED and a Viaplay asset resolves to SERVICE_NOT_ACTIVATED.
     */
    private var _viaplayActivated: Boolean = false
    private var _tv2PlayActivated: Boolean = false
    /**
     * This is true only for StrimUserInfo whose consent is ACCEPTED, or after setConsentGranted.
     */
    private var _tv2PlayConsentGranted: Boolean = false
    private var _tv2Disabled: Boolean = false

    private val _asset = MutableLiveData<Title?>()
    val asset: LiveData<Title?> = _asset

    /**
     * This stays null until updateState has handled an external asset, and handleClick refuses to
     * act while it is null.
     */
    private val _externalAssetState: MutableLiveData<ExternalAssetState?> = MutableLiveData()
    val state: LiveData<ExternalAssetState?> = _externalAssetState

    private val _buttonState: MutableLiveData<ButtonState> = MutableLiveData()
    val buttonState: LiveData<ButtonState> = _buttonState

    /**
     * This holds a single pending action, and null means there is nothing for the UI to do.
     */
    private val _uiAction: MutableLiveData<UIAction?> = MutableLiveData()
    val uiAction: LiveData<UIAction?> = _uiAction

    init {
        viewModelScope.launch {
            // Every emission recomputes the state. The safe cast makes both consent flags false
            // for any user info other than StrimUserInfo.
            authenticator.userInfoState.asFlow().collect {
                _viaplayActivated = it.isViaplayActivated()
                _tv2PlayActivated = it.isTV2Activated()
                _tv2PlayConsentGranted =
                    ((it as? UserInfo.StrimUserInfo)?.tv2PlayConsent == TV2PlayConsent.ACCEPTED)
                _tv2Disabled =
                    ((it as? UserInfo.StrimUserInfo)?.tv2PlayConsent == TV2PlayConsent.NOT_ENABLED)
                updateState()
            }
        }
    }

    /**
     * If the title is not external, updateState does nothing, so the previous state and button
     * values remain.
     */
    fun setTitle(title: Title) {
        _asset.value = title
        updateState()
    }

    fun clear() {
        _uiAction.postValue(null)
    }

    fun updateState() {
        val asset = _asset.value

        if (asset != null && asset.isExternalAsset) {
            // Relies on isExternalAsset meaning the links are present; otherwise this throws.
            val evteTixLinks: EvteTixLinks = asset.evteTixLinks!!
            val isAppInstalled = isExternalAppInstalled(evteTixLinks)
            val isServiceActivated: Boolean = isExternalServiceActive(asset)

            // The first matching check wins. For example, a TV2Play asset with accepted consent
            // but an inactive service gives SERVICE_NOT_ACTIVATED. An asset from neither provider
            // counts as active, so only whether its app is installed decides its state.
            val state: ExternalAssetState =
                if (asset.isTV2Play() && _tv2Disabled) ExternalAssetState.SERVICE_DISABLED
                else if (asset.isTV2Play() && !_tv2PlayConsentGranted) ExternalAssetState.CONSENT_NOT_GRANTED
                else if (!isServiceActivated) ExternalAssetState.SERVICE_NOT_ACTIVATED
                else if (!isAppInstalled) ExternalAssetState.APP_NOT_INSTALLED
                else ExternalAssetState.PLAYABLE

            // postValue hands the value to the main thread later, so reading state.value straight
            // after this call can still return the old state.
            _externalAssetState.postValue(state)

            _buttonState.postValue(getButtonState(evteTixLinks, state))
        }
    }

    private fun getButtonState(
        evteTixLinks: EvteTixLinks,
        state: ExternalAssetState
    ): ButtonState {
        val title = evteTixLinks.displayName
        // Both when blocks cover every enum value with no else branch, so adding a state will not
        // compile until each block handles it.
        val stringRestId = when (state) {
            SERVICE_DISABLED -> R.string.external_asset_service_disabled
            SERVICE_NOT_ACTIVATED, CONSENT_NOT_GRANTED -> R.string.external_asset_get_started
            APP_NOT_INSTALLED -> R.string.external_asset_download_external_app
            PLAYABLE -> R.string.external_asset_launch_external_app
        }

        val iconResId = when (state) {
            SERVICE_DISABLED, CONSENT_NOT_GRANTED, APP_NOT_INSTALLED, SERVICE_NOT_ACTIVATED -> null
            PLAYABLE -> R.drawable.icon_action_external
        }

        // The provider's display name fills the format argument of the chosen string.
        val text = getApplication<Application>().applicationContext.getString(stringRestId, title)
        return ButtonState(text, iconResId)
    }

    fun downloadExternalApp(evteTixLinks: EvteTixLinks) {
        val clientLinks = clientLinkConverter.convert(evteTixLinks)
        externalAssetLauncher.downloadExternalApp(clientLinks, evteTixLinks)
    }

    /**
     * The app counts as installed when the appId from the converted client links is an installed
     * package.
     */
    private fun isExternalAppInstalled(evteTixLinks: EvteTixLinks): Boolean {
        val clientLinks = clientLinkConverter.convert(evteTixLinks)
        return PackageUtils.isPackageInstalled(
            getApplication<Application>().applicationContext,
            clientLinks.appId
        )
    }

    fun getAppInstalled(evteTixLinks: EvteTixLinks): AppInstalled {
        return if (isExternalAppInstalled(evteTixLinks)) {
            AppInstalled.INSTALLED
        } else {
            AppInstalled.NOT_INSTALLED
        }
    }

    /**
     * Providers other than Viaplay and TV2Play are always treated as active.
     */
    private fun isExternalServiceActive(externalAsset: Title): Boolean {
        return when {
            externalAsset.isViaplay() -> _viaplayActivated
            externalAsset.isTV2Play() -> _tv2PlayActivated
            else -> true
        }
    }

    /**
     * The default argument is the current asset. This method needs updateState to have posted a
     * state first; otherwise it only logs.
     */
    fun handleClick(title: Title? = _asset.value) {
        val externalState = _externalAssetState.value

        if (title != null && externalState != null && title.isExternalAsset) {
            val evteTixLinks: EvteTixLinks = title.evteTixLinks!!
            when (externalState) {
                // The button should not be clickable for a disabled service; only log it.
                SERVICE_DISABLED -> Timber.w("Calling the click handler for a disabled external service. This is probably a bug and needs to be investigated.")

                // We should open consent page in TV2Play when consent not given
                CONSENT_NOT_GRANTED -> {
                    _uiAction.postValue(UIAction.GO_TO_CONSENT_PAGE)
                }

                // If the app is not installed, ask the user to download it
                APP_NOT_INSTALLED -> {
                    _uiAction.postValue(UIAction.DOWNLOAD_APP)
                }

                // If the service is not activated, show the onboarding dialog for its provider
                SERVICE_NOT_ACTIVATED -> {
                    // Providers other than these two get the generic onboarding dialog.
                    val action = when {
                        title.isViaplay() -> UIAction.SHOW_VIAPLAY_ONBOARDING_DIALOG
                        title.isTV2Play() -> UIAction.SHOW_TV2PLAY_ONBOARDING_DIALOG
                        else -> UIAction.SHOW_ONBOARDING_DIALOG
                    }
                    _uiAction.postValue(action)
                }

                PLAYABLE -> {
                    viewModelScope.launch {
                        // first() waits for the recorder's first value and uses only that
                        // snapshot.
                        val hasHopped = appHopRecorder.hasHopped(evteTixLinks.provider).first()
                        // TV2Play assets always launch directly and never show the first-hop
                        // dialog.
                        if (hasHopped || title.isTV2Play()) {
                            launchExternalApp(title, evteTixLinks)
                        } else {
                            // Because the hop is recorded before the dialog is shown, the next
                            // playable click for the same provider launches directly.
                            appHopRecorder.recordHop(evteTixLinks.provider)
                            val action = if (title.isViaplay()) {
                                UIAction.SHOW_FIRST_VIAPLAY_HOP_DIALOG
                            } else {
                                UIAction.SHOW_FIRST_HOP_DIALOG
                            }
                            _uiAction.postValue(action)
                        }
                    }
                }
            }
        } else {
            // The title id and state are logged to show which condition failed.
            Timber.i("Title: '${title?.id ?: "null"}'")
            Timber.i("External asset state: $externalState")

            // This should never happen.
            Timber.e("Invalid combination of states. User should only be able to click an external asset button for external assets and after we've computed the state for this specific asset. Failing silently for the user.")
        }
    }

    /**
     * The Job is returned so a caller can wait for the launch or cancel it.
     */
    fun launchExternalApp(
        externalAsset: Title,
        evteTixLinks: EvteTixLinks
    ): Job {
        return viewModelScope.launch {
            val clientLinks = clientLinkConverter.convert(evteTixLinks)
            externalAssetLauncher.playExternalAsset(externalAsset, clientLinks, evteTixLinks)

            // Clear the current ui action once the external app has been launched.
            if(_uiAction.value != null) {
                // viewModelScope resumes on the main dispatcher, so assigning value directly is
                // allowed here.
                _uiAction.value = null
            }
        }
    }

    /**
     * This sets the flag only locally. The next user info emission overwrites it with whatever
     * consent the server reports.
     */
    fun setConsentGranted() {
        _tv2PlayConsentGranted = true
        updateState()
    }
}
