/*
 * Turns cast state from the cast manager's live data into Compose state for cast controls: a
 * title, a subtitle, a status line, image references, visibility and a device name.
 * observeCastState attaches one observer per stream, and each handler writes the matching state
 * fields. Player-state, playable-status and queue updates all rebuild metadata through
 * updateFromPlayable or onLiveTitleChanged. Most of that rebuilding depends on the manager
 * reporting a CONNECTED state. removeCastObservers undoes the binding and is also run before every
 * new binding.
 */
package app.bindings

import android.content.Context

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.v
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import app.cast.CastManager
import app.cast.formatEpisodeTitle
import app.cast.getPlayableData
import app.util.runCatchingSuspend

import no.midedex.api.Logo
import no.midedex.api.RequestStatus
import no.midedex.api.getFullImageUri
import no.midedex.api.models.title.Title
import no.midedex.chromecast.models.CastConnectionState
import no.midedex.chromecast.models.CastPlayerState
import no.midedex.chromecast.models.CastRouteState
import no.midedex.chromecast.models.CastUIState
import no.midedex.chromecast.models.Playable
import no.midedex.chromecast.models.Playable.Live
import no.midedex.chromecast.models.Playable.VOD

/**
 * Shared formatting and state for cast controls.
 */
class CastViewModel(
    context: Context,
    private val castManager: CastManager
) : ViewModel() {
    /**
     * Pixel sizes read once from dimension resources; buildImageUrl passes them when resolving
     * image URIs.
     */
    val imageWidth: Int = context.resources.getDimensionPixelSize(R.dimen.cast_notification_image_width)
    val imageHeight: Int = context.resources.getDimensionPixelSize(R.dimen.cast_notification_image_height)

    /** Status strings keyed by playback state, sourced from string resources. */
    val statusTexts = mapOf(
        NativeCastPlaybackState.READY to context.getString(R.string.p_casting_is_ready),
        NativeCastPlaybackState.LOADING to context.getString(R.string.loading_media),
        NativeCastPlaybackState.CONNECTING to context.getString(R.string.connecting_to_device),
        NativeCastPlaybackState.CASTING_TO to context.getString(R.string.casting_to_ph),
    )

    /**
     * Written only by updateDeviceName, which falls back to "..." when no friendly name comes
     * back.
     */
    val deviceName = mutableStateOf("")

    /** Casting-to text formatted with [deviceName]. */
    val castingToText = mutableStateOf("")
    val title = mutableStateOf("")
    val subtitle = mutableStateOf("")
    val statusText = mutableStateOf("")
    val imageUrl = mutableStateOf<String?>(null)
    val imagePackUri = mutableStateOf<String?>(null)
    val castVisibility = mutableStateOf(CastUIState.HIDDEN)
    /**
     * Starts as Initial and is replaced by each status from the manager, whether success or not.
     */
    val playableStatus = mutableStateOf<RequestStatus<Playable>>(RequestStatus.Initial)
    private val castUiState = mutableStateOf(CastPlayerState.UNKNOWN_STATE)
    val connectionState = mutableStateOf<CastConnectionState?>(null)
    /**
     * Shows the explicit status text when there is one; otherwise the player state's enum name, so
     * an empty text under UNKNOWN_STATE reads "UNKNOWN_STATE".
     */
    val derivedStatus = derivedStateOf {
        statusText.value.ifEmpty { castUiState.value.name }
    }
    /**
     * Gives a single space, not an empty string, whenever the device is not connected or no title
     * is set.
     */
    val derivedTitle = derivedStateOf {
        if (connectionState.value == CastConnectionState.CONNECTED) {
            title.value.ifEmpty { " " }
        } else {
            " "
        }
    }

    /**
     * Read-only access to the private player state, which every player-state event updates even
     * when not connected.
     */
    fun getCastUiState(): CastPlayerState = castUiState.value

    fun setImageUrl(url: String?) {
        imageUrl.value = url
    }

    fun setTitle(value: String) {
        title.value = value
    }

    fun setStatusText(text: String) {
        statusText.value = text
    }

    /**
     * Records the state before the connection check, so derivedStatus follows it while texts and
     * images stay untouched until connected.
     */
    private fun onCastPlayerStateChanged(state: CastPlayerState) {
        castUiState.value = state
        if (!castManager.isCurrentState(CastConnectionState.CONNECTED)) return
        // Branches follow the declaration order of the first four CastPlayerState constants.
        when (state.ordinal) {
            // Clears both image references and shows the ready text; a missing map entry yields an
            // empty status.
            0 -> {
                setImageUrl(null)
                imagePackUri.value = null
                setStatusText(statusTexts[NativeCastPlaybackState.READY] ?: "")
            }
            // Same clearing as the ready case, but with the loading text.
            1 -> {
                setImageUrl(null)
                imagePackUri.value = null
                setStatusText(statusTexts[NativeCastPlaybackState.LOADING] ?: "")
            }
            // Rebuilds all metadata from the manager's current playable; if there is none, nothing
            // changes.
            2, 3 -> getPlayableData(castManager)?.let { updateFromPlayable(it) }
            else -> {}
        }
    }

    /**
     * Reacts to queue metadata only while the current playable is live. A null title falls back to
     * the channel's service name and its square SVG logo, and the subtitle becomes empty.
     */
    private fun onLiveTitleChanged(title: Title?) {
        val liveData = getPlayableData(castManager) as? Live ?: return
        val displayName = title?.displayName ?: liveData.channel.serviceName
        setTitle(displayName)
        subtitle.value = title?.formatEpisodeTitle() ?: ""
        imagePackUri.value = title?.imagePackUri
        setImageUrl(title?.let { buildImageUrl(it) } ?: liveData.channel.getAssetLogo(Logo.LOGO_SVG_SQUARE).toString())
        // The status line mirrors the title only when the last reported connection state is
        // CONNECTED.
        if (connectionState.value == CastConnectionState.CONNECTED) {
            val statusTitle = title?.displayName
                ?: (getPlayableData(castManager) as? Live)?.channel?.serviceName
                ?: ""
            setStatusText(statusTitle)
        }
    }

    private fun onCastUIStateChanged(state: CastUIState) {
        castVisibility.value = state
    }

    /**
     * A route selected before the connection completes wipes the previous metadata and shows the
     * connecting text. It also refreshes the device name for the casting-to line.
     */
    private fun onCastRouteStateChanged(routeState: CastRouteState) {
        if (
            routeState == CastRouteState.ROUTE_SELECTED &&
            !castManager.isCurrentState(CastConnectionState.CONNECTED)
        ) {
            setTitle("")
            setImageUrl(null)
            imagePackUri.value = null
            subtitle.value = ""
            setStatusText(statusTexts[NativeCastPlaybackState.CONNECTING] ?: "")
            updateDeviceName()
        }
    }

    private fun onCastConnectedState(castConnectionState: CastConnectionState?) {
        connectionState.value = castConnectionState
    }

    /**
     * Only a Success carrying non-null data refreshes metadata; other statuses are just stored.
     */
    private fun onPlayableStatusChanged(status: RequestStatus<Playable>) {
        playableStatus.value = status
        (status as? RequestStatus.Success)?.data?.let { updateFromPlayable(it) }
    }

    /**
     * Observers are kept as fields so removeCastObservers can detach the exact instances that were
     * registered.
     */
    private val uiStateObserver = Observer<CastUIState> { onCastUIStateChanged(it) }
    private val playerStateObserver = Observer<CastPlayerState> { onCastPlayerStateChanged(it) }
    private val playableStatusObserver = Observer<RequestStatus<Playable>> { onPlayableStatusChanged(it) }
    private val queueStateObserver = Observer<Title?> { onLiveTitleChanged(it) }
    private val routeStateObserver = Observer<CastRouteState> { onCastRouteStateChanged(it) }
    private val connectionStateObserver = Observer<CastConnectionState?> { onCastConnectedState(it) }

    /**
     * Removing first lets this be called again with a new lifecycle owner. LiveData rejects one
     * observer instance bound to two different owners.
     */
    fun observeCastState(lifecycleOwner: v) {
        removeCastObservers()
        val stateHolder = castManager.stateHolder
        stateHolder.controlsVisibility.observe(lifecycleOwner, uiStateObserver)
        stateHolder.castPlayerState.observe(lifecycleOwner, playerStateObserver)
        stateHolder.playableStatus.observe(lifecycleOwner, playableStatusObserver)
        stateHolder.queueState.observe(lifecycleOwner, queueStateObserver)
        stateHolder.routeState.observe(lifecycleOwner, routeStateObserver)
        stateHolder.connectionState.observe(lifecycleOwner, connectionStateObserver)
    }

    fun removeCastObservers() {
        castManager.stateHolder.controlsVisibility.removeObserver(uiStateObserver)
        castManager.stateHolder.castPlayerState.removeObserver(playerStateObserver)
        castManager.stateHolder.playableStatus.removeObserver(playableStatusObserver)
        castManager.stateHolder.queueState.removeObserver(queueStateObserver)
        castManager.stateHolder.routeState.removeObserver(routeStateObserver)
        castManager.stateHolder.connectionState.removeObserver(connectionStateObserver)
    }

    /**
     * Resolves the title's image pack at the notification image width and height.
     */
    fun buildImageUrl(title: Title): String {
        return title.imagePackUri.getFullImageUri(imageWidth, imageHeight).toString()
    }

    /**
     * Live content takes its metadata from the queue's current title, with channel fallbacks. VOD
     * content uses the title embedded in the playable.
     */
    fun updateFromPlayable(playable: Playable) {
        when (playable) {
            is Live -> {
                val metadataTitle = castManager.stateHolder.queueState.value
                val displayName = metadataTitle?.displayName ?: playable.channel.serviceName
                setTitle(displayName)
                setStatusText(displayName)
                subtitle.value = metadataTitle?.formatEpisodeTitle() ?: ""
                imagePackUri.value = metadataTitle?.imagePackUri
                setImageUrl(metadataTitle?.let { buildImageUrl(it) } ?: playable.channel.getAssetLogo(Logo.LOGO_SVG_SQUARE).toString())
            }
            is VOD -> {
                val metadataTitle = playable.title
                imagePackUri.value = metadataTitle.imagePackUri
                setTitle(metadataTitle.displayName)
                subtitle.value = metadataTitle.formatEpisodeTitle() ?: ""
                // Season and episode are appended only when both are present. For example, "Show"
                // with season 2 and episode 5 gives "Show S2 E5".
                setStatusText(
                    if (metadataTitle.season != null && metadataTitle.episode != null) {
                        "${metadataTitle.displayName} S${metadataTitle.season} E${metadataTitle.episode}"
                    } else {
                        metadataTitle.displayName
                    }
                )
                setImageUrl(buildImageUrl(metadataTitle))
            }
        }
    }

    /**
     * Formats the casting-to template with the name. For instance, a template with one %s
     * placeholder and the name "Den" gives the template text with "Den" in its place.
     */
    fun updateDeviceName() {
        deviceName.value = runCatchingSuspend { castManager.customDataRepository.friendlyName() } ?: "..."
        statusTexts[NativeCastPlaybackState.CASTING_TO]?.let { template ->
            castingToText.value = String.format(template, deviceName.value)
        }
    }
}
