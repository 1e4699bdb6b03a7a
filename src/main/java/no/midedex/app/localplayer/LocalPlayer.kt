package no.midedex.app.localplayer

import app.callbacks.DispatchAdapter

import G9.C_2
import G9.K_2

import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.viewModelScope

import callbacks.CapturedLambda

import app.cast.CastPlaybackController
import app.cast.ObserverAdapter

import com.launchdarkly.sdk.android.F_2

import compat.InsetsCompat

import connectivity.ConnectionUi

import ui.listeners.FocusChangeListener

import app.logging.Logger2

import no.midedex.api.RequestStatus
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.api.models.epg.TVChannel
import no.midedex.utils.preferenceStorage.SettingsKeys

import observing.LambdaObserver

import playback.ExoPlayerController

import player.BasePlayerController
import player.ChannelItem
import player.LivePlayerMoment
import player.LivePosition
import player.Playable
import player.PlaybackSource
import player.PlaybackStopped
import player.PlaybackTracker
import player.TitleItem
import player.VodPlayerMoment

import playerscreen.LoadDetailsBlock
import app.player2.LocalPlayerCallback
import playerscreen.LocalPlayerViewModel
import app.player2.PlayerServiceProvider
import playerscreen.PlayerStateLambda
import app.player2.ViewModelResolver

import references.MethodReference

import reporting.PlaybackReporter

import app.home.UiHelpers

import app.logging.Logger3

import values.PackedValue

import app.channels.db.ConnectionWaiter
import views.ViewFinder

import app.tv.compose.TvComposeUtils

// 2131558572 is the layout of the local player screen
class LocalPlayer : Fragment(2131558572) {

    var playerAttached = false
    var binding: ConnectionWaiter? = null

    val playbackLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PlayerServiceProvider(this, 2))
    val playerControllerLazy = lazy(LocalPlayerCallback(this, 3))
    var playerLayout: FrameLayout? = null

    val featureLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PlayerServiceProvider(this, 3))
    val connectivityLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PlayerServiceProvider(this, 4))

    /**
     * The view models are resolved without locking, unlike the SYNCHRONIZED services above.
     */
    val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelResolver(this, 0, PlayerServiceProvider(this, 0)))

    val sessionLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelResolver(this, 1, PlayerServiceProvider(this, 1)))
    val settingsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PlayerServiceProvider(this, 5))

    fun getViewModel(): LocalPlayerViewModel = viewModelLazy.value as LocalPlayerViewModel

    fun getPlayerController(): PlaybackSource = playerControllerLazy.value as PlaybackSource

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Anything other than a confirmed connection, including a null state, shows the
        // disconnected UI. The view is still created either way.
        if ((connectivityLazy.value as IConnectivityManager).getState().d() != true) {
            ConnectionUi.onDisconnected(this)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (getPlayerController() as BasePlayerController).reset()
        val hostActivity = activity
        // The view model is only reset while the activity is alive. Its requests go back to
        // Initial and the selection is cleared, so a new view starts without the previous channel,
        // details or program.
        if (hostActivity != null && !hostActivity.isDestroyed) {
            val viewModel = getViewModel()
            viewModel.isPlaybackActive = false
            viewModel.isInPictureInPicture = false
            val initial = RequestStatus.Initial
            viewModel.channelRequest.k(initial)
            viewModel.detailsRequest.k(initial)
            viewModel.programRequest.k(initial)
            viewModel.pendingSelection.value = null
        }
        // This shows the panel that is hidden in landscape and the system bars that
        // applyFullscreen hid, so the fullscreen state does not outlive this view.
        binding?.let { TvComposeUtils.show(it.third as FragmentContainerView) }
        showSystemBars()
        onBackPressedCallback.remove()
        binding?.let { (it.fourth as FrameLayout).setOnFocusChangeListener(null) }
        // While binding is null, the visibility and layout helpers do nothing until the next
        // onViewCreated.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        Logger2.instance.log("onResume")

        // Returning here keeps a resume from loading the channel or details again while playback
        // is already active.
        if (getViewModel().isPlaybackActive) return

        val channelId = arguments?.getInt("channelId", 0) ?: 0
        // A positive channelId wins over detailsUrl. A missing or 0 id falls through to the URL,
        // and with neither, nothing is loaded.
        if (channelId > 0) {
            getViewModel().loadChannel(channelId, true)
        } else {
            arguments?.getString("detailsUrl")?.let { url ->
                val viewModel = getViewModel()
                val scope = viewModel.viewModelScope
                C_2.w(
                    scope,
                    K_2.a,
                    null,
                    LoadDetailsBlock(viewModel, url, null),
                    2
                )
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("HAS_SHOWN_START_OVER", (getPlayerController() as BasePlayerController).mediaState.hasShownStartOver.d() as Boolean? ?: false)

        val status = getViewModel().channel.d() as RequestStatus?
        if (status != null) {
            val success = status as? RequestStatus.Success
            if (success != null) {
                val tvChannel = success.getData() as TVChannel?
                if (tvChannel != null) {
                    outState.putInt("channelId", tvChannel.getChannelId())
                }
            }
        }
        // Copying the saved state into the arguments lets onResume and onStart read the current
        // channelId, not the one the fragment was opened with, once the fragment is recreated.
        arguments?.putAll(outState)
    }

    override fun onStart() {
        super.onStart()

        // The player view is created anew on every start, replacing the previous one
        if (playerAttached) binding?.let { (it.fourth as FrameLayout).removeViewAt(0) }

        val layout = (getPlayerController() as ExoPlayerController).createPlayerView(requireContext())
        playerLayout = layout
        layout.layoutParams = createPlayerLayoutParams(resources.configuration)
        binding?.let { (it.fourth as FrameLayout).addView(layout, 0) }

        playerAttached = true

        (getPlayerController() as BasePlayerController).fullscreenCallback = LocalPlayerCallback(this, 0)

        (getPlayerController() as ExoPlayerController).start(this, arguments?.getLong("startOffset", -1)?.takeIf { it != -1L })
    }

    override fun onStop() {
        super.onStop()
        val controller = getPlayerController() as ExoPlayerController

        val mediaState = controller.mediaState
        val nowPlaying = mediaState.nowPlaying
        val playable = nowPlaying.d() as Playable?
        val playerMoment = mediaState.playerMoment
        if (playable is TitleItem) {
            // Without a VOD moment the title is stored with position 0.
            val vodMoment = playerMoment.d() as? VodPlayerMoment
            val position = if (vodMoment != null) vodMoment.progress.positionMs else 0L
            val title = playable.title.copy(castProgressSeconds = position)
            nowPlaying.l(TitleItem(title))
        }
        if (playable is ChannelItem) {
            val stbId = playable.channel.getStbId()
            if (stbId != null) {
                // The stb id of the last channel is kept in the settings. A channel without one
                // leaves the stored value unchanged.
                controller.preferences.edit(SettingsKeys.LAST_STB_ID, stbId.toInt())
            }
        }
        // The live position is read from exoPlayer, so it is captured before releasePlayer below.
        // Without a player the window index is -1 and the position is 0.
        val liveMoment = if (playerMoment.d() is LivePlayerMoment) playerMoment.d() as LivePlayerMoment else null
        if (liveMoment != null) {
            val windowIndex = controller.exoPlayer?.r() ?: -1
            val time = (controller.timeSource as Logger3).currentTime()
            val position = controller.exoPlayer?.g() ?: 0L
            mediaState.livePosition.k(LivePosition(windowIndex, time, position))
        }
        controller.positionJob.cancel(null)
        controller.mediaSession?.release()
        mediaState.playerStatus.k(PlaybackStopped)
        mediaState.reset()
        mediaState.playbackState.i(controller.playbackStateObserver)
        mediaState.events.i(controller.eventsObserver)
        mediaState.streamingProtocol.i(controller.streamingProtocolObserver)
        controller.mediaSession?.release()
        controller.stopUpdates()
        controller.releasePlayer()
        val castSession = controller.castSession
        // The cast listener is removed before the session ends. castSession is set to null even
        // when there was none.
        if (castSession != null) {
            val castController = castSession.castController
            val listener = castController.activeListener
            if (listener != null) {
                castController.listeners.removeListener(listener, castController.key)
            }
            castSession.sessionManager.endSession()
        }
        controller.castSession = null
        val reporter = controller.reporter
        if (reporter != null) {
            val reportedState = reporter.mediaState
            reportedState.streamingProtocol.i(
                ObserverAdapter(
                    4,
                    MethodReference(
                        1, reporter, PlaybackReporter::class.java, "onStreamingProtocol",
                        "onStreamingProtocol\$player_release(Lno/midedex/api/RequestStatus;)V", 0, 15
                    )
                )
            )
            reportedState.nowPlaying.i(
                ObserverAdapter(
                    4,
                    MethodReference(
                        1, reporter, PlaybackReporter::class.java, "onNowPlaying",
                        "onNowPlaying\$player_release(Lno/midedex/player/Playable;)V", 0, 16
                    )
                )
            )
            reportedState.playerMoment.i(
                ObserverAdapter(
                    4,
                    MethodReference(
                        1, reporter, PlaybackReporter::class.java, "onPlayerMoment",
                        "onPlayerMoment\$player_release(Lno/midedex/player/PlayerMoment;)V", 0, 17
                    )
                )
            )
        }
        controller.reporter = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The callback is tied to viewLifecycleOwner and is also removed explicitly in
        // onDestroyView.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)

        // Look up the views of the layout, failing on the first one that is missing
        val firstContainer = ViewFinder.findChild(view, 2131361988) as FragmentContainerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(2131361988)))
        val secondContainer = ViewFinder.findChild(view, 2131361989) as FragmentContainerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(2131361989)))
        ViewFinder.findChild(view, 2131362234) as FragmentContainerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(2131362234)))
        val thirdContainer = ViewFinder.findChild(view, 2131362271) as FragmentContainerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(2131362271)))
        ViewFinder.findChild(view, 2131362429) as FragmentContainerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(2131362429)))
        val playerFrame = ViewFinder.findChild(view, 2131362432) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(2131362432)))
        ViewFinder.findChild(view, 2131362433) as FragmentContainerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(2131362433)))
        ViewFinder.findChild(view, 2131362553) as FragmentContainerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(2131362553)))
        // The root of the layout has to be a LinearLayout
        view as LinearLayout
        binding = ConnectionWaiter(firstContainer, secondContainer, thirdContainer, playerFrame)
        F_2.h(view, true, false, 2)

        (getPlayerController() as BasePlayerController).mediaState.embedFormat.observe(viewLifecycleOwner, LambdaObserver(8, PlayerStateLambda(this, 1)))
        (getPlayerController() as BasePlayerController).mediaState.hasShownStartOver.observe(viewLifecycleOwner, LambdaObserver(8, CapturedLambda(savedInstanceState, 16, this)))
        (getPlayerController() as BasePlayerController).mediaState.nowPlaying.observe(viewLifecycleOwner, LambdaObserver(8, PlayerStateLambda(this, 2)))
        (getPlayerController() as BasePlayerController).mediaState.playbackState.observe(
            viewLifecycleOwner,
            LambdaObserver(
                8,
                MethodReference(
                    1, this, LocalPlayer::class.java, "onPlayBackStateChanged",
                    "onPlayBackStateChanged(Lno/midedex/player/PlaybackState;)V", 0, 24
                )
            )
        )

        val config = resources.configuration

        // Fullscreen and panel visibility are set once here for the starting orientation. Later
        // rotations go through onConfigurationChanged.
        applyFullscreen(config)
        updatePanelVisibility(config)
        updateContainerVisibility(config)

        binding?.let { (it.fourth as FrameLayout).layoutParams = createPlayerLayoutParams(config) }

        binding?.let { (it.fourth as FrameLayout).setOnFocusChangeListener(FocusChangeListener(this, 2)) }

        getViewModel().channel.observe(viewLifecycleOwner, LambdaObserver(8, PlayerStateLambda(this, 3)))
        getViewModel().program.observe(viewLifecycleOwner, LambdaObserver(8, PlayerStateLambda(this, 4)))
        getViewModel().streamInfo.observe(viewLifecycleOwner, LambdaObserver(8, PlayerStateLambda(this, 5)))

        (featureLazy.value as CastPlaybackController).stateHolder.castState.observe(viewLifecycleOwner, LambdaObserver(8, PlayerStateLambda(this, 0)))

        // Move the tracker's observers onto the view lifecycle
        val source = getPlayerController()
        val owner = viewLifecycleOwner
        val tracker = (source as BasePlayerController).tracker
        val trackedState = tracker.mediaState
        val trackedNowPlaying = trackedState.nowPlaying
        // Each tracker callback goes through i before it is observed with owner, so it follows
        // this view's lifecycle across view recreation.
        trackedNowPlaying.i(
            ObserverAdapter(
                2,
                DispatchAdapter(
                    1, tracker, PlaybackTracker::class.java, "onNowPlayingChange",
                    "onNowPlayingChange\$player_release(Lno/midedex/player/Playable;)V", 0, 25
                )
            )
        )
        val trackedPlaybackState = trackedState.playbackState
        trackedPlaybackState.i(
            ObserverAdapter(
                2,
                DispatchAdapter(
                    1, tracker, PlaybackTracker::class.java, "onPlaybackStateChange",
                    "onPlaybackStateChange\$player_release(Lno/midedex/player/PlaybackState;)V", 0, 26
                )
            )
        )
        trackedState.nowPlaying.observe(
            owner,
            ObserverAdapter(
                2,
                DispatchAdapter(
                    1, tracker, PlaybackTracker::class.java, "onNowPlayingChange",
                    "onNowPlayingChange\$player_release(Lno/midedex/player/Playable;)V", 0, 27
                )
            )
        )
        trackedPlaybackState.observe(
            owner,
            ObserverAdapter(
                2,
                DispatchAdapter(
                    1, tracker, PlaybackTracker::class.java, "onPlaybackStateChange",
                    "onPlaybackStateChange\$player_release(Lno/midedex/player/PlaybackState;)V", 0, 28
                )
            )
        )
    }


    val onBackPressedCallback = PackedValue(this, 6)

    fun createPlayerLayoutParams(config: Configuration): LinearLayout.LayoutParams {
        val screenSize = UiHelpers.getWindowSize(this)
        return if (UiHelpers.isLandscape(config)) {
            createCenteredLayoutParams(screenSize, false)
        } else {
            // In portrait the player takes the full width at 16:9: 1080 wide gives 1080 * 9 / 16 =
            // 607 high, since 607.5 is truncated.
            LinearLayout.LayoutParams(screenSize.x, screenSize.x * 9 / 16).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }
    }

    fun updateContainerVisibility(config: Configuration) {
        // Landscape shows first and hides second, and portrait does the reverse, so exactly one of
        // the two is visible.
        if (UiHelpers.isLandscape(config)) {
            (binding?.second as FragmentContainerView?)?.let { TvComposeUtils.hide(it) }
            (binding?.first as FragmentContainerView?)?.let { TvComposeUtils.show(it) }
        } else {
            (binding?.second as FragmentContainerView?)?.let { TvComposeUtils.show(it) }
            (binding?.first as FragmentContainerView?)?.let { TvComposeUtils.hide(it) }
        }
    }

    fun updatePanelVisibility(config: Configuration) {
        // The third panel is hidden in landscape and shown in portrait.
        if (UiHelpers.isLandscape(config)) {
            (binding?.third as FragmentContainerView?)?.let { TvComposeUtils.hide(it) }
        } else {
            (binding?.third as FragmentContainerView?)?.let { TvComposeUtils.show(it) }
        }
    }

    @Suppress("DEPRECATION")
    fun applyFullscreen(config: Configuration) {
        if (UiHelpers.isLandscape(config)) {
            // The insets controller exists from API 30 (R). Older versions fall back to the
            // deprecated flags, where IMMERSIVE_STICKY lets bars that were swiped in hide again by
            // themselves.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity?.window?.insetsController?.let {
                    InsetsCompat.prepareImmersive(it)
                    it.hide(WindowInsets.Type.systemBars())
                }
            } else {
                activity?.window?.decorView?.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    )
            }
        } else {
            showSystemBars()
        }
    }

    @Suppress("DEPRECATION")
    fun showSystemBars() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.insetsController?.show(
                WindowInsets.Type.systemBars()
            )
        } else {
            // Setting 0 clears every system UI flag that applyFullscreen set.
            activity?.window?.decorView?.systemUiVisibility = 0
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // In picture-in-picture the system UI is left alone, but the panels and sizes are still
        // updated.
        if (!getViewModel().isInPictureInPicture) {
            Logger2.instance.log("Not playing in PiP-mode. It is safe to mess with the system UI")
            applyFullscreen(newConfig)
        }
        updatePanelVisibility(newConfig)
        updateContainerVisibility(newConfig)

        val source = getPlayerController()
        val screenSize = UiHelpers.getWindowSize(this)
        val controller = source as ExoPlayerController

        val playerLayoutParams: FrameLayout.LayoutParams
        if (UiHelpers.isLandscape(newConfig)) {
            // This is the same fit as createCenteredLayoutParams, but built as FrameLayout params
            // for the controller's player view.
            val screenHeightPlayerWidth = screenSize.y / 9 * 16
            val screenWidthPlayerHeight = screenSize.x * 9 / 16
            if (screenSize.x > screenHeightPlayerWidth) {
                playerLayoutParams = FrameLayout.LayoutParams(screenHeightPlayerWidth, screenSize.y)
                val margin = (screenSize.x - screenHeightPlayerWidth) / 2
                playerLayoutParams.setMargins(margin, 0, margin, 0)
            } else {
                playerLayoutParams = FrameLayout.LayoutParams(screenSize.x, screenWidthPlayerHeight)
                val margin = (screenSize.y - screenWidthPlayerHeight) / 2
                playerLayoutParams.setMargins(0, margin, 0, margin)
            }
        } else {
            playerLayoutParams = FrameLayout.LayoutParams(
                screenSize.x,
                screenSize.x * 9 / 16
            )
        }
        playerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        (controller.playerViews?.first as FrameLayout?)?.layoutParams = playerLayoutParams

        (binding?.fourth as FrameLayout?)?.layoutParams = createPlayerLayoutParams(newConfig)
    }

    companion object {

        @JvmStatic
        fun createCenteredLayoutParams(windowSize: Point, useFullSize: Boolean): LinearLayout.LayoutParams {
            // With useFullSize the params fill the parent and windowSize is ignored. Only the
            // gravity is added.
            return if (useFullSize) {
                // use all available space
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            } else {
                // Division comes before multiplication, so a 1080-high window gives 1080 / 9 * 16
                // = 1920, and so do 1081 to 1088, since the remainder is dropped before scaling.
                val screenHeightPlayerWidth = windowSize.y / 9 * 16
                val screenWidthPlayerHeight = windowSize.x * 9 / 16
                // A window wider than 16:9 keeps full height and pads the sides: 2400x1080 gives
                // 1920x1080 with 240 on each side. Otherwise it keeps full width and pads top and
                // bottom: 1920x1200 gives 1920x1080 with 60 above and below.
                if (windowSize.x > screenHeightPlayerWidth) {
                    val layoutParams = LinearLayout.LayoutParams(
                        screenHeightPlayerWidth,
                        windowSize.y
                    )
                    val margin = (windowSize.x - screenHeightPlayerWidth) / 2
                    layoutParams.setMargins(margin, 0, margin, 0)
                    layoutParams
                } else {
                    val layoutParams = LinearLayout.LayoutParams(
                        windowSize.x,
                        screenWidthPlayerHeight
                    )
                    val margin = (windowSize.y - screenWidthPlayerHeight) / 2
                    layoutParams.setMargins(0, margin, 0, margin)
                    layoutParams
                }
            }.also {
                it.gravity = Gravity.CENTER_HORIZONTAL
            }
        }
    }
}
