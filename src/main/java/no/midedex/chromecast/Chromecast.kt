/*
 * Connects the app to a cast receiver: it builds custom-namespace requests (SET_SOURCE,
 * SET_APP_DATA, track changes and the end-of-session request) and sends them through
 * ChromecastSession's safeSendMessage, then mirrors the receiver's state into the view model.
 * onCreate registers a MediaRouter callback for the cast routes. Selecting a non-default route
 * runs startSession, which registers the message callbacks and a progress listener, and when
 * connected sends the app data and loads what is playing. castTitle and castChannel refresh the
 * access token, send SET_SOURCE and, on success, publish the playable as now playing. While a
 * session is up, the progress listener keeps position, duration and tracks current through
 * updateMediaState.
 */
package no.midedex.chromecast


import no.midedex.analytics.Analytics
import no.midedex.analytics.events.StartCasting

import no.midedex.chromecast.messagebus.MessageTypeOut

import no.midedex.chromecast.models.CastRequestStatus

import no.midedex.chromecast.utils.CastSdkHelper
import no.midedex.chromecast.models.mapChromecastMediaTrackToAudioTrack
import no.midedex.chromecast.models.mapChromecastMediaTrackToTextTrack

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import androidx.lifecycle.LifecycleOwner
import androidx.mediarouter.media.MediaRouter
import no.midedex.chromecast.models.CastRouteState

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.collect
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
import no.midedex.chromecast.messagebus.SetSourceRequestParams
import no.midedex.chromecast.messagebus.TextTrackRequestParams
import no.midedex.chromecast.models.Playable
import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.utils.DispatcherProvider
import no.midedex.utils.IClock
import no.midedex.utils.Seconds
import no.midedex.utils.preference_storage.SettingsRepository

import timber.log.Timber

/**
 * The private constructor also takes the dispatcher provider, which is passed to ChromecastSession
 * together with the helper and the view model.
 */
class Chromecast private constructor(
    val helper: CastSdkHelper,
    val chromecastViewModel: ChromecastViewModel,
    val clock: IClock,
    private val sessionIdProvider: IAppSessionIdProvider,
    private val analytics: Analytics,
    private val authenticator: IAuthenticator,
    private val settings: SettingsRepository,
    val chromecastSetup: ChromecastSetup,
    private val repository: ChromecastRepository,
    private val scopeProvider: DispatcherProvider,
) : ChromecastSession(helper, chromecastViewModel, scopeProvider) {

    /**
     * Public constructor with the same parameters except the dispatcher provider, which it fills
     * with a DefaultDispatcherProvider.
     */
    constructor(
        helper: CastSdkHelper,
        chromecastViewModel: ChromecastViewModel,
        clock: IClock,
        sessionIdProvider: IAppSessionIdProvider,
        analytics: Analytics,
        authenticator: IAuthenticator,
        settings: SettingsRepository,
        chromecastSetup: ChromecastSetup,
        repository: ChromecastRepository,
    ) : this(
        helper,
        chromecastViewModel,
        clock,
        sessionIdProvider,
        analytics,
        authenticator,
        settings,
        chromecastSetup,
        repository,
        DefaultDispatcherProvider(),
    )

    companion object {
        // Only a connected route that is not the default counts as selected. Disconnected and
        // connecting both map to ROUTE_UNSELECTED, and any other code maps to UNKNOWN_STATE; for
        // example, connected with isDefault true gives ROUTE_UNSELECTED.
        fun routeStateOf(connectionState: Int, isDefault: Boolean): CastRouteState =
            when (connectionState) {
                MediaRouter.RouteInfo.CONNECTION_STATE_DISCONNECTED -> CastRouteState.ROUTE_UNSELECTED
                MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTING -> CastRouteState.ROUTE_UNSELECTED
                MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTED -> {
                    if (isDefault) CastRouteState.ROUTE_UNSELECTED else CastRouteState.ROUTE_SELECTED
                }
                else -> CastRouteState.UNKNOWN_STATE
            }

        /**
         * The SET_SOURCE request the receiver loads a title or channel from. VOD starts at the given
         * position, a channel at its live edge (0).
         */
        fun buildSetSourceRequest(
            playable: Playable,
            accessToken: String,
            position: Seconds?,
            streamingSessionId: String,
            audioLang: String,
            textLang: String,
            viewerUserId: String,
        ): BaseRequestEvent {
            // A VOD uses its title id, and a live channel uses its numeric channel id turned into
            // a string; the flag records which case applied.
            val (assetId, isLinear) = when (playable) {
                is Playable.VOD -> playable.title.id to false
                is Playable.Live -> playable.channel.channelId.toString() to true
            }
            // The start position sent is position.value times 1000, so 90 seconds becomes 90000. A
            // null position sends 0, and a live channel always sends 0 whatever position was
            // passed.
            return BaseRequestEvent(
                MessageTypeOut.SET_SOURCE,
                SetSourceRequestParams(
                    assetId,
                    isLinear,
                    accessToken,
                    if (isLinear) 0L else (position?.value ?: 0L) * 1000L,
                    streamingSessionId,
                    audioLang,
                    textLang,
                    viewerUserId,
                )
            )
        }
    }

    val viewModel get() = chromecastViewModel
    val setup get() = chromecastSetup
    val liveWindow get() = setup.liveWindow

    private val state get() = chromecastViewModel
    private val messageBus get() = analytics

    /**
     * Describes this sending device from setup.deviceInfo for SET_APP_DATA; the fourth argument is
     * always null.
     */
    private fun createLaunchingSender(): LaunchingSender {
        return LaunchingSender(
            setup.deviceInfo.senderDevice,
            setup.deviceInfo.senderDeviceBrand,
            setup.deviceInfo.appVersion,
            null,
            setup.deviceInfo.os,
            setup.deviceInfo.osVersion,
        )
    }

    /**
     * Every outgoing request in this class goes through safeSendMessage from ChromecastSession,
     * and its CastRequestStatus is returned unchanged.
     */
    private suspend fun sendMessage(message: BaseRequestEvent): CastRequestStatus = safeSendMessage(message)

    /**
     * Sends SET_SOURCE for the playable. A missing access token fails the request without sending.
     */
    private suspend fun castPlayable(playable: Playable, position: Seconds?): CastRequestStatus {
        // The token is refreshed before it is read, so the request carries a current one. If
        // getAccessToken still returns null, nothing is sent and the call returns ERROR.
        authenticator.refreshIfExpired()
        val accessToken = authenticator.getAccessToken() ?: return CastRequestStatus.ERROR
        // The current audio and text track languages are sent with the request. A missing track
        // sends an empty string, and so does a missing user cid.
        val request = buildSetSourceRequest(
            playable,
            accessToken,
            position,
            sessionIdProvider.sessionId,
            state.getCurrentAudioTrack().value?.language.orEmpty(),
            state.getCurrentTextTrack().value?.language.orEmpty(),
            authenticator.userInfo?.cid.orEmpty(),
        )
        val result = sendMessage(request)
        // Now playing is set only on SUCCESS; any other status leaves the view model as it was.
        if (result == CastRequestStatus.SUCCESS) {
            state.setNowPlayingStatus(RequestStatus.Success(playable))
        }
        return result
    }

    /**
     * Runs on the main dispatcher and returns the launched job; a channel always starts at its
     * live edge.
     */
    fun castChannel(
        channel: ITVChannel,
        onCastRequestStatus: (status: CastRequestStatus) -> Unit,
    ) =
        launch(scopeProvider.main()) {
            // Only a TVChannel can be wrapped in Playable.Live. Any other ITVChannel reports ERROR
            // to the callback without contacting the receiver.
            val live = channel as? no.midedex.api.models.epg.TVChannel
            val status = if (live != null) castPlayable(Playable.Live(live), null) else CastRequestStatus.ERROR
            onCastRequestStatus(status)
        }

    fun castTitle(
        title: Title,
        callback: (status: CastRequestStatus) -> Unit,
        progressSeconds: Seconds?,
    ) =
        launch(scopeProvider.main()) {
            // The callback gets the status of castPlayable on the main dispatcher, after the send
            // has finished.
            callback(castPlayable(Playable.VOD(title), progressSeconds))
        }

    /**
     * play, pause and seekTo each launch the helper call on the main dispatcher and return the Job
     * without waiting for it.
     */
    fun play() = launch(dispatcherProvider.main()) { helper.play() }

    fun pause() = launch(dispatcherProvider.main()) { helper.pause() }

    fun seekTo(position: Seconds) = launch(dispatcherProvider.main()) { helper.seek(position) }

    /**
     * Seeks by the given amount from the receiver's current position (negative goes back).
     */
    suspend fun skip(by: Seconds) {
        // When the receiver reports no position, nothing is sought. Otherwise the seek is
        // relative, so a position of 120 with by of -10 seeks to 110.
        val position = helper.getStreamPos() ?: return
        helper.seek(position + by)
    }

    /**
     * Suspends while the repository flow is collected. Each emitted status is mapped so that a
     * loaded title becomes Playable.VOD, then written as the now-playing status.
     */
    suspend fun loadVodTitle(entryId: String) {
        repository.getTitle(entryId)
            .collect { status -> state.setNowPlayingStatus(status.map { Playable.VOD(it) }) }
    }

    /**
     * The argument is compared with each track's language, not with a track id. The view model and
     * the stored audio preference are updated before the request is sent, so they stay changed
     * even when the send fails and onFailure runs.
     */
    suspend fun setAudioTrack(audioTrackId: String, onFailure: () -> Unit) {
        val availableAudioTracks = state.getAudioTracks().value
        val selectedAudioTrack = availableAudioTracks?.firstOrNull { it.language == audioTrackId }
        if (selectedAudioTrack != null) {
            state.setCurrentAudioTrack(selectedAudioTrack)
            settings.postAudioLanguage(
                selectedAudioTrack.language,
            )
            // Only an ERROR result calls onFailure.
            if (
                sendMessage(
                    BaseRequestEvent(
                        MessageTypeOut.SET_AUDIO_TRACK,
                        AudioTrackRequestParams(audioTrackId),
                    )
                ) == CastRequestStatus.ERROR
            ) {
                onFailure()
            }
        } else {
            // With no track list, or no track of that language, the call only logs: nothing is
            // stored, nothing is sent, and onFailure is not called.
            Timber.e("Selected audio track does not match audio tracks for title")
        }
    }

    /**
     * Mirrors setAudioTrack for text tracks: it matches by language, stores the choice as the
     * subtitle preference, then sends SET_TEXT_TRACK.
     */
    suspend fun setTextTrack(textTrackId: String, onFailure: () -> Unit) {
        val availableTextTracks = state.getTextTracks().value
        val selectedTextTrack = availableTextTracks?.firstOrNull { it.language == textTrackId }
        if (selectedTextTrack != null) {
            state.setCurrentTextTrack(selectedTextTrack)
            settings.postSubtitleLanguage(
                selectedTextTrack.language,
            )
            if (
                sendMessage(
                    BaseRequestEvent(
                        MessageTypeOut.SET_TEXT_TRACK,
                        TextTrackRequestParams(textTrackId),
                    )
                ) == CastRequestStatus.ERROR
            ) {
                onFailure()
            }
        } else {
            Timber.e("Selected text track does not match text tracks for title")
        }
    }

    /**
     * Same pattern as loadVodTitle: each status from repository.getChannel is mapped to
     * Playable.Live and written as the now-playing status.
     */
    suspend fun loadChannel(userToken: String) {
        repository.getChannel(userToken)
            .collect { status -> state.setNowPlayingStatus(status.map { Playable.Live(it) }) }
    }

    /**
     * Asks the receiver what it is playing and loads that item from the repository, using the
     * metadata's detailsUrl as the lookup key.
     */
    suspend fun onNowPlayingChanged() {
        val metadata = loadMetadata()
        // Missing metadata, or a missing detailsUrl below, resets now playing to Initial and
        // stops, so no repository call is made.
        if (metadata == null) {
            Timber.w("castMetadata is null.")
            Timber.d("Resetting nowPlayingStatus...")
            state.setNowPlayingStatus(RequestStatus.Initial)
            return
        }
        val userToken = metadata.detailsUrl
        if (userToken == null) {
            Timber.w("Got null detailsUrl in castMetadata.")
            Timber.d("Resetting nowPlayingStatus...")
            state.setNowPlayingStatus(RequestStatus.Initial)
            return
        }
        // A device-reported value takes precedence; metadata.isLinear is only consulted when the
        // receiver returns null. If both are null, the asset is treated as VOD.
        val isLinear = helper.isLiveStream() ?: metadata.isLinear
        // The null case logs and falls back to the VOD lookup, exactly as false does.
        when (isLinear) {
            true -> loadChannel(userToken)
            false -> loadVodTitle(userToken)
            null -> {
                Timber.w(
                    "Failed to determine whether the asset is linear or not. Will just assume isLinear is false and load VOD title instead..."
                )
                loadVodTitle(userToken)
            }
        }
    }

    /**
     * Sends CAST_PLAYER_STATE_REQUEST with no params and returns its status.
     */
    override suspend fun endSession(): CastRequestStatus {
        return sendMessage(BaseRequestEvent(MessageTypeOut.CAST_PLAYER_STATE_REQUEST, null))
    }

    /**
     * NonCancellable lets the StartCasting event finish tracking even if the calling coroutine is
     * cancelled partway.
     */
    suspend fun trackConnected() {
        withContext(NonCancellable) { messageBus.track(StartCasting("chromecast", helper.chromecastModel())) }
    }

    /**
     * Sends SET_APP_DATA with the app session id and the sender description. NonCancellable keeps
     * the send running even if the caller is cancelled.
     */
    suspend fun sendAppState(): CastRequestStatus {
        return withContext(NonCancellable) {
            val appSessionId = sessionIdProvider.sessionId
            val launchingSender = createLaunchingSender()
            sendMessage(
                BaseRequestEvent(
                    MessageTypeOut.SET_APP_DATA,
                    SetAppDataRequestParams(appSessionId, launchingSender),
                )
            )
        }
    }

    /**
     * Listens on the custom namespace and, when a device is connected, hands the receiver the app
     * data and picks up what it is playing.
     */
    override suspend fun startSession(): Any? {
        // The namespace callbacks and the progress listener are registered before the connection
        // check, so they are in place whether or not a device is connected yet.
        helper.safeSetMessageReceivedCallbacks(namespace, messageReceivedCallback)
        helper.addProgressListener(progressListener, TIMEOUT)
        // The cast state is published to the view model. Only CONNECTED then sends the app state
        // and loads now playing, in that order.
        state.setCastConnectionState(no.midedex.chromecast.models.CastConnectionState.getByCastState(helper.castState()))
        if (no.midedex.chromecast.models.CastConnectionState.getByCastState(helper.castState()) ==
            no.midedex.chromecast.models.CastConnectionState.CONNECTED
        ) {
            sendAppState()
            onNowPlayingChanged()
        }
        // Returns Unit whatever the send and load results were.
        return Unit
    }

    /**
     * Joining an existing session runs the same steps as starting one.
     */
    override suspend fun joinSession(): Any? = startSession()

    /**
     * Tracks the selected media route: the state comes from the router's selected route, and a
     * newly selected (non-default) route starts the session.
     */
    val routeCallback = object : MediaRouter.Callback() {
        // The default route is ignored. For any other route, startSession and then trackConnected
        // run on the main dispatcher.
        override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
            if (route.isDefault) return
            launch(dispatcherProvider.main()) {
                startSession()
                trackConnected()
            }
        }

        // Recomputes the route state through onRouteChanged, then clears the view model's media
        // session state.
        override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
            onRouteChanged(router, route)
            state.resetMediaSessionState()
        }

        override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
            // The state is taken from router.selectedRoute, not from the route passed in. It is
            // written only when it differs from the current value, so observers are not told of
            // repeated values.
            val routeState = routeStateOf(router.selectedRoute.connectionState, router.selectedRoute.isDefault)
            if (routeState != castRouteState.value) {
                state.setCastRouteState(routeState)
            }
        }
    }

    /**
     * Registers the route callback for the cast routes once the owner (the activity) is created.
     */
    override fun onCreate(owner: LifecycleOwner) {
        // Besides registering the route callback, this hooks the UI state to the connection state
        // and may attach a LivePlayableManager.
        super.onCreate(owner)
        // A connection shows the mini controller (an expanded one stays expanded); any other
        // connection state hides both controllers.
        castConnectionState.observe(owner) { connection ->
            when {
                // The cases are checked in order. Not connected hides the controllers; connected
                // while HIDDEN shows the mini controller; connected with any other UI state leaves
                // it unchanged.
                connection != no.midedex.chromecast.models.CastConnectionState.CONNECTED ->
                    state.setCastUIState(no.midedex.chromecast.models.CastUIState.HIDDEN)
                state.getCastUIState().value == no.midedex.chromecast.models.CastUIState.HIDDEN ->
                    state.setCastUIState(no.midedex.chromecast.models.CastUIState.MINIFIED)
            }
        }
        // The activity also follows the programme on air while a live channel is cast.
        (owner as? no.midedex.app.MainActivity)?.let { activity ->
            LivePlayableManager(this, activity, dispatcherProvider, state::setNowPlayingLiveTitle)
        }
        // An owner that is not a Context stops here, so no route callback is registered, but the
        // observer and manager above are already set up.
        val context = (owner as? android.content.Context)?.applicationContext ?: return
        // When the cast context has no merged selector, no callback is added.
        launch(dispatcherProvider.main()) {
            helper.castContext().mergedSelector?.let { selector ->
                MediaRouter.getInstance(context).addCallback(selector, routeCallback)
            }
        }
    }

    /**
     * Undoes the registrations made in startSession and returns the result of removing the
     * namespace callbacks.
     */
    override suspend fun leaveSession(): Any? {
        helper.removeProgressListener(progressListener)
        return helper.safeRemoveMessageReceivedCallbacks(namespace)
    }

    /**
     * Polls the receiver's media status (every TIMEOUT while a session is up) into the view model.
     */
    private val progressListener = RemoteMediaClient.ProgressListener { _, _ ->
        launch(dispatcherProvider.main()) { updateMediaState() }
    }

    /**
     * Reads position, duration, live range and the media tracks from the receiver. The active
     * track ids mark the enabled audio track and the showing text track.
     */
    suspend fun updateMediaState() {
        // Without a media status nothing in the view model is updated, including position.
        val mediaStatus = helper.mediaStatus() ?: return
        val mediaTracks = helper.mediaInfo()?.mediaTracks.orEmpty()
        // A null list of active ids becomes an empty array, so the track mappers always receive an
        // array.
        val activeTrackIds = mediaStatus.activeTrackIds ?: LongArray(0)
        state.setAudioTracks(mapChromecastMediaTrackToAudioTrack(mediaTracks, activeTrackIds))
        state.setTextTracks(mapChromecastMediaTrackToTextTrack(mediaTracks, activeTrackIds))
        state.setCurrentPosition(helper.getStreamPos())
        // For a live stream the seekable range is updated and the duration is left alone.
        // Otherwise, including when isLiveStream returns null, the duration is set instead. The
        // position above is set in both cases, even when it is null.
        if (helper.isLiveStream() == true) {
            state.setLiveStart(helper.getLiveSeekStart())
            state.setLiveEnd(helper.getLiveSeekEnd())
        } else {
            state.setDuration(helper.duration())
        }
    }
}
