/*
 * Holds which external service is selected and works out its playback availability and the
 * matching button text and icon. Per-service statuses arrive in the MutableStateFlows, which a
 * UserInfoCollector fills from the authenticator's user info; collection starts in init, and each
 * update calls refreshState. Selecting a service through selectService, selectChannelService or
 * onServiceSelected runs resolveState and posts both state and stateText. onServiceSelected then
 * sends an onboarding action for a blocked service, or hands a playable one to
 * launchPlayableServiceCoroutine, which may end in activateService.
 */
package app.evtetix

import android.app.Application
import android.content.pm.PackageManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics2.InstallState
import app.tracking.trackAppInstalled
import com.strimmobile.R
import no.midedex.utils.goToPlayStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import no.midedex.api.IAuthenticator
import no.midedex.api.models.ExternalServiceStatus
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.supercoverpage.ProviderVariant

class ExternalServiceViewModel(
    application: Application,
    authenticator: IAuthenticator,
    val serviceFactory: LinkMapper,
    val repository: ExternalAssetLauncher,
    val preferenceStorage: EvteTixPreferenceStorage
) : AndroidViewModel(application) {


    /** Whether the current user is considered to have granted consent. */
    var consentGranted: Boolean = false

    private val selectedServiceMutable = MutableLiveData<EvteTixInfo?>()
    val selectedService: LiveData<EvteTixInfo?> get() = selectedServiceMutable
    private val stateMutable = MutableLiveData<PlaybackAvailability>()
    val state: LiveData<PlaybackAvailability> get() = stateMutable

    private val stateTextMutable = MutableLiveData<ButtonState>()
    val stateText: LiveData<ButtonState> get() = stateTextMutable

    /**
     * Public and mutable: resolveProviderHopCoroutine posts onboarding actions here, and
     * activateServiceCoroutine resets it to null after a launch.
     */
    val dialogEvent = MutableLiveData<OnboardingAction?>()

    /**
     * These keep their defaults (no access, zero to activate, NOT_IN_SUBSCRIPTION) until the first
     * user-info value arrives; the collector overwrites all five on every update.
     */
    val hasAccessFlow = MutableStateFlow(false)
    val activatingCountFlow = MutableStateFlow(0)
    val viaplayStatusFlow = MutableStateFlow(ExternalServiceStatus.NOT_IN_SUBSCRIPTION)
    val maxStatusFlow = MutableStateFlow(ExternalServiceStatus.NOT_IN_SUBSCRIPTION)
    val tv2PlayStatusFlow = MutableStateFlow(ExternalServiceStatus.NOT_IN_SUBSCRIPTION)

    val hasAccess: LiveData<Boolean> = hasAccessFlow.asLiveData()
    val activatingCount: LiveData<Int> = activatingCountFlow.asLiveData()

    val viaplayStatusLiveData: LiveData<ExternalServiceStatus> = viaplayStatusFlow.asLiveData()
    val viaplayStatus: StateFlow<ExternalServiceStatus> = viaplayStatusFlow.asStateFlow()
    val maxStatusLiveData: LiveData<ExternalServiceStatus> = maxStatusFlow.asLiveData()
    val maxStatus: StateFlow<ExternalServiceStatus> = maxStatusFlow.asStateFlow()
    val tv2PlayStatusLiveData: LiveData<ExternalServiceStatus> = tv2PlayStatusFlow.asLiveData()
    val tv2PlayStatus: StateFlow<ExternalServiceStatus> = tv2PlayStatusFlow.asStateFlow()

    init {
        // Collection lasts as long as the view model and stops when viewModelScope is cancelled on
        // clear.
        viewModelScope.launch { observeUserInfoCoroutine(authenticator) }
    }

    /**
     * Determines the playback availability for the given external service.
     */
    fun resolveState(info: EvteTixInfo): PlaybackAvailability {
        val context = getApplication<Application>().applicationContext
        // androidAppId is looked up as a package name. NameNotFoundException means the app
        // is not installed.
        val appInstalled = try {
            context.packageManager.getPackageInfo(info.androidAppId, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        } != null

        // Only the first matching flag decides which status flow is checked, so a service with
        // both isPlaybackEnabled and isServiceActivated is judged by viaplayStatusFlow alone; a
        // service with none of the flags counts as activated.
        val serviceIsActivated = when {
            info.isPlaybackEnabled -> viaplayStatusFlow.value == ExternalServiceStatus.ACTIVATED
            info.isServiceActivated -> tv2PlayStatusFlow.value == ExternalServiceStatus.ACTIVATED
            info.isConsentGranted -> maxStatusFlow.value == ExternalServiceStatus.ACTIVATED
            else -> true
        }

        // The checks run in priority order. For example, isServiceActivated with consentGranted
        // false gives CONSENT_NOT_GRANTED even when the app is missing, and an installed app whose
        // status is not ACTIVATED gives SERVICE_NOT_ACTIVATED.
        return when {
            info.isServiceActivated && !consentGranted -> PlaybackAvailability.CONSENT_NOT_GRANTED
            !serviceIsActivated -> PlaybackAvailability.SERVICE_NOT_ACTIVATED
            !appInstalled -> PlaybackAvailability.APP_NOT_INSTALLED
            else -> PlaybackAvailability.PLAYABLE
        }
    }

    /**
     * Does nothing for null; otherwise it records NOT_INSTALLED for the provider and then opens
     * the store page for androidAppId.
     */
    fun trackNotInstalled(service: EvteTixInfo?) {
        if (service != null) {
            trackAppInstalled(
                repository.installTracker,
                InstallState.NOT_INSTALLED,
                service.provider,
                service.tracking
            )
            repository.context.goToPlayStore(service.androidAppId)
        }
    }

    fun createStateInfo(
        externalService: EvteTixInfo,
        externalServiceState: PlaybackAvailability
    ): ButtonState {
        val serviceName = externalService.displayName
        // Consent and activation problems share one text and get no icon; serviceName fills the
        // format argument of each string.
        val textRes = when (externalServiceState) {
            PlaybackAvailability.CONSENT_NOT_GRANTED,
            PlaybackAvailability.SERVICE_NOT_ACTIVATED -> R.string.open_info_button_store
            PlaybackAvailability.APP_NOT_INSTALLED -> R.string.open_in_app
            PlaybackAvailability.PLAYABLE -> R.string.open_in_service
        }
        val text = getApplication<Application>().applicationContext.getString(textRes, serviceName)
        val icon = when (externalServiceState) {
            PlaybackAvailability.CONSENT_NOT_GRANTED,
            PlaybackAvailability.SERVICE_NOT_ACTIVATED -> null

            PlaybackAvailability.APP_NOT_INSTALLED -> R.drawable.external_link
            PlaybackAvailability.PLAYABLE -> R.drawable.play_in_external_service
        }
        return ButtonState(externalServiceState, text, icon)
    }

    fun onServiceSelected(
        externalService: EvteTixInfo,
        onDialog: (OnboardingAction?) -> Unit
    ) {
        // Selecting first updates selectedService, state and stateText before any dialog is sent;
        // resolveState then runs again on the same flows.
        selectService(externalService)
        when (resolveState(externalService)) {
            PlaybackAvailability.CONSENT_NOT_GRANTED ->
                onDialog(OnboardingAction.GO_TO_CONSENT_PAGE)

            PlaybackAvailability.SERVICE_NOT_ACTIVATED -> {
                // The flag order matches resolveState, so the dialog names the same service whose
                // status flow blocked playback.
                onDialog(
                    when {
                        externalService.isPlaybackEnabled -> OnboardingAction.SHOW_VIAPLAY_ONBOARDING_DIALOG
                        externalService.isServiceActivated -> OnboardingAction.SHOW_TV2PLAY_ONBOARDING_DIALOG
                        externalService.isConsentGranted -> OnboardingAction.SHOW_MAX_ONBOARDING_DIALOG
                        else -> OnboardingAction.SHOW_ONBOARDING_DIALOG
                    }
                )
            }

            PlaybackAvailability.APP_NOT_INSTALLED -> {
                trackNotInstalled(externalService)
                onDialog(OnboardingAction.DOWNLOAD_APP)
            }

            PlaybackAvailability.PLAYABLE -> {
                // This runs asynchronously, so onDialog may be called after this method returns,
                // or not at all if the service is launched directly.
                viewModelScope.launch {
                    launchPlayableServiceCoroutine(externalService, onDialog)
                }
            }
        }
    }

    /**
     * Launches the given service and clears any pending dialog event.
     */
    fun activateService(service: EvteTixInfo) {
        viewModelScope.launch { activateServiceCoroutine(service) }
    }

    /**
     * Returns null when the variant or its evteTix link is missing; the reportEvteTix link and
     * tracking go to buildLink unchanged.
     */
    fun createServiceFromVariant(providerVariant: ProviderVariant?): ClientSpecificEvteTixLinks? {
        val evteTix = providerVariant?._links?.evteTix
        return if (providerVariant != null && evteTix != null) {
            val reportInstallApp = providerVariant._links.reportEvteTix
            serviceFactory.buildLink(
                /* playbackLink = */ evteTix,
                /* reportInstallApp = */ reportInstallApp,
                /* tracking = */ providerVariant.tracking
            )
        } else {
            null
        }
    }

    fun selectChannelService(channel: TVChannel) {
        val externalServiceLinks = channel._links.evteTix
        // A channel that is not external, or that has no link, clears the selection; state and
        // stateText keep their last posted values because refreshState is not called.
        if (channel.isExternal && externalServiceLinks != null) {
            selectService(
                serviceFactory.buildLink(
                    /* playbackLink = */ externalServiceLinks,
                    /* reportInstallApp = */ null,
                    /* tracking = */ channel.tracking
                )
            )
        } else {
            selectedServiceMutable.value = null
        }
    }

    fun selectService(externalService: EvteTixInfo) {
        selectedServiceMutable.value = externalService
        refreshState()
    }

    /** Updates state for the currently selected service. */
    fun refreshState() {
        // Does nothing while no service is selected. postValue can be called from any thread, but
        // the new values reach observers later, so reading state right after this still returns
        // the old value.
        val service = selectedServiceMutable.value ?: return
        val newState = resolveState(service)
        stateMutable.postValue(newState)
        stateTextMutable.postValue(createStateInfo(service, newState))
    }
}
