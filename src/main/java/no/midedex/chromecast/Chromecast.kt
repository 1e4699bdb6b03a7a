package no.midedex.chromecast

import analytics.AnalyticsTracker

import castcore.CastContentRepository
import castcore.CastPlayerState
import castcore.SenderInfoProvider

import castdevice.CastDeviceRepository

import castmessages.MessageType

import castmodels.CastRequestResult

import common.ChannelCastContext
import common.DefaultDispatcherProvider
import common.DispatcherProvider
import common.SessionSource
import common.TitleCastContext

import events.CastConnectedEvent

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import no.midedex.api.IAuthenticator
import no.midedex.api.RequestStatus
import no.midedex.api.interceptors.IAppSessionIdProvider
import no.midedex.api.map
import no.midedex.api.models.epg.ITVChannel
import no.midedex.api.models.title.Title
import no.midedex.chromecast.messagebus.AudioTrackRequestParams
import no.midedex.chromecast.messagebus.BaseRequestEvent
import no.midedex.chromecast.messagebus.LaunchingSender
import no.midedex.chromecast.messagebus.SetAppDataRequestParams
import no.midedex.chromecast.messagebus.TextTrackRequestParams
import no.midedex.utils.preferenceStorage.AppPreferenceStorage
import no.midedex.utils.preferenceStorage.PreferenceKey

import tm.a_2

class Chromecast private constructor(
    private val repository: CastDeviceRepository,
    private val state: CastPlayerState,
    private val sessionSource: SessionSource,
    private val sessionIdProvider: IAppSessionIdProvider,
    private val messageBus: AnalyticsTracker,
    private val authenticator: IAuthenticator,
    private val preferenceStorage: AppPreferenceStorage,
    private val castData: SenderInfoProvider,
    private val contentRepository: CastContentRepository,
    private val scopeProvider: DispatcherProvider,
) : ChromecastSession(repository, state, scopeProvider) {

    /**
     * Public constructor. It always supplies DefaultDispatcherProvider, because the constructor
     * that takes a provider is private.
     */
    constructor(
        repository: CastDeviceRepository,
        state: CastPlayerState,
        sessionSource: SessionSource,
        sessionIdProvider: IAppSessionIdProvider,
        messageBus: AnalyticsTracker,
        authenticator: IAuthenticator,
        preferenceStorage: AppPreferenceStorage,
        castData: SenderInfoProvider,
        contentRepository: CastContentRepository,
    ) : this(
        repository,
        state,
        sessionSource,
        sessionIdProvider,
        messageBus,
        authenticator,
        preferenceStorage,
        castData,
        contentRepository,
        DefaultDispatcherProvider(),
    )

    private suspend fun createLaunchingSender(): LaunchingSender {
        // Arguments are positional and must follow LaunchingSender's parameter order.
        return LaunchingSender(
            castData.senderInfo.appName,
            castData.senderInfo.appVersion,
            castData.senderInfo.platform,
            repository.deviceId(),
            castData.senderInfo.deviceModel,
            castData.senderInfo.osVersion,
        )
    }

    /**
     * Runs on the main dispatcher and returns the launched job. Unlike castTitle, it defaults to
     * no context and ignoring HDCP.
     */
    fun castChannel(
        channel: ITVChannel,
        onCastRequestStatus: (status: RequestStatus<CastResponse, CastFailure>) -> Unit,
        context: ChannelCastContext? = null,
        ignoreHdcp: Boolean = true,
    ) =
        launch(scopeProvider.main()) {
            castChannelRequest(
                chromecast = this@Chromecast,
                context = context,
                channel = channel,
                onRequestStatus = onCastRequestStatus,
                ignoreHdcp = ignoreHdcp,
            )
        }

    fun castTitle(
        title: Title,
        onCastRequestStatus: (status: RequestStatus<CastResponse, CastFailure>) -> Unit,
        context: TitleCastContext?,
        ignoreHdcp: Boolean,
    ) =
        launch(scopeProvider.main()) {
            castTitleRequest(
                chromecast = this@Chromecast,
                context = context,
                title = title,
                onRequestStatus = onCastRequestStatus,
                ignoreHdcp = ignoreHdcp,
            )
        }

    suspend fun loadVodTitle(entryId: String) {
        // Only the vodTitle call runs on the io dispatcher. Collection and every state update
        // happen in the caller's context.
        withContext(contentRepository.dispatchers.io()) { contentRepository.vodTitle(entryId) }
            .collect { status -> state.setNowPlayingStatus(status.map { NowPlaying.VodTitle(it) }) }
    }

    suspend fun setAudioTrack(audioTrackId: String, onFailure: () -> Unit) {
        val availableAudioTracks = state.audioTracks.value
        // Tracks are matched by language, so the id must be a language value. If several tracks
        // share a language, the first one wins. A null track list counts as no match.
        val selectedAudioTrack = availableAudioTracks?.firstOrNull { it.language == audioTrackId }
        if (selectedAudioTrack != null) {
            // Local selection and the stored preference are set before the message is sent. If the
            // send returns ERROR, they stay as set and only onFailure is called.
            state.selectedAudioTrack.l(selectedAudioTrack)
            preferenceStorage.edit(
                PreferenceKey.AUDIO_LANGUAGE,
                selectedAudioTrack.language,
            )
            if (
                sendMessage(
                    BaseRequestEvent(
                        MessageType.SET_AUDIO_TRACK,
                        AudioTrackRequestParams(audioTrackId),
                    )
                ) == CastRequestResult.ERROR
            ) {
                onFailure()
            }
        } else {
            a_2.a.d("Selected audio track does not match audio tracks for title")
        }
    }

    suspend fun setTextTrack(textTrackId: String, onFailure: () -> Unit) {
        val availableTextTracks = state.textTracks.value
        val selectedTextTrack = availableTextTracks?.firstOrNull { it.language == textTrackId }
        if (selectedTextTrack != null) {
            state.selectedTextTrack.l(selectedTextTrack)
            preferenceStorage.edit(
                PreferenceKey.SUBTITLE_LANGUAGE,
                selectedTextTrack.language,
            )
            if (
                sendMessage(
                    BaseRequestEvent(
                        MessageType.SET_TEXT_TRACK,
                        TextTrackRequestParams(textTrackId),
                    )
                ) == CastRequestResult.ERROR
            ) {
                onFailure()
            }
        } else {
            a_2.a.d("Selected text track does not match text tracks for title")
        }
    }

    suspend fun loadChannel(userToken: String) {
        withContext(contentRepository.dispatchers.io()) { contentRepository.channel(userToken) }
            .collect { status -> state.setNowPlayingStatus(status.map { NowPlaying.Channel(it) }) }
    }

    override suspend fun onNowPlayingChanged() {
        val metadata = deviceRepository.castMetadata.value
        // Missing metadata resets now-playing to Initial so the previously loaded item is not kept
        // on screen.
        if (metadata == null) {
            a_2.a.n("castMetadata is null.")
            a_2.a.b("Resetting nowPlayingStatus...")
            state.setNowPlayingStatus(RequestStatus.Initial)
            return
        }
        // detailsUrl is passed on as the user token or entry id for the content lookup.
        val userToken = metadata.detailsUrl
        if (userToken == null) {
            a_2.a.n("Got null detailsUrl in castMetadata.")
            a_2.a.b("Resetting nowPlayingStatus...")
            state.setNowPlayingStatus(RequestStatus.Initial)
            return
        }
        // A device-reported value takes precedence; metadata.isLinear is only consulted when the
        // repository returns null. If both are null, the asset is treated as VOD.
        val isLinear = repository.isLinear() ?: metadata.isLinear
        when (isLinear) {
            true -> loadChannel(userToken)
            false -> loadVodTitle(userToken)
            null -> {
                a_2.a.n(
                    "Failed to determine whether the asset is linear or not. Will just assume isLinear is false and load VOD title instead..."
                )
                loadVodTitle(userToken)
            }
        }
    }

    override suspend fun endSession(): CastRequestResult {
        // The send result is returned unchanged, so ERROR reaches the caller.
        return sendMessage(BaseRequestEvent(MessageType.CAST_PLAYER_STATE_REQUEST, null))
    }

    override suspend fun trackConnected() {
        // NonCancellable keeps the connected event from being dropped if the caller is cancelled
        // while tracking.
        withContext(NonCancellable) { messageBus.track(CastConnectedEvent("chromecast", repository.deviceId())) }
    }

    override suspend fun sendAppState(): CastRequestResult {
        // NonCancellable lets the session id lookup and the SET_APP_DATA send finish even if the
        // calling coroutine is cancelled midway, so the receiver still gets the app data.
        return withContext(NonCancellable) {
            val appSessionId = sessionIdProvider.getSessionId()
            val launchingSender = createLaunchingSender()
            sendMessage(
                BaseRequestEvent(
                    MessageType.SET_APP_DATA,
                    SetAppDataRequestParams(appSessionId, launchingSender),
                )
            )
        }
    }
}
