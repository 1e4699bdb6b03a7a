/*
 * Runs a DASH playback screen. createPlayerView inflates the layout, builds an ExoPlayerImpl wired
 * to the surface, the subtitle view and two listeners, and wraps it in a media session. prepare
 * loads a DRM-protected stream into that player, and observe hooks the shared state's LiveData to
 * observers, the streaming monitor and the kick listener. The seek methods and updateMoment
 * convert between player milliseconds and the MediaTime or LiveTime values kept in state.moment.
 * release tears down the player and session in a fixed order and nulls both fields, and
 * createPlayerView calls it first when a session already exists, so the view can be rebuilt.
 */
package app.playback2

import analytics.Analytics
import android.content.Context
import android.media.Spatializer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.A_2
import androidx.media3.common.B_2
import androidx.media3.common.I_2
import androidx.media3.common.MediaLibraryInfo
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayerImpl
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.ui.SubtitleView
import androidx.viewbinding.ViewBindings
import audio.AudioProfile
import common.DefaultDispatcherProvider
import common.DefaultSessionCallback
import app.time.Clock
import core.DispatcherProvider
import core.LiveTime
import core.MediaTime
import databinding.ActivityPlayerBinding
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import monitor.SessionTracker
import monitor.StreamingMonitor
import no.midedex.api.ApiWrapper
import no.midedex.api.IAuthenticator
import no.midedex.api.interceptors.StreamingSessionInterceptor
import no.midedex.api.interceptors.UserAgentProvider
import no.midedex.utils.preferenceStorage.PreferenceKeys
import no.midedex.utils.preferenceStorage.PreferenceStorage
import no.midedex.wss.WSSClient
import player.BasePlayerViewModel
import player.LiveMoment
import player.LiveStream
import player.OnDemandMoment
import player.PlayerMoment
import player.PlayerState
import player.PlayerStatus
import player.RecordingStream
import player.StartPositionObserver
import player.VideoQuality
import player.VodStream

/**
 * Extends BasePlayerViewModel and is also a CoroutineScope, so launch calls inside this class,
 * such as the subtitle visibility job in createPlayerView, run in coroutineContext rather than in
 * a lifecycle scope.
 */
class PlayerViewModel private constructor(
    viewModel: PlayerState,
    preferences: PreferenceStorage,
    interceptor: StreamingSessionInterceptor,
    apiWrapper: ApiWrapper,
    wssClient: WSSClient,
    analytics: Analytics,
    val clock: Clock,
    val webAuthenticator: IAuthenticator,
    val sessionInterceptor: SessionTracker,
    userAgentProvider: UserAgentProvider,
    val dispatcherProvider: DispatcherProvider,
) : BasePlayerViewModel(viewModel, preferences, interceptor, apiWrapper, wssClient, analytics, clock, dispatcherProvider),
    CoroutineScope {

    /**
     * Public entry point that takes every dependency except the dispatcher provider and fills that
     * in with a new DefaultDispatcherProvider.
     */
    constructor(
        viewModel: PlayerState,
        preferences: PreferenceStorage,
        interceptor: StreamingSessionInterceptor,
        apiWrapper: ApiWrapper,
        wssClient: WSSClient,
        analytics: Analytics,
        clock: Clock,
        webAuthenticator: IAuthenticator,
        sessionInterceptor: SessionTracker,
        userAgentProvider: UserAgentProvider,
    ) : this(
        viewModel,
        preferences,
        interceptor,
        apiWrapper,
        wssClient,
        analytics,
        clock,
        webAuthenticator,
        sessionInterceptor,
        userAgentProvider,
        DefaultDispatcherProvider(),
    )

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings or the scope.
     * Work starts on Dispatchers.Default unless a launch names another dispatcher.
     */
    override val coroutineContext: CoroutineContext =
        Dispatchers.Default + SupervisorJob() + CoroutineName(PlayerViewModel::class.java.name)

    /**
     * Set only by createPlayerView and reset to null by release, so every use below goes through a
     * null check or a local copy.
     */
    var player: ExoPlayerImpl? = null
    var drmConfig: N3.b_2? = null
    var binding: ActivityPlayerBinding? = null
    var mediaSession: T2.u_2? = null
    var audioCapabilities: AudioProfile? = null
    var streamingMonitor: StreamingMonitor? = null
    var mediaSessionHolder: f2.p_2? = null
    var job: Job = Job()
    var initialized = true

    /**
     * The user agent is read once, at construction. The same factory instance later serves the DRM
     * callback and the DASH media source in prepare.
     */
    val dataSourceFactory = F2.e_2(1).apply {
        g = userAgentProvider.getUserAgent()
        c = true
    }

    /**
     * Both observers share one class and differ only in the integer argument. observe attaches
     * them to playbackState and progress.
     */
    val playbackStateObserver = PlayerStateObserver(this, 0)
    val positionObserver = PlayerStateObserver(this, 1)
    val trackObserver = PlayerTracksObserver(this, viewModel, preferences)

    /**
     * Both branches mark the state SEEKING before moving the player and then refresh state.moment
     * through updateMoment.
     */
    override fun seekToLiveTime(time: LiveTime, fromProgramStart: Boolean) {
        state.setStatus(PlayerStatus.SEEKING)
        if (!fromProgramStart) {
            // 5 = seek within the current media item
            player?.F(5, time.toMillis().value)
            updateMoment()
        } else {
            // With fromProgramStart the target is made relative to the current live moment's
            // start. If no LiveMoment is stored yet, the call does nothing beyond setting SEEKING.
            val moment = state.moment.value as? LiveMoment
            if (moment != null) {
                // Example: with a moment starting at 20:00:00 and time 20:05:00, the player is
                // sent to 300000 ms.
                val position = time.since(moment.start).toMillis()
                player?.F(5, position.value)
                updateMoment()
            }
        }
    }

    /**
     * Unlike seekToLiveTime, this does not call updateMoment, so state.moment keeps its old value
     * until something else refreshes it.
     */
    override fun seekToMediaTime(position: MediaTime) {
        state.setStatus(PlayerStatus.SEEKING)
        player?.F(5, position.toMillis().value)
    }

    /**
     * Everything inside the null check runs only when a player exists. The session cleanup after
     * it runs either way, so calling release twice is harmless.
     */
    fun release() {
        val exoPlayer = player
        if (exoPlayer != null) {
            exoPlayer.p0()
            exoPlayer.v0()
            exoPlayer.g0()
            exoPlayer.n0(null)
            exoPlayer.a0(0, 0)
            // Builds a log line that combines the player's identity hash with the registered
            // module list, read under the MediaLibraryInfo class lock.
            val message = StringBuilder("Release ")
                .append(Integer.toHexString(System.identityHashCode(exoPlayer))).append(" [AndroidXMedia3/1.4.1] [")
                .append(O1.x_2.e).append("] [")
            val registeredModules = synchronized(MediaLibraryInfo::class.java) {
                MediaLibraryInfo.b
            }
            O1.a_2.s("ExoPlayerImpl", message.append(registeredModules).append("]").toString())
            exoPlayer.v0()
            val sdkInt = O1.x_2.a
            // The stored audio track is released and cleared only when sdkInt is below 21.
            if (sdkInt < 21) {
                val audioTrack = exoPlayer.Q
                if (audioTrack != null) {
                    audioTrack.release()
                    exoPlayer.Q = null
                }
            }
            exoPlayer.A.k()
            val audioFocusManager = exoPlayer.B
            audioFocusManager.c = null
            audioFocusManager.a()
            audioFocusManager.c(0)

            // released is true when internalPlayer.Z was already set or its thread is no longer
            // alive. Otherwise it is Z as read after j0 returns. Only a false result sends event
            // 10 to the listener set before that set is handled by d().
            val internalPlayer = exoPlayer.k
            val released = synchronized(internalPlayer) {
                if (!internalPlayer.Z && internalPlayer.J.thread.isAlive) {
                    internalPlayer.y.e(7)
                    internalPlayer.j0(androidx.media3.exoplayer.l(internalPlayer, 1), internalPlayer.U)
                    internalPlayer.Z
                } else {
                    true
                }
            }
            if (!released) {
                exoPlayer.l_2.f(10, androidx.media3.exoplayer.n_2(1))
            }
            exoPlayer.l_2.d()
            exoPlayer.i.a.removeCallbacksAndMessages(null)

            // CopyOnWriteArrayList iterates over a snapshot, so removing matching entries inside
            // the loop neither skips elements nor throws. Each entry whose b is this player's
            // analytics collector gets c set to true before it is removed.
            val bandwidthMeter = exoPlayer.t
            val analyticsCollector = exoPlayer.r
            val bandwidthListeners = (bandwidthMeter as g2.g_2).b.b as CopyOnWriteArrayList<g2.c_2>
            for (listener in bandwidthListeners) {
                if (listener.b == analyticsCollector) {
                    listener.c = true
                    bandwidthListeners.remove(listener)
                }
            }

            // m0 is replaced in several steps. Each call returns a new object, and that object is
            // assigned before the next step reads it, so the last assignment holds all the
            // changes.
            val playbackInfo = exoPlayer.m0
            if (playbackInfo.p) {
                exoPlayer.m0 = playbackInfo.a()
            }
            val idleInfo = exoPlayer.m0.g(1)
            exoPlayer.m0 = idleInfo
            val loadingInfo = idleInfo.b(idleInfo.b)
            exoPlayer.m0 = loadingInfo
            loadingInfo.q = loadingInfo.s
            exoPlayer.m0.r = 0L

            val collector = exoPlayer.r
            val collectorHandler = collector.y
            O1.a_2.k(collectorHandler)
            collectorHandler.c(A0.C_2(collector, 13))

            // The track selector's lock is held while the spatializer listener is detached. This
            // only happens when sdkInt is at least 32, the level where android.media.Spatializer
            // exists, and only when both the listener and its handler are present.
            val trackSelector = exoPlayer.h as f2.p_2
            synchronized(trackSelector.c) {
                if (sdkInt >= 32) {
                    val spatializer = trackSelector.h
                    if (spatializer != null) {
                        val stateListener = spatializer.d as f2.k?
                        if (stateListener != null && spatializer.c != null) {
                            (spatializer.b as Spatializer).removeOnSpatializerStateChangedListener(stateListener)
                            (spatializer.c as Handler).removeCallbacksAndMessages(null)
                            spatializer.c = null
                            spatializer.d = null
                        }
                    }
                }
            }
            trackSelector.a = null
            trackSelector.b = null
            exoPlayer.g0()
            // The stored surface is released and the field cleared, so a later createPlayerView
            // starts without a leftover surface.
            val surface = exoPlayer.S
            if (surface != null) {
                surface.release()
                exoPlayer.S = null
            }
            exoPlayer.e0 = N1.c_2.c
            exoPlayer.i0 = true
        }
        // Cleared even when player was already null, so the property never points at a torn-down
        // instance.
        player = null
        Vc.b_2.a.g("Clearing media session: ${mediaSession?.a?.i}")
        // The session is removed from u_2.c under the u_2.b lock before p() is called on it.
        // mediaSession is set to null whether or not either step throws.
        val streamingSession = mediaSession
        if (streamingSession != null) {
            try {
                synchronized(T2.u_2.b) {
                    T2.u_2.c.remove(streamingSession.a.i)
                }
                streamingSession.a.p()
            } catch (e: Exception) {
                // Failures while releasing the session are ignored
            }
        }
        mediaSession = null
    }

    /**
     * Releasing first when a session already exists keeps two players and sessions from being
     * alive at once.
     */
    fun createPlayerView(ctx: Context): FrameLayout {
        if (mediaSession != null) {
            release()
        }
        context = ctx

        val inflate: View = LayoutInflater.from(ctx).inflate(R.layout.activity_player, null, false)
        // missingViewId always names the view whose lookup is in progress. If any lookup returns
        // null, the throw at the end reports that view's resource name.
        var missingViewId = R.id.debug_view
        val debugView = ViewBindings.findChildViewById<TextView>(inflate, R.id.debug_view)
        if (debugView != null) {
            missingViewId = R.id.surface_view
            val surfaceView = ViewBindings.findChildViewById<SurfaceView>(inflate, R.id.surface_view)
            if (surfaceView != null) {
                missingViewId = R.id.subtitle_view
                val subtitleView = ViewBindings.findChildViewById<SubtitleView>(inflate, R.id.subtitle_view)
                if (subtitleView != null) {
                    val layout = inflate as FrameLayout
                    val viewBinding = ActivityPlayerBinding(layout, debugView, surfaceView, subtitleView)

                    // The new instance is kept in mediaSessionHolder and also passed to the player
                    // builder, and release later reads it back from the player as its track
                    // selector.
                    mediaSessionHolder = f2.p_2(ctx)
                    val playerBuilder = androidx.media3.exoplayer.o_2(ctx)
                    val trackSelector = mediaSessionHolder!!
                    // Each builder field is set only after checking the builder has not already
                    // been used. Setting t afterwards means this builder cannot build a second
                    // player.
                    O1.a_2.j(!playerBuilder.t)
                    playerBuilder.e = androidx.media3.exoplayer.l(trackSelector, 0)
                    O1.a_2.j(!playerBuilder.t)
                    playerBuilder.t = true
                    val exoPlayer = ExoPlayerImpl(playerBuilder)
                    player = exoPlayer
                    exoPlayer.l0(true)
                    exoPlayer.v0()
                    val componentListener = exoPlayer.y
                    // The first branch applies only when the surface view is also a j2.k. It
                    // registers the player's component listener on both that view and its holder,
                    // and sizes from the holder's frame when its surface is valid, otherwise 0 x
                    // 0.
                    if (surfaceView is j2.k) {
                        exoPlayer.g0()
                        exoPlayer.U = surfaceView
                        val message = exoPlayer.O(exoPlayer.z)
                        O1.a_2.j(!message.g)
                        message.d = 10000
                        val sphericalView = exoPlayer.U
                        O1.a_2.j(!message.g)
                        message.e = sphericalView
                        message.c()
                        exoPlayer.U.a.add(componentListener)
                        exoPlayer.n0(exoPlayer.U.videoSurface)
                        val holder = surfaceView.holder
                        exoPlayer.V = false
                        exoPlayer.T = holder
                        holder.addCallback(componentListener)
                        val surface = exoPlayer.T.surface
                        if (surface != null && surface.isValid) {
                            val surfaceFrame = exoPlayer.T.surfaceFrame
                            exoPlayer.a0(surfaceFrame.width(), surfaceFrame.height())
                        } else {
                            exoPlayer.a0(0, 0)
                        }
                    } else {
                        // For a plain SurfaceView, a missing holder clears the output and size.
                        // Otherwise the holder's callback is registered, and the current surface
                        // is used right away only if it is valid.
                        val holder = surfaceView.holder
                        exoPlayer.v0()
                        if (holder == null) {
                            exoPlayer.v0()
                            exoPlayer.g0()
                            exoPlayer.n0(null)
                            exoPlayer.a0(0, 0)
                        } else {
                            exoPlayer.g0()
                            exoPlayer.V = true
                            exoPlayer.T = holder
                            holder.addCallback(componentListener)
                            val surface = holder.surface
                            if (surface != null && surface.isValid) {
                                exoPlayer.n0(surface)
                                val surfaceFrame = holder.surfaceFrame
                                exoPlayer.a0(surfaceFrame.width(), surfaceFrame.height())
                            } else {
                                exoPlayer.n0(null)
                                exoPlayer.a0(0, 0)
                            }
                        }
                    }
                    // Subtitle cues and playback events both reach the UI through listeners added
                    // here, before j0 and before the session is built.
                    val listeners = exoPlayer.l_2
                    listeners.a(SubtitleCueListener(subtitleView))
                    listeners.a(PlaybackEventListener(state))
                    exoPlayer.j0(androidx.media3.common.f_2.g, true)

                    // The session wraps the player just stored in player. Both the custom and
                    // default layout values and both Bundle arguments are the same fixed empty
                    // constants.
                    val sessionPlayer = player!!
                    val sessionCallback = DefaultSessionCallback()
                    val extras = Bundle.EMPTY
                    val defaultLayout = com.google.common.collect.J_2.b
                    val customLayout = com.google.common.collect.e0_2.g
                    val dataSourceBitmapLoader = Q1.h(ctx)
                    val bitmapLoader = Ra.q_2()
                    bitmapLoader.a = dataSourceBitmapLoader
                    mediaSession = T2.u_2(ctx, sessionPlayer, customLayout, sessionCallback, extras, extras, bitmapLoader)

                    subtitleView.a()
                    subtitleView.b()
                    // The subtitle preference is read on IO, and the visibility change moves to
                    // Main. The view is hidden only when getSubtitleLanguage returns "off".
                    launch(Dispatchers.IO) {
                        val subtitleLanguage = getSubtitleLanguage()
                        withContext(Dispatchers.Main) {
                            viewBinding.subtitleView.visibility =
                                if (subtitleLanguage == "off") View.GONE else View.VISIBLE
                        }
                    }

                    binding = viewBinding
                    return layout
                }
            }
        }
        // Reached only when one of the three required child views is missing.
        throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(missingViewId)))
    }

    fun prepare(exoPlayer: ExoPlayerImpl, streamingUri: String?, licenseServerUrl: String?) {
        // Any content type other than 0 is rejected before the media item is built, so only
        // streams of the type named in the message get this far.
        val contentType = O1.x_2.G(Uri.parse(streamingUri))
        if (contentType != 0) {
            throw RuntimeException("The player only supports DASH. $streamingUri is $contentType")
        }

        // The media item carries both the DRM configuration, built from the license URL with its c
        // flag set, and a live configuration with d and e both fixed at 1.0.
        val mediaItemBuilder = I_2.c(streamingUri).a()
        val drmScheme = androidx.media3.common.j_2.d
        val drmConfigurationBuilder = A_2(drmScheme)
        drmConfigurationBuilder.e = Uri.parse(licenseServerUrl)
        drmConfigurationBuilder.c = true
        mediaItemBuilder.f = B_2(drmConfigurationBuilder).a()
        val liveConfigurationBuilder = V1.t_2()
        liveConfigurationBuilder.d = 1.0f
        liveConfigurationBuilder.e = 1.0f
        mediaItemBuilder.l = androidx.media3.common.C_2(liveConfigurationBuilder).a()
        val mediaItem = mediaItemBuilder.a()

        // A null or blank license URL becomes null. The DRM callback's second argument is then
        // false.
        val licenseUrl = if (licenseServerUrl.isNullOrBlank()) null else licenseServerUrl
        val factory = dataSourceFactory
        val drmCallback = N3.b_2(licenseUrl, licenseUrl != null, factory)

        // A resume point is used only when it exists and its mediaItemIndex is not -1.
        val resumePoint = state.resumePoint.value
        val hasResumePoint = resumePoint != null && resumePoint.mediaItemIndex != -1
        if (hasResumePoint && resumePoint != null) {
            // Shift the saved position by the time passed since it was stored
            val elapsed = clock.now().epochMillis - resumePoint.savedAt.epochMillis
            exoPlayer.E(resumePoint.mediaItemIndex, resumePoint.positionMs - elapsed, false)
        }

        val flag = drmFlag
        val drmSessionManagerBuilder = W1.e_2()
        val mediaDrmProvider = T2.X_2(5, flag)
        drmSessionManagerBuilder.b = drmScheme
        drmSessionManagerBuilder.c = mediaDrmProvider

        // The same data source factory is passed twice. The DRM session manager built above, with
        // the callback, is set as c before the source is created.
        val mediaSourceFactory = DashMediaSource.Factory(E.i_2(factory), factory)
        mediaSourceFactory.c = Ea.h(drmSessionManagerBuilder, 23, drmCallback)
        val mediaSource = mediaSourceFactory.createMediaSource(mediaItem)

        exoPlayer.v0()
        val mediaSources = Collections.singletonList(mediaSource)
        exoPlayer.v0()
        // The last argument is true only when no resume point was applied, so a seek made just
        // above is not overridden when the sources are set.
        exoPlayer.k0(mediaSources, -1, -9223372036854775807L, !hasResumePoint)
        exoPlayer.l0(true)
        exoPlayer.c()
    }

    fun observe(
        lifecycleOwner: LifecycleOwner,
        startPosition: Long?,
    ) {
        // The streaming session is observed in the lifecycle owner's scope, so that coroutine is
        // cancelled with the owner rather than with this view model.
        lifecycleOwner.lifecycleScope.launch {
            observeStreamingSession()
        }

        val playerController = controller
        val controllerState = playerController.state
        controllerState.streamType.observe(lifecycleOwner) { playerController.onStreamTypeChanged(it) }
        controllerState.moment.observe(lifecycleOwner) { playerController.onMomentChanged(it) }
        controllerState.playbackState.observe(lifecycleOwner) { playerController.onPlaybackStateChanged(it) }

        // Each shared observer is removed before it is observed again. Calling observe more than
        // once therefore leaves only one registration per observer and LiveData.
        val playerState = state
        val status = playerState.status
        status.removeObserver(statusObserver)
        val playerEvent = playerState.playerEvent
        playerEvent.removeObserver(eventObserver)
        val playbackState = playerState.playbackState
        playbackState.removeObserver(stateObserver)
        playbackState.removeObserver(stateLogger)

        status.observe(lifecycleOwner, statusObserver)
        playerEvent.observe(lifecycleOwner, eventObserver)
        playbackState.observe(lifecycleOwner, stateObserver)
        playbackState.observe(lifecycleOwner, stateLogger)

        // A start position adds a StartPositionObserver on playerEvent only when it is greater
        // than zero. Null, zero and negative values add nothing.
        if (startPosition != null) {
            val savedPosition = startPosition.takeIf { it > 0L }
            if (savedPosition != null && savedPosition != 0L) {
                playerEvent.observe(lifecycleOwner, StartPositionObserver(this, lifecycleOwner, savedPosition))
            }
        }

        apiWrapper.addStreamingKickListener(this)
        // The monitor's callback restarts playback with the same startPosition this method
        // received.
        streamingMonitor = StreamingMonitor(lifecycleOwner, playerState) { restartPlayback(startPosition) }

        // Same remove-then-observe pattern as above, here for the three observers created as
        // fields of this class.
        playbackState.removeObserver(playbackStateObserver)
        val progress = playerState.progress
        progress.removeObserver(positionObserver)
        playerEvent.removeObserver(trackObserver)

        playbackState.observe(lifecycleOwner, playbackStateObserver)
        progress.observe(lifecycleOwner, positionObserver)
        playerEvent.observe(lifecycleOwner, trackObserver)
    }

    /**
     * Returns the saved language only if a subtitle track with that language exists.
     * Hearing-impaired tracks count only when that preference is on. With no tracks or no match it
     * returns "off".
     */
    suspend fun getSubtitleLanguage(): String {
        val hearingImpaired = preferences.get(PreferenceKeys.HEARING_IMPAIRED_SUBTITLES, false).first() == true
        val subtitleLanguage = preferences.get(PreferenceKeys.SUBTITLE_LANGUAGE, "no").first() as String
        val tracks = state.subtitleTracks.value
        if (tracks != null) {
            // Example: saved language "no" with hearing-impaired off and tracks [no
            // (hearing-impaired), en] gives no match, so the result is "off".
            val firstOrNull = tracks.firstOrNull {
                it.language == subtitleLanguage && (!it.hearingImpaired || hearingImpaired)
            }
            val language = firstOrNull?.language
            if (language != null) {
                return language
            }
        }
        return "off"
    }

    /**
     * Returns the bitrate of the video format whose s matches the saved quality, or
     * Integer.MAX_VALUE when quality is unset (-1) or nothing matches.
     */
    suspend fun getPreferredVideoBitrate(tracks: Tracks): Int {
        val savedQuality: Int? = preferences.get(PreferenceKeys.VIDEO_QUALITY, -1).first()
        // A null preference value also enters this branch, but then nothing can match, so the
        // result is still Integer.MAX_VALUE.
        if (savedQuality == null || savedQuality != -1) {
            // 2 = video track type
            val videoGroup = tracks.groups.firstOrNull { it.b.c == 2 }
            var matchingQuality: VideoQuality? = null
            if (videoGroup != null) {
                // Every format is checked and a later match replaces an earlier one, so with
                // duplicate s values the last format's bitrate wins.
                for (index in 0 until videoGroup.length) {
                    val format = videoGroup.getTrackFormat(index)
                    if (savedQuality != null) {
                        val formatValue = format.s
                        if (formatValue == savedQuality) {
                            val bitrate = format.i
                            matchingQuality = VideoQuality(bitrate, format.t, formatValue, bitrate, false)
                        }
                    }
                }
            }
            return if (matchingQuality != null) {
                matchingQuality.bitrate.toInt()
            } else {
                Integer.MAX_VALUE
            }
        }
        return Integer.MAX_VALUE
    }

    /**
     * Does nothing without a player. A null moment leaves the previous state.moment in place
     * instead of clearing it.
     */
    fun updateMoment() {
        val exoPlayer = player
        if (exoPlayer != null) {
            val playerState = state
            val streamType = playerState.streamType.value
            // Player millisecond values are divided by 1000 with integer division, so 90500 ms
            // becomes 90.
            val moment: PlayerMoment? = when (streamType) {
                null -> null

                is VodStream, is RecordingStream -> if (exoPlayer.z() > 0L && exoPlayer.U() != -9223372036854775807L) {
                    // An on-demand moment is built only when z() is positive and U() is not the
                    // sentinel value. Its three arguments are U(), z() and P(), in that order.
                    OnDemandMoment(
                        MediaTime(exoPlayer.U() / 1000),
                        MediaTime(exoPlayer.z() / 1000),
                        MediaTime(exoPlayer.P() / 1000)
                    )
                } else null

                is LiveStream -> {
                    try {
                        // Reading the current window can throw IndexOutOfBoundsException. That
                        // case is logged below and gives a null moment.
                        val window = exoPlayer.x().getWindow(exoPlayer.r(), Timeline.Window(), 0L)
                        // Requires a window start that is not the sentinel, a positive converted
                        // window length m, and a positive z().
                        if (window.f != -9223372036854775807L && O1.x_2.b0(window.m) > 0L && exoPlayer.z() > 0L) {
                            val windowStart = window.f
                            // All four live times are offsets added to the window start. Example:
                            // windowStart 1000000 and P() 5000 give a last value of 1005.
                            LiveMoment(
                                LiveTime(windowStart / 1000),
                                LiveTime((O1.x_2.b0(window.m) + windowStart) / 1000),
                                LiveTime((exoPlayer.z() + windowStart) / 1000),
                                LiveTime((windowStart + exoPlayer.P()) / 1000)
                            )
                        } else null
                    } catch (e: IndexOutOfBoundsException) {
                        Vc.b_2.a.m("Caught IndexOutOfBoundsException when trying to create a PlayerMoment for $streamType")
                        null
                    }
                }

                else -> throw NoWhenBranchMatchedException()
            }
            // l is called only with a non-null moment, so observers of moment never receive null
            // from this method.
            if (moment != null) {
                playerState.moment.l(moment)
            }
        }
    }
}
