/*
 * Plays Widevine-protected DASH streams through ExoPlayer and mirrors the player's state into
 * PlaybackViewModel. createPlayerView or setPlayerView builds the player and its track selector;
 * load then sets the media item and can restore a saved live position. Observers registered in
 * onPlayerCreated react to playback state, track changes and streaming-protocol results. While
 * playing, a coroutine polls the player once a second to post a PlayerMoment, which skip, liveSeek
 * and onPause read back. Track groups become quality, subtitle and audio lists for the view model.
 * Stored user preferences are written into the selector parameters.
 */
package no.midedex.exoplayer

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Surface
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.util.DebugTextViewHelper
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import no.midedex.analytics.Analytics
import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.IAuthenticator
import no.midedex.api.RequestStatus
import no.midedex.api.interceptors.IUserAgentProvider
import no.midedex.api.interceptors.StreamingSessionInterceptor
import no.midedex.api.models.StreamingProtocol
import no.midedex.exoplayer.databinding.ExoplayerviewBinding
import no.midedex.exoplayer.monitoring.PlayerData
import no.midedex.exoplayer.monitoring.StreamMonitor
import no.midedex.exoplayer.monitoring.asStreamData
import no.midedex.player.Audio
import no.midedex.player.LivePosition
import no.midedex.player.Playable
import no.midedex.player.PlaybackState
import no.midedex.player.PlaybackViewModel
import no.midedex.player.Player
import no.midedex.player.PlayerAction
import no.midedex.player.PlayerEvent
import no.midedex.player.PlayerMoment
import no.midedex.player.PlayerUIState
import no.midedex.player.Subtitle
import no.midedex.player.VideoQuality
import no.midedex.ui.view.hide
import no.midedex.ui.view.show
import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.utils.DispatcherProvider
import no.midedex.utils.EpochSeconds
import no.midedex.utils.IClock
import no.midedex.utils.Seconds
import no.midedex.utils.asMillis
import no.midedex.utils.preference_storage.SettingsRepository
import no.midedex.wss.WSSClient
import timber.log.Timber

/**
 * The class is both a Player and its own CoroutineScope. onPause and onDestroy release the player
 * objects held in the fields below, and they are rebuilt on the next view creation.
 */
class ExoPlayer(
    private val playbackViewModel: PlaybackViewModel,
    val settingsRepository: SettingsRepository,
    streamingSessionInterceptor: StreamingSessionInterceptor,
    absoluteApi: ApiWrapper<AbsoluteApi>,
    wssClient: WSSClient,
    analytics: Analytics,
    private val clock: IClock,
    private val authenticator: IAuthenticator,
    userAgentProvider: IUserAgentProvider,
    private val sharedAudioCapabilities: SharedAudioCapabilities,
    private val setup: ExoPlayerSetup,
    private val isMobile: Boolean,
    val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : Player(playbackViewModel, streamingSessionInterceptor, absoluteApi, wssClient, analytics, clock, dispatcherProvider, isMobile), CoroutineScope {
    /**
     * Set by createPlayerView and cleared by onDestroy. Layout and subtitle code reach it through
     * null-safe calls, so they do nothing once it is cleared.
     */
    var binding: ExoplayerviewBinding? = null
    /**
     * Stays null until a view is created, and becomes null again after onPause or onDestroy. Calls
     * made through it are skipped while it is null.
     */
    private var exoPlayer: com.google.android.exoplayer2.ExoPlayer? = null
    private var playerView: SurfaceView? = null
    /**
     * Each time a player is built, this is replaced with a new CustomTrackSelector. Track listing
     * and preference methods read it, so they act on the current player's selector.
     */
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Created on the first successful streaming-protocol result. Later results call changeStream
     * on it instead. onPause releases it and sets it back to null.
     */
    private var streamMonitor: StreamMonitor? = null
    var debugTestViewHelper: DebugTextViewHelper? = null
    /**
     * The SupervisorJob keeps one failing child coroutine from cancelling its siblings. Children
     * run on the default dispatcher unless they name another.
     */
    override val coroutineContext: CoroutineContext = dispatcherProvider.default() + SupervisorJob()
    /**
     * This starts as an empty Job so it can be cancelled before any polling loop exists.
     */
    private var postMomentJob: Job = Job()
    /**
     * One factory serves both media loading and DRM license requests. Cross-protocol redirects are
     * followed, for example from http to https.
     */
    private val defaultDataSourceFactory: DefaultHttpDataSource.Factory = DefaultHttpDataSource.Factory()
        .setUserAgent(userAgentProvider.userAgent)
        .setAllowCrossProtocolRedirects(true)

    /**
     * Only PLAYING starts polling. Other states leave any running loop untouched, so the loop
     * stops only when onPause or onDestroy cancels it, or when it is replaced.
     */
    private val playbackStateObserver = Observer<PlaybackState> { playbackState ->
        when (playbackState) {
            PlaybackState.PLAYING -> {
                // The previous loop is cancelled first, so entering PLAYING again never leaves two
                // loops posting moments.
                postMomentJob.cancel()
                // The loop runs on the main dispatcher, where the player is accessed, and posts a
                // moment every 1000 ms until it is cancelled.
                postMomentJob = launch(dispatcherProvider.main()) {
                    while (isActive) {
                        updatePlayerMoment()
                        delay(MOMENT_UPDATE_INTERVAL)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Only tracks-changed events are handled. Their per-renderer selections feed the track lists.
     */
    private val playerEventObserver = Observer<PlayerEvent> { playerEvent ->
        when (playerEvent) {
            is ExoPlayerTracksChangedEvent -> onTracksChanged(playerEvent)
            else -> {}
        }
    }

    /**
     * A successful result means a stream is now playing. The monitor is created on the first
     * success and retargeted on each later one.
     */
    private val streamingProtocolObserver = Observer<RequestStatus<StreamingProtocol>> { status ->
        when (status) {
            is RequestStatus.Success -> {
                // If nowPlaying is null when the result arrives, the result is ignored.
                playbackViewModel.nowPlaying.value?.let { playable ->
                    if (streamMonitor != null) {
                        streamMonitor?.changeStream(playable.asStreamData())
                    } else {
                        initializeStreamMonitor(playable)
                    }

                    // Live content moves the UI to StartOver once its streaming protocol is known.
                    if (playable is Playable.Live) {
                        setPlayerUIState(PlayerUIState.StartOver)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Does nothing when no player has been built. Any exception, including the non-DASH rejection
     * below, is only logged, and nothing is prepared.
     */
    override fun load(manifestUrl: String, licenseUrl: String) {
        exoPlayer?.let { exoPlayer ->
            try {
                // The content type is inferred from the URI alone; for example, a path ending in
                // .mpd gives TYPE_DASH.
                val contentType: Int = Util.inferContentType(Uri.parse(manifestUrl))
                if (contentType != C.TYPE_DASH) {
                    throw RuntimeException("The player only supports DASH. $manifestUrl is $contentType")
                }
                // Setting both the minimum and maximum live speed to 1 stops the player from
                // changing speed to hold its live offset. The license URI is forced for every DRM
                // request.
                val mediaItem = MediaItem.fromUri(manifestUrl)
                    .buildUpon()
                    .setDrmLicenseUri(licenseUrl)
                    .setDrmUuid(C.WIDEVINE_UUID)
                    .setDrmForceDefaultLicenseUri(true)
                    .setLiveMinPlaybackSpeed(1f)
                    .setLiveMaxPlaybackSpeed(1f)
                    .build()
                // A blank license URL gives a callback with no default URL and no forcing.
                val drmCallback = if (licenseUrl.isNotBlank()) {
                    HttpMediaDrmCallback(licenseUrl, true, defaultDataSourceFactory)
                } else {
                    HttpMediaDrmCallback(null, false, defaultDataSourceFactory)
                }
                val livePosition = playbackViewModel.livePosition.value

                // A saved position counts only when windowIndex is not -1. refreshLivePosition
                // writes -1 when no player existed.
                val updatedLivePosition =
                    livePosition != null && livePosition.windowIndex != -1
                if (updatedLivePosition) {
                    livePosition?.let {
                        // The saved position is shifted back by the time since shutdown. For
                        // example, position 600000 ms saved 30000 ms ago gives a seek to 570000
                        // ms.
                        val correctionTime =
                            clock.nowInMilliseconds().value - it.shutdownTime.value
                        val correctedPos =
                            it.position - correctionTime
                        // This seek happens before setMediaSource. The reset flag passed there is
                        // then false, so the seek is kept.
                        exoPlayer.seekTo(it.windowIndex, correctedPos)
                    }
                }

                // The second argument is resetPosition. It is true only when no live position was
                // restored, which makes the player start from its default position.
                exoPlayer.setMediaSource(
                    buildMediaSource(
                        mediaItem, drmCallback, defaultDataSourceFactory
                    ), !updatedLivePosition
                )
                exoPlayer.prepare()
            } catch (exception: Exception) {
                timber.log.Timber.e(exception)
            }
        }
    }

    /**
     * Only acts while the last moment is live. It stores the window index, the current time and
     * the content position, so a later load can resume. Without a player it stores -1 and 0, which
     * load ignores.
     */
    private fun refreshLivePosition() {
        val playerMoment = playerMoment.value
        if (playerMoment is PlayerMoment.Live) {
            val livePosition = LivePosition(
                this.exoPlayer?.currentWindowIndex ?: -1,
                clock.nowInMilliseconds(),
                this.exoPlayer?.contentPosition ?: 0
            )
            playbackViewModel.setLivePosition(livePosition)
        }
    }

    /**
     * Posts only when a moment can be built. During invalid periods the view model therefore keeps
     * its last valid moment.
     */
    fun updatePlayerMoment() {
        exoPlayer?.let {
            val playable = playbackViewModel.nowPlaying.value
            val newPlayerMoment = createPlayerMoment(playable, it)
            if (newPlayerMoment != null) {
                playbackViewModel.postPlayerMoment(newPlayerMoment)
            }
        }
    }

    /**
     * Returns null for playables that are neither VOD, Trailer nor Live, and whenever the player's
     * timing data is not usable yet.
     */
    private fun createPlayerMoment(
        playable: Playable?, exoPlayer: com.google.android.exoplayer2.ExoPlayer
    ): PlayerMoment? {
        return when (playable) {
            is Playable.VOD, is Playable.Trailer -> {
                // Needs both a valid position and a valid duration; otherwise no moment is built.
                if (exoPlayer.validCurrentPosition() && exoPlayer.validDuration()) {
                    // The player's millisecond values are converted to Seconds with
                    // asMillis().toSeconds().
                    PlayerMoment.VOD(
                        duration = exoPlayer.duration.asMillis().toSeconds(),
                        currentPosition = exoPlayer.currentPosition.asMillis().toSeconds(),
                        bufferedPosition = exoPlayer.bufferedPosition.asMillis().toSeconds()
                    )
                } else {
                    null
                }
            }
            is Playable.Live -> {
                try {
                    val currentTimeline = exoPlayer.currentWindow()
                    // Live moments are built only from a reliable window and a valid position.
                    if (currentTimeline.isReliable && exoPlayer.validCurrentPosition()) {
                        val durationMs =
                            currentTimeline.durationMs()
                        val windowStartTime =
                            currentTimeline.windowStartTimeMs
                        // Window-relative milliseconds become epoch seconds by adding the window
                        // start and then dividing with truncation. For example, a window start of
                        // 1000000 ms and a position of 90500 ms give a currentTime of 1090 s.
                        PlayerMoment.Live(
                            EpochSeconds(windowStartTime / 1000),
                            EpochSeconds((durationMs + windowStartTime) / 1000),
                            EpochSeconds((exoPlayer.currentPosition + windowStartTime) / 1000),
                            EpochSeconds((windowStartTime + exoPlayer.bufferedPosition) / 1000)
                        )
                    } else {
                        null
                    }
                } catch (e: IndexOutOfBoundsException) {
                    Timber.w("Caught IndexOutOfBoundsException when trying to create a PlayerMoment for $playable")
                    null
                }
            }
            else -> {
                null
            }
        }
    }

    /**
     * Exposes the current player without letting callers replace it; the value is null when no
     * player exists.
     */
    val exoPlayerInstance: com.google.android.exoplayer2.ExoPlayer? get() = exoPlayer

    /**
     * When zoomed, the view is sized to a 16:9 frame that covers the larger of the screen and the
     * visible frame, and negative margins crop the overflow equally. When not zoomed, the view
     * fills its parent.
     */
    override fun onZoom(
        screenSize: Point, densityDpi: Int, visibleFrame: Rect, isZoomed: Boolean
    ) {
        // This stays 0 unless zoomed, so leaving zoom clears the subtitle padding.
        var computedBottomPadding = 0
        val layoutParams = if (isZoomed) {
            val maxX = Math.max(screenSize.x, visibleFrame.right)
            val maxY = Math.max(screenSize.y, visibleFrame.bottom)
            // This is the height a 16:9 frame would need at full width, minus the available
            // height. For example, maxX 1920 and maxY 1000 give 1080 - 1000 = 80.
            val bottomMarginWhenZoomed = (maxX.times(9) / 16) - maxY
            computedBottomPadding = Math.max(0, bottomMarginWhenZoomed)
            // This is the width of a 16:9 frame at full height. Dividing before multiplying
            // truncates: maxY 1000 gives 111 * 16 = 1776.
            val height16x9 = maxY / 9 * 16

            // With maxX 1920 and 1776, the frame is full width with wrapped height. The 80 px
            // overflow gives margins of -40 top and bottom. abs makes the margins negative even
            // when the frame fits.
            if (maxX > height16x9) {
                FrameLayout.LayoutParams(maxX, FrameLayout.LayoutParams.WRAP_CONTENT).also { layoutParams ->
                    val marginY = -Math.abs(bottomMarginWhenZoomed) / 2
                    layoutParams.setMargins(0, marginY, 0, marginY)
                }
            } else {
                // On narrower screens the frame spans the full height at 16:9 width, and negative
                // side margins centre it.
                FrameLayout.LayoutParams(height16x9, maxY).also { layoutParams ->
                    val marginX = -Math.abs(height16x9 - maxX) / 2
                    layoutParams.setMargins(marginX, 0, marginX, 0)
                }
            }
        } else {
            // Resets the values to default when not zoomed in
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        }
        // Horizontal centring applies in every case, including the unzoomed full-size layout.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        binding?.root?.layoutParams = layoutParams

        binding?.subtitleView?.let {
            // Bottom padding keeps the subtitles inside the visible part of the zoomed view.
            it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, computedBottomPadding)
        }
    }

    /**
     * Sizes the player root for the new orientation. Landscape uses the overscanZoomedIn default,
     * so this path always fits a 16:9 box with positive margins.
     */
    override fun onConfigurationChanged(config: Configuration, screenSize: Point) {
        val isLandscape = no.midedex.ui.fragment.isLandscape(config)
        val playerParams = if (isLandscape) {
            createLayoutParamsForLandscape(screenSize)
        } else {
            createLayoutParamsForPortrait(screenSize)
        }
        playerParams.gravity = Gravity.CENTER_HORIZONTAL
        binding?.root?.layoutParams = playerParams
    }

    /**
     * Full width with a 16:9 height, rounded down: a width of 1080 gives 9720 / 16 = 607.
     */
    private fun createLayoutParamsForPortrait(screenSize: Point): FrameLayout.LayoutParams =
        FrameLayout.LayoutParams(screenSize.x, (screenSize.x * 9) / 16)

    private fun createLayoutParamsForLandscape(screenSize: Point, overscanZoomedIn: Boolean = false): FrameLayout.LayoutParams = with(screenSize) {
        // height16x9 is the width of a 16:9 frame at full height, and width16x9 is the height of
        // one at full width. Both are computed with integer division.
        val height16x9 = y / 9 * 16
        val width16x9 = x * 9 / 16

        return if (overscanZoomedIn) {
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
        } else {
            // For a 2400x1080 screen, height16x9 is 120 * 16 = 1920, which is less than 2400. The
            // result is a 1920x1080 frame with 240 px margins on each side.
            if (x > height16x9) {
                FrameLayout.LayoutParams(height16x9, y).also { layoutParams ->
                    val marginX = (x - height16x9) / 2
                    layoutParams.setMargins(marginX, 0, marginX, 0)
                }
            } else {
                // Tall screens get a full-width frame at 16:9 height, centred by equal top and
                // bottom margins.
                FrameLayout.LayoutParams(x, width16x9).also { layoutParams ->
                    val marginSpace = (y - width16x9) / 2
                    layoutParams.setMargins(0, marginSpace, 0, marginSpace)
                }
            }
        }
    }

    /**
     * Observers are removed before they are added, so a repeated call never registers the same
     * observer twice. They are bound to the given lifecycleOwner. The audio capabilities started
     * here are stopped in onPause.
     */
    override fun onPlayerCreated(lifecycleOwner: LifecycleOwner) {
        super.onPlayerCreated(lifecycleOwner)
        sharedAudioCapabilities.start()

        playbackViewModel.playbackState.removeObserver(playbackStateObserver)
        playbackViewModel.playerEvent.removeObserver(playerEventObserver)
        playbackViewModel.streamingProtocol.removeObserver(streamingProtocolObserver)

        playbackViewModel.playbackState.observe(lifecycleOwner, playbackStateObserver)
        playbackViewModel.playerEvent.observe(lifecycleOwner, playerEventObserver)
        playbackViewModel.streamingProtocol.observe(lifecycleOwner, streamingProtocolObserver)
    }

    /**
     * Walks the renderers in index order. event.tracks is read at the same index as the mapped
     * info, so it needs an entry for every renderer reached. The walk stops at the first renderer
     * that has no track groups.
     */
    private fun onTracksChanged(event: ExoPlayerTracksChangedEvent) {
        trackSelector?.let { directTrackSelector ->
            directTrackSelector.currentMappedTrackInfo?.let { info ->
                for (rendererIndex in 0 until info.rendererCount) {
                    val rendererType = info.getRendererType(rendererIndex)
                    val trackGroupArray = info.getTrackGroups(rendererIndex)
                    val trackSelection = event.tracks[rendererIndex]
                    if (trackGroupArray.length == 0) {
                        break
                    }
                    when (rendererType) {
                        C.TRACK_TYPE_VIDEO -> setVideoTracks(trackGroupArray)
                        C.TRACK_TYPE_AUDIO -> setAudioTracks(
                            info, trackGroupArray, trackSelection, rendererIndex
                        )
                        C.TRACK_TYPE_TEXT -> setSubtitleTracks(trackGroupArray, trackSelection)
                    }
                }

                // Runs after the lists are built, to apply the stored language, quality and codec
                // preferences to the selector.
                setInitialPreferences(info)
            }
        }
    }

    /**
     * The quality setting is a flow, so the work runs in a coroutine on the default dispatcher.
     * The list is published sorted from highest to lowest bandwidth.
     */
    fun setVideoTracks(trackGroupArray: TrackGroupArray) {
        launch(dispatcherProvider.default()) {
            val qualitySelection =
                settingsRepository.qualitySelection().firstOrNull()

            val videoQualities = mutableListOf<VideoQuality>()
            for (groupIndex in 0 until trackGroupArray.length) {
                val trackGroup = trackGroupArray.get(groupIndex)

                for (trackIndex in 0 until trackGroup.length) {
                    val format = trackGroup.getFormat(trackIndex)
                    if (format.id != null) {
                        // Each quality uses its bitrate as its id, which setVideoQuality matches
                        // against. It is marked selected when its width equals the stored
                        // selection, so every track sharing that width is marked.
                        videoQualities.add(
                            VideoQuality(
                                id = format.bitrate,
                                height = format.height,
                                width = format.width,
                                bandwidth = format.bitrate.toLong(),
                                selected = qualitySelection?.let { format.width == it }
                                    ?: false
                            )
                        )
                    }
                }
            }
            playbackViewModel.setVideoQualities(videoQualities.sortedByDescending { it.bandwidth })
        }
    }

    fun setSubtitleTracks(
        trackGroupArray: TrackGroupArray,
        trackSelection: TrackSelection?
    ) {
        // Only VOD carries the hasWorkingSubtitles flag. Live and other playables always go on to
        // list subtitles.
        val nowPlaying = playbackViewModel.nowPlaying.value
        if (nowPlaying is Playable.VOD && !nowPlaying.hasWorkingSubtitles) {
            // No subtitle alternatives are offered when the subtitles are known not to work.
            return
        }

        val subtitleTracks = mutableListOf<Subtitle>()
        for (groupIndex in 0 until trackGroupArray.length) {
            val trackGroup = trackGroupArray.get(groupIndex)
            for (trackIndex in 0 until trackGroup.length) {
                // A track counts as enabled when the active selection is on this same group and
                // includes this track index.
                val isSelected =
                    trackSelection != null && trackSelection.trackGroup == trackGroup && trackSelection.indexOf(trackIndex) != -1
                val format = trackGroup.getFormat(trackIndex)
                // Only tracks that have an id and a sample MIME type containing "ttml" are
                // offered.
                if (format.id != null && format.sampleMimeType?.contains("ttml") == true) {
                    subtitleTracks.add(
                        Subtitle(
                            id = format.id!!,
                            language = format.language,
                            enabled = isSelected
                        )
                    )
                }
            }
        }

        playbackViewModel.setSubtitles(subtitleTracks)
    }

    /**
     * Builds at most one entry per language and codec pair, keeping the highest-bitrate track that
     * the player handles and the device can decode. The selected track, or failing that a track in
     * the same language, is marked enabled.
     */
    fun setAudioTracks(
        currentMappedTrack: MappingTrackSelector.MappedTrackInfo,
        trackGroupArray: TrackGroupArray,
        trackSelection: TrackSelection?,
        rendererIndex: Int
    ) {
        val audioTracks = mutableListOf<Audio>()
        var initialSelectedAudioFormat: Format? = null

        for (groupIndex in 0 until trackGroupArray.length) {
            val trackGroup = trackGroupArray.get(groupIndex)
            for (trackIndex in 0 until trackGroup.length) {
                val isSelected =
                    trackSelection != null && trackSelection.trackGroup == trackGroup && trackSelection.indexOf(trackIndex) != -1
                if (isSelected) {
                    // Remembers the selected format so the enabled flag can be restored if
                    // deduplication drops that track.
                    initialSelectedAudioFormat = trackSelection?.trackGroup?.getFormat(trackIndex)
                }
                // The track must be reported as handled for this renderer, group and index.
                val supportedAudio =
                    C.FORMAT_HANDLED == currentMappedTrack.getTrackSupport(
                        rendererIndex, groupIndex, trackIndex
                    )

                val format = trackGroup.getFormat(trackIndex)
                // AC-3 tracks pass only when the known audio capabilities support AC-3 encoding.
                // While capabilities are unknown, the tracks pass.
                val ac3 = format.codecs?.contains("ac-3") == true
                val isEncodingSupported = if (ac3 &&
                    sharedAudioCapabilities.audioCapabilities.value != null
                ) {
                    sharedAudioCapabilities.audioCapabilities.value!!.supportsEncoding(C.ENCODING_AC3)
                } else {
                    true
                }

                // This is the highest bitrate kept so far for the same codec and language, or 0
                // when there is none.
                val highestBitrateForLanguage =
                    audioTracks.filter { it.codec == format.codecs.orEmpty() && it.language == format.language }
                        .maxByOrNull { it.bitrate }?.bitrate ?: 0

                // For example, English ac-3 at 384000 and then at 640000: the second replaces the
                // first, and a later 192000 entry is dropped. An equal bitrate also replaces the
                // earlier entry.
                if (format.id != null && supportedAudio && format.bitrate >= highestBitrateForLanguage && isEncodingSupported) {
                    audioTracks.firstOrNull { it.language == format.language && it.codec == format.codecs.orEmpty() }
                        ?.let {
                            audioTracks.remove(it)
                        }
                    audioTracks.add(
                        Audio(
                            id = format.id!!,
                            language = format.language,
                            enabled = isSelected,
                            bitrate = format.bitrate,
                            codec = format.codecs.orEmpty()
                        )
                    )
                }
            }
        }

        // Matches on the initially selected format's id. If deduplication removed that track,
        // there is no match.
        val selectionByID: Audio? =
            audioTracks.firstOrNull() { it.id == initialSelectedAudioFormat?.id }

        if (selectionByID == null) {
            // No exact match found so we check if we can find audio track with same language
            audioTracks.firstOrNull { it.language == initialSelectedAudioFormat?.language }
                ?.let {
                    // The enabled copy is added before the original is removed, so the matched
                    // entry ends up last in the list.
                    audioTracks.add(it.copy(enabled = true))
                    audioTracks.remove(it)
                }
        }

        playbackViewModel.setAudioTracks(audioTracks)
    }

    /**
     * Reads the first stored value of each of the four settings, then updates the selector step by
     * step. Each step builds on the parameters set by the step before it.
     */
    fun setInitialPreferences(
        currentMappedTrack: MappingTrackSelector.MappedTrackInfo
    ) {
        trackSelector?.let { selector ->
            launch(dispatcherProvider.default()) {
                val audioLanguage = settingsRepository.audioLanguage().firstOrNull()
                val subtitleLanguage = settingsRepository.subtitleLanguage().firstOrNull()
                val qualitySelection = settingsRepository.qualitySelection().firstOrNull()
                val preLoadAudioCapabilities = settingsRepository.autodetect51Audio().firstOrNull()

                val nowPlaying = nowPlaying.value
                // Subtitles are assumed to work for every playable that is not VOD.
                val hasWorkingSubtitles = if (nowPlaying is Playable.VOD) {
                    nowPlaying.hasWorkingSubtitles
                } else {
                    // Live has subs
                    true
                }

                var foundQuality: VideoQuality? = null
                // A stored -1 skips the search. setVideoQuality stores -1 for automatic or unknown
                // qualities. A null setting enters the loop but can never match.
                if (qualitySelection == null || qualitySelection != -1) {
                    for (rendererIndex in 0 until currentMappedTrack.rendererCount) {
                        val rendererType = currentMappedTrack.getRendererType(rendererIndex)
                        val trackGroupArray = currentMappedTrack.getTrackGroups(rendererIndex)
                        // The scan stops at the first renderer with no track groups, so video
                        // renderers after it are not searched.
                        if (trackGroupArray.length == 0) {
                            break
                        }
                        if (rendererType == C.TRACK_TYPE_VIDEO) {
                            for (groupIndex in 0 until trackGroupArray.length) {
                                val trackGroup = trackGroupArray.get(groupIndex)

                                for (trackIndex in 0 until trackGroup.length) {
                                    val format = trackGroup.getFormat(trackIndex)
                                    // When several formats share the stored width, the last one
                                    // scanned sets the cap.
                                    if (qualitySelection != null && format.width == qualitySelection) {
                                        foundQuality = VideoQuality(
                                            id = format.bitrate,
                                            height = format.height,
                                            width = format.width,
                                            bandwidth = format.bitrate.toLong(),
                                            selected = false
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // Without a match the cap is Int.MAX_VALUE, which leaves video bitrate effectively
                // unlimited.
                val qualitySelectedBandwidth = foundQuality?.bandwidth?.toInt() ?: Int.MAX_VALUE

                selector.setParameters(
                    selector.buildUponParameters().setPreferredAudioLanguage(audioLanguage)
                )
                selector.setParameters(
                    selector.buildUponParameters().setMaxVideoBitrate(qualitySelectedBandwidth)
                )
                if (hasWorkingSubtitles) {
                    selector.setParameters(
                        selector.buildUponParameters().setPreferredTextLanguage(subtitleLanguage)
                    )
                } else {
                    // Subtitles that are known not to work are turned off.
                    selector.setParameters(
                        selector.buildUponParameters().setPreferredTextLanguage("OFF")
                    )
                }
                // Only a stored true adds the AC-3 MIME preference. false or null keeps the
                // earlier preferences unchanged.
                if (preLoadAudioCapabilities == true) {
                    selector.setParameters(
                        selector.buildUponParameters().setPreferredAudioMimeType(MimeTypes.AUDIO_AC3)
                    )
                }
            }
        }
    }

    /**
     * Inflates the player layout and builds the selector and a player that renders into its
     * SurfaceView. It also wires subtitles and the diagnostics view. It must run before load,
     * because load does nothing without a player.
     */
    override fun createPlayerView(ctx: Context): View {
        this.context = ctx
        val view = LayoutInflater.from(ctx).inflate(R.layout.exoplayerview, null)
        binding = ExoplayerviewBinding.bind(view)
        playerView = binding?.playerView

        trackSelector = CustomTrackSelector(ctx)
        val renderersFactory: DefaultRenderersFactory = DefaultRenderersFactory(ctx).also {
            // Samsung devices get asynchronous MediaCodec buffer queueing forced on.
            if (Build.MANUFACTURER.equals("samsung", ignoreCase = true)) {
                it.forceEnableMediaCodecAsynchronousQueueing()
            }
        }
        exoPlayer = SimpleExoPlayer.Builder(ctx, renderersFactory)
            .setTrackSelector(trackSelector!!).build().also { player ->
                player.playWhenReady = true
                player.setVideoSurfaceView(playerView)
                // The layout must contain a subtitle view; otherwise the !! throws while the
                // player is being built.
                val subtitleView = binding?.subtitleView!!
                // Cues from the player are passed to subtitleView in this listener.
                player.addListener(object : com.google.android.exoplayer2.Player.Listener {
                    override fun onCues(cueGroup: CueGroup) {
                        subtitleView.setCues(cueGroup.cues)
                    }
                })
                // The listener is given the player it is attached to, so it can query it from its
                // callbacks.
                player.addListener(PlaybackEventListener(playbackViewModel).also { it.player = player })
                // Passing true lets ExoPlayer handle audio focus with the default attributes.
                player.setAudioAttributes(AudioAttributes.DEFAULT, true)

                binding?.subtitleView?.setUserDefaultStyle()
                binding?.subtitleView?.setUserDefaultTextSize()

                // The setting is read on the IO dispatcher, and the helper and view are then
                // updated on the main dispatcher.
                launch(dispatcherProvider.io()) {
                    val debugViewEnabled =
                        settingsRepository.displayPlayerDiagnostics().firstOrNull() ?: false

                    launch(dispatcherProvider.main()) {
                        if (debugViewEnabled) {
                            debugTestViewHelper =
                                DebugTextViewHelper(player, binding!!.debugView)
                            debugTestViewHelper?.start()
                            binding?.debugView?.let { debugView ->
                                debugView.show()
                            }
                        } else {
                            // When diagnostics are off, any earlier helper is stopped and the view
                            // is hidden.
                            debugTestViewHelper?.stop()
                            binding?.debugView?.let { debugView ->
                                debugView.hide()
                            }
                        }
                    }
                }
            }
        return view
    }

    /**
     * Releases any existing player and builds a new one that renders into the given Surface. This
     * path adds no cue listener, no Samsung queueing and no diagnostics. It then hands off to the
     * base implementation.
     */
    override fun setPlayerView(ctx: Context, surfaceView: Surface?) {
        this.context = ctx
        exoPlayer?.release()
        exoPlayer = null

        trackSelector = CustomTrackSelector(ctx)
        exoPlayer =
            SimpleExoPlayer.Builder(ctx, DefaultRenderersFactory(ctx)).setTrackSelector(trackSelector!!)
                .build().also { player ->
                    player.playWhenReady = true
                    player.setVideoSurface(surfaceView)
                    player.addListener(PlaybackEventListener(playbackViewModel).also { it.player = player })
                    player.setAudioAttributes(AudioAttributes.DEFAULT, true)
                }
        super.setPlayerView(ctx, surfaceView)
    }

    override fun onResume(ctx: Context) { }

    /**
     * The order matters: the VOD and live positions are saved while the player still exists. Then
     * polling, observers, audio capabilities and diagnostics are stopped, and finally the player
     * and stream monitor are released.
     */
    override fun onPause(ctx: Context) {
        nowPlaying.value?.let {
            if (it is Playable.VOD) {
                // The VOD position comes from the last posted moment, and is 0 when there is none.
                val currentPosition =
                    ((playbackViewModel.playerMoment.value as? PlayerMoment.VOD)?.currentPosition?.value)
                        ?: 0L
                playbackViewModel.updateNowPlaying(it, currentPosition)
            }
        }
        // This must run before the release below, because it reads the player's window index and
        // position.
        refreshLivePosition()
        playbackViewModel.setPlayerAction(PlayerAction.Pause)

        postMomentJob.cancel()

        playbackViewModel.playbackState.removeObserver(playbackStateObserver)
        playbackViewModel.playerEvent.removeObserver(playerEventObserver)
        playbackViewModel.streamingProtocol.removeObserver(streamingProtocolObserver)

        sharedAudioCapabilities.stop()

        debugTestViewHelper?.stop()
        stop()
        exoPlayer?.release()
        exoPlayer = null

        streamMonitor?.release()
        streamMonitor = null
    }

    /**
     * Drops the view binding and selector, stops polling and releases the player.
     */
    override fun onDestroy() {
        binding = null
        trackSelector = null
        postMomentJob.cancel()
        exoPlayer?.release()
        exoPlayer = null
    }

    override fun pause() {
        exoPlayer?.pause()
    }

    override fun play() {
        exoPlayer?.play()
    }

    /**
     * Stores and applies the track's language, not its id, so the selector may pick any track in
     * that language. An unknown id logs a warning; a null list does nothing.
     */
    override fun setAudioTrack(trackId: String) {
        playbackViewModel.audioTracks.value?.let { audios ->
            audios.firstOrNull { it.id == trackId }?.let { audio ->
                audio.language?.let { settingsRepository.postAudioLanguage(it) }
                trackSelector?.let { directTrackSelector ->
                    directTrackSelector.setParameters(
                        directTrackSelector.buildUponParameters()
                            .setPreferredAudioLanguage(audio.language)
                    )
                }
            } ?: Timber.w("Trying to set the audio track to a track that the PlaybackViewModel doesn't have.")
        }
    }

    /**
     * An unknown id, or a subtitle without a language, posts and applies an empty language string.
     */
    override fun setSubtitle(trackId: String) {
        playbackViewModel.subtitles.value?.let {
            val subtitle = it.firstOrNull { subtitle -> subtitle.id == trackId }
            val language = subtitle?.language ?: ""
            settingsRepository.postSubtitleLanguage(language)
            trackSelector?.let { directTrackSelector ->
                directTrackSelector.setParameters(directTrackSelector.buildUponParameters().setPreferredTextLanguage(language))
            }
        }
    }

    /**
     * An id of -1, or an unknown id, stores -1 and lifts the bitrate cap. Otherwise the width is
     * stored, because setInitialPreferences and setVideoTracks match on width, and the cap becomes
     * the bandwidth. For example, id 3000000 at width 1280 stores 1280 and caps at 3000000.
     */
    override fun setVideoQuality(videoQualityId: Int) {
        playbackViewModel.videoQualities.value?.let { videoQualities ->
            val bitrate: Int = if (videoQualityId != -1) {
                val selectedVideoQuality =
                    videoQualities.firstOrNull { quality -> quality.id == videoQualityId }
                if (selectedVideoQuality == null) {
                    settingsRepository.postQualitySelection(-1)
                    Int.MAX_VALUE
                } else {
                    settingsRepository.postQualitySelection(selectedVideoQuality.width)
                    selectedVideoQuality.bandwidth.toInt()
                }
            } else {
                settingsRepository.postQualitySelection(-1)
                Int.MAX_VALUE
            }
            // The requested id is forwarded to the view model, even when it was not found.
            playbackViewModel.setVideoQuality(videoQualityId)
            trackSelector?.let { directTrackSelector ->
                directTrackSelector.setParameters(
                    directTrackSelector.buildUponParameters().setMaxVideoBitrate(
                        bitrate
                    )
                )
            }
        }
    }

    override fun seekToDefaultPosition() {
        exoPlayer?.seekToDefaultPosition()
    }

    /**
     * Volume is applied only when the player is a SimpleExoPlayer instance.
     */
    override fun setVolume(volume: Float) {
        (exoPlayer as? SimpleExoPlayer)?.setVolume(volume)
    }

    override fun setPlaybackRate(rate: Float) {
        // Only the speed is given, so the pitch stays at its default.
        exoPlayer?.playbackParameters = PlaybackParameters(rate)
    }

    /**
     * Needs a posted moment whose type matches the playable. VOD seeks relative to the current
     * position. Live seeks only if the destination is before liveEnd: currentTime 1000 plus 30
     * with liveEnd 1020 is ignored.
     */
    override fun skip(interval: Seconds) {
        playbackViewModel.playerMoment.value ?: return
        when (playbackViewModel.nowPlaying.value) {
            is Playable.VOD -> with(playbackViewModel.playerMoment.value as? PlayerMoment.VOD ?: return) {
                vodSeek(currentPosition + interval)
            }
            is Playable.Live -> with(playbackViewModel.playerMoment.value as? PlayerMoment.Live ?: return) {
                val destination = currentTime + interval
                if (destination.value < liveEnd.value) {
                    liveSeek(destination)
                }
            }
            else -> {
            }
        }
    }

    /**
     * SEEKING is posted before the seek, and the destination is converted to milliseconds.
     */
    override fun vodSeek(destination: Seconds) {
        playbackViewModel.setPlaybackState(PlaybackState.SEEKING)
        exoPlayer?.seekTo(destination.toMillis().value)
    }

    /**
     * Converts the epoch destination to a window-relative position. For example, liveStart 1000 s
     * and a destination of 1090 s give 90000 ms. A fresh moment is posted right after the seek.
     * Without a live moment, only the SEEKING state is set.
     */
    override fun liveSeek(destination: EpochSeconds) {
        playbackViewModel.setPlaybackState(PlaybackState.SEEKING)
        val playerMoment = playbackViewModel.playerMoment.value
        if (playerMoment is PlayerMoment.Live) {
            val seekTo =
                destination.toMillis().value - playerMoment.liveStart.toMillis().value
            exoPlayer?.seekTo(seekTo)
            updatePlayerMoment()
        }
    }

    /**
     * Replaces the player directly, without releasing the previous instance.
     */
    fun setMockExoPlayer(player: com.google.android.exoplayer2.ExoPlayer) {
        this.exoPlayer = player
    }

    /**
     * Replaces the selector directly. Later track and preference calls use the replacement.
     */
    fun setMockTrackSelector(mockedSelector: DefaultTrackSelector) {
        this.trackSelector = mockedSelector
    }

    /**
     * Sets the monitor, so the next successful streaming result calls changeStream instead of
     * creating one.
     */
    fun setMockStreamMonitor(monitor: StreamMonitor) {
        this.streamMonitor = monitor
    }

    /**
     * Runs only when the authenticator has a cid and a context is set. On failure the error is
     * logged and the monitor stays null, so the next successful result tries again.
     */
    private fun initializeStreamMonitor(playable: Playable) {
        authenticator.userInfo?.cid?.let { cid ->
            val playerData = PlayerData(
                hashedUserId = cid,
                name = "Android ${if (isMobile) "mobile" else "TV"} Player",
                version = setup.appVersion,
                brand = setup.brand,
                environmentKey = setup.streamMonitorKey
            )
            context?.let { context ->
                try {
                    streamMonitor = StreamMonitor.getStreamMonitor(
                        context, this, playerData, playable.asStreamData(), playerView
                    )
                } catch (e: Exception) {
                    Timber.e(e, "Failed to initialize streaming monitor")
                }
            }
        }
    }

    companion object {
        /**
         * Polling period for player moments: 1000 ms.
         */
        val MOMENT_UPDATE_INTERVAL = TimeUnit.SECONDS.toMillis(1)
    }
}
