package no.midedex.app.localplayer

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

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.findNavController

import no.midedex.api.RequestStatus
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.title.Title

import no.midedex.player.Playable
import no.midedex.player.PlaybackState
import no.midedex.player.Player
import no.midedex.player.PlayerAction

import no.midedex.app.R
import no.midedex.ui.fragment.showNoInternetDialog
import no.midedex.ui.view.hide
import no.midedex.ui.view.show

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import app.home.UiHelpers

import no.midedex.utils.asSeconds
import no.midedex.utils.preferenceStorage.PreferenceStorageDatabase
import no.midedex.utils.preferenceStorage.SettingsKeys

import timber.log.Timber

import androidx.viewbinding.ViewBindings

// R.layout.player is the layout of the local player screen
class LocalPlayer : Fragment(R.layout.player) {

    var playerAttached = false
    var binding: Views? = null

    /**
     * The four views the screen moves around: the landscape and portrait channel lists, the meta
     * panel and the frame that holds the player view and its controls.
     */
    class Views(
        val first: FragmentContainerView,
        val second: FragmentContainerView,
        val third: FragmentContainerView,
        val fourth: FrameLayout,
    )

    val playerControllerLazy = inject<Player>()
    var playerLayout: View? = null

    val connectivityLazy = inject<IConnectivityManager>()

    val castLazy = inject<no.midedex.chromecast.Chromecast>()

    val preferencesLazy = inject<PreferenceStorageDatabase>()

    /**
     * The view models are resolved without locking, unlike the SYNCHRONIZED services above.
     * Shared with the channel list and meta fragments of this screen.
     */
    val viewModelLazy = sharedViewModel<PlayerViewModel>()

    fun getViewModel(): PlayerViewModel = viewModelLazy.value

    fun getPlayerController(): Player = playerControllerLazy.value

    var isInPictureInPicture = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Anything other than a confirmed connection, including a null state, shows the
        // disconnected UI. The view is still created either way.
        if ((connectivityLazy.value as IConnectivityManager).getState().value != true) {
            showNoInternetDialog()
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getPlayerController().destroy()
        val hostActivity = activity
        // The view model is only reset while the activity is alive. Its requests go back to
        // Initial and the selection is cleared, so a new view starts without the previous channel
        // or details.
        if (hostActivity != null && !hostActivity.isDestroyed) {
            val viewModel = getViewModel()
            isInPictureInPicture = false
            viewModel.clear()
        }
        // This shows the panel that is hidden in landscape and the system bars that
        // applyFullscreen hid, so the fullscreen state does not outlive this view.
        binding?.let { (it.third as FragmentContainerView).show() }
        showSystemBars()
        onBackPressedCallback.remove()
        binding?.let { (it.fourth as FrameLayout).setOnFocusChangeListener(null) }
        // While binding is null, the visibility and layout helpers do nothing until the next
        // onViewCreated.
        binding = null
        playerAttached = false
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")

        // Returning here keeps a resume from loading the channel or details again while playback
        // is already active.
        if (getPlayerController().nowPlaying.value != null) return

        val channelId = arguments?.getInt("channelId", 0) ?: 0
        // A positive channelId wins over detailsUrl. A missing or 0 id falls through to the URL,
        // and with neither, nothing is loaded.
        if (channelId > 0) {
            getViewModel().fetchChannel(channelId)
        } else {
            arguments?.getString("detailsUrl")?.let { url ->
                val viewModel = getViewModel()
                viewModel.fetchTitle(url)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The start-over question counts as shown once it no longer waits for an answer.
        outState.putBoolean("HAS_SHOWN_START_OVER", getPlayerController().getShouldShowStartOverDialog().value != true)

        val status = getViewModel().channel.value as RequestStatus<*>?
        if (status != null) {
            val success = status as? RequestStatus.Success<*>
            if (success != null) {
                val tvChannel = success.data as TVChannel?
                if (tvChannel != null) {
                    outState.putInt("channelId", tvChannel.channelId)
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

        val layout = getPlayerController().createPlayerView(requireContext())
        playerLayout = layout
        if (layout != null) {
            layout.layoutParams = createPlayerLayoutParams(resources.configuration)
            binding?.let { (it.fourth as FrameLayout).addView(layout, 0) }

            playerAttached = true
        }

        getPlayerController().onPlayerCreated(viewLifecycleOwner)
    }

    override fun onStop() {
        super.onStop()
        val playable = getPlayerController().nowPlaying.value
        if (playable is Playable.Live) {
            val stbId = playable.channel.stbId
            if (stbId != null) {
                // The stb id of the last channel is kept in the settings (the last-channel key,
                // which is matched against stb ids). A channel without one leaves the stored
                // value unchanged.
                preferencesLazy.value.edit(SettingsKeys.lastWatchedChannelKey, stbId.toInt())
            }
        }
        // Saves the VOD position (into the title's progress, where the cast button starts from)
        // and the live position, reports the stop and releases the player. onStart builds a new one and the saved stream is loaded again.
        getPlayerController().onPause(requireContext())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The callback is tied to viewLifecycleOwner and is also removed explicitly in
        // onDestroyView.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)

        // Look up the views of the layout, failing on the first one that is missing
        val firstContainer = ViewBindings.findChildViewById<View>(view, R.id.channel_list_landscape) as FragmentContainerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.channel_list_landscape)))
        val secondContainer = ViewBindings.findChildViewById<View>(view, R.id.channel_list_portrait) as FragmentContainerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.channel_list_portrait)))
        ViewBindings.findChildViewById<View>(view, R.id.loading_screen) as FragmentContainerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.loading_screen)))
        val thirdContainer = ViewBindings.findChildViewById<View>(view, R.id.meta_wrapper) as FragmentContainerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.meta_wrapper)))
        ViewBindings.findChildViewById<View>(view, R.id.playback_controls) as FragmentContainerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.playback_controls)))
        val playerFrame = ViewBindings.findChildViewById<View>(view, R.id.player_and_controls_wrapper) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.player_and_controls_wrapper)))
        ViewBindings.findChildViewById<View>(view, R.id.player_error) as FragmentContainerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.player_error)))
        ViewBindings.findChildViewById<View>(view, R.id.stream_kick) as FragmentContainerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.stream_kick)))
        // The root of the layout has to be a LinearLayout
        view as LinearLayout
        binding = Views(firstContainer, secondContainer, thirdContainer, playerFrame)

        getPlayerController().onParentViewCreated(viewLifecycleOwner)
        // A view recreated after the question was shown does not ask again.
        getPlayerController().getShouldShowStartOverDialog().observe(viewLifecycleOwner) { show ->
            if (show == true && savedInstanceState?.getBoolean("HAS_SHOWN_START_OVER") != true) showStartOverDialog()
        }
        getPlayerController().playbackState.observe(viewLifecycleOwner, ::onPlayBackStateChanged)

        val config = resources.configuration

        // Fullscreen and panel visibility are set once here for the starting orientation. Later
        // rotations go through onConfigurationChanged.
        applyFullscreen(config)
        updatePanelVisibility(config)
        updateContainerVisibility(config)

        binding?.let { (it.fourth as FrameLayout).layoutParams = createPlayerLayoutParams(config) }

        getViewModel().channel.observe(viewLifecycleOwner, ::onChannelStatusChanged)
        getViewModel().title.observe(viewLifecycleOwner, ::onTitleStatusChanged)
        // A cast session taking over (the cast button casts what plays here) leaves the local
        // player; only CONNECTED does, as the first commit's player callback (kind 0) did.
        castLazy.value.castConnectionState.observe(viewLifecycleOwner) { state ->
            if (state == no.midedex.chromecast.models.CastConnectionState.CONNECTED) findNavController().navigateUp()
        }
    }

    private fun onChannelStatusChanged(status: RequestStatus<TVChannel>) {
        when (status) {
            is RequestStatus.Success -> {
                // The same channel is not loaded again; a new one replaces what is playing.
                val playable = Playable.Live(status.data)
                if (getPlayerController().nowPlaying.value != playable) getPlayerController().changeNowPlaying(playable)
            }
            is RequestStatus.Error, is RequestStatus.NoInternet -> Timber.w("Could not load the channel: $status")
            else -> {}
        }
    }

    private fun onTitleStatusChanged(status: RequestStatus<Title>) {
        when (status) {
            is RequestStatus.Success -> {
                val playable = Playable.VOD(status.data)
                if (getPlayerController().nowPlaying.value != playable) getPlayerController().changeNowPlaying(playable)
            }
            is RequestStatus.Error, is RequestStatus.NoInternet -> Timber.w("Could not load the title: $status")
            else -> {}
        }
    }

    /**
     * A title whose progress is past the credits (or 90 percent) is not resumed at once: the user
     * chooses between starting over and continuing where they left off.
     */
    private fun showStartOverDialog() {
        val title = (getPlayerController().nowPlaying.value as? Playable.VOD)?.title ?: return
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.player_start_over_question)
            .setPositiveButton(R.string.start_over_description) { _, _ ->
                getPlayerController().setPlayerAction(PlayerAction.StartOver)
            }
            .setNegativeButton(R.string.player_start_over_continue) { _, _ ->
                title.progressSeconds?.let { getPlayerController().setPlayerAction(PlayerAction.VodSeek(it.asSeconds())) }
            }
            // Answered once: a recreated view does not ask again.
            .setOnDismissListener { getPlayerController().setShouldShowStartOverDialog(false) }
            .show()
    }

    fun onPlayBackStateChanged(playbackState: PlaybackState) {
        // The screen is kept on only while playing.
        val window = activity?.window ?: return
        if (playbackState == PlaybackState.PLAYING) {
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }


    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().navigateUp()
        }
    }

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
            (binding?.second as FragmentContainerView?)?.let { it.hide() }
            (binding?.first as FragmentContainerView?)?.let { it.show() }
        } else {
            (binding?.second as FragmentContainerView?)?.let { it.show() }
            (binding?.first as FragmentContainerView?)?.let { it.hide() }
        }
    }

    fun updatePanelVisibility(config: Configuration) {
        // The third panel is hidden in landscape and shown in portrait.
        if (UiHelpers.isLandscape(config)) {
            (binding?.third as FragmentContainerView?)?.let { it.hide() }
        } else {
            (binding?.third as FragmentContainerView?)?.let { it.show() }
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
                    it.systemBarsBehavior = android.view.WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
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

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        isInPictureInPicture = isInPictureInPictureMode
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // In picture-in-picture the system UI is left alone, but the panels and sizes are still
        // updated.
        if (!isInPictureInPicture) {
            Timber.d("Not playing in PiP-mode. It is safe to mess with the system UI")
            applyFullscreen(newConfig)
        }
        updatePanelVisibility(newConfig)
        updateContainerVisibility(newConfig)

        val source = getPlayerController()
        val screenSize = UiHelpers.getWindowSize(this)
        // The player fits its own view to the new size: the same fit as createCenteredLayoutParams
        // in landscape, the full width at 16:9 in portrait.
        source.onConfigurationChanged(newConfig, screenSize)

        (binding?.fourth as FrameLayout?)?.layoutParams = createPlayerLayoutParams(newConfig)
    }

    companion object {

        fun prepareBundle(title: Title): Bundle = bundleOf("detailsUrl" to title._links.details?.href)

        fun prepareBundle(channel: TVChannel): Bundle = bundleOf("channelId" to channel.channelId)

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
