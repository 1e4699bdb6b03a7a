package no.midedex.player

import no.midedex.testing.Connected
import no.midedex.testing.ImmediateDispatchers
import no.midedex.testing.fake
import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import io.socket.client.IO
import no.midedex.api.interceptors.StreamingSessionInterceptor
import no.midedex.utils.Seconds
import no.midedex.wss.DeviceInfoJSONProvider
import no.midedex.wss.WSSClient
import no.midedex.wss.WSSDeviceInfo
import no.midedex.wss.WSSDeviceType
import no.midedex.wss.WSSListener
import no.midedex.wss.WSSSender
import java.util.Date
import no.midedex.api.RequestStatus
import no.midedex.api.models.common.Tracking
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.epg.TVChannelLinksBuilder
import no.midedex.api.models.links.ResourceLink
import no.midedex.api.models.title.TitleBuilder
import no.midedex.utils.EpochSeconds
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import contentservice.ContentServer
import kotlinx.coroutines.runBlocking
import no.midedex.api.oauth.Token
import no.midedex.app.MainActivity
import no.midedex.app.MainApplication
import no.midedex.testing.signedInAccessToken
import no.midedex.testing.tokenRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** Job 10: live channels play from their play link; switching channel loads the new stream. */
@RunWith(RobolectricTestRunner::class)
class LivePlaybackTest {
    private val service = FakeContentService()
    private val viewModel = PlaybackViewModel(service.wrapper, ImmediateDispatchers)

    private fun channel(id: Int, vararg programs: no.midedex.api.models.title.Title) = TVChannel(
        channelId = id,
        stbId = null,
        serviceName = "Channel $id",
        serviceId = null,
        subscription = true,
        colorCode = null,
        isFavorite = false,
        isExternal = false,
        tracking = Tracking("$id", "Channel $id"),
        _links = TVChannelLinksBuilder(playDash = ResourceLink("https://content.example/live/$id")).asLinks(),
        programs = programs.toList(),
    )

    private fun program(id: String, startSeconds: Long, endSeconds: Long) =
        TitleBuilder(id = id, broadcastedTime = Date(startSeconds * 1000), broadcastedTimeEnd = Date(endSeconds * 1000)).asTitle()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    /** Idles the main looper until [value] answers, for at most 30 s. */
    private fun <T : Any> waitFor(value: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        return value()!!
    }

    /** The player opened a second time from the guide (channel 1, back, channel 2) plays channel 2. */
    @Test
    @Config(application = MainApplication::class)
    fun thePlayerOpensAgainFromTheGuide() {
        val content = ContentServer().start()
        try {
            runBlocking { tokenRepository(RuntimeEnvironment.getApplication()).storeToken(Token(signedInAccessToken(), 3600, "refresh-1", null)) }
            System.setProperty("endpointDiscovery.url", content.discoveryUrl)
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val navController = activity.findNavController(com.strimmobile.R.id.nav_host_fragment)
            // The guide is tapped once the splash page has handed over to the start page.
            waitFor { activity.findViewById<ViewGroup>(com.strimmobile.R.id.epg)?.getChildAt(0)?.takeIf { navController.currentDestination?.id == com.strimmobile.R.id.startPage } }.performClick()
            val player = GlobalContext.get().get<Player>()
            for (channel in 1..2) {
                waitFor {
                    activity.findViewById<RecyclerView>(com.strimmobile.R.id.channel_list)
                        ?.takeIf { navController.currentDestination?.id == com.strimmobile.R.id.epgPage }
                        ?.findViewHolderForAdapterPosition(channel - 1)
                }.itemView.performClick()
                waitFor { (player.streamingProtocol.value as? RequestStatus.Success)?.data?.manifestUrl?.takeIf { it.endsWith("/play/channel-$channel/manifest.mpd") } }
                activity.onBackPressedDispatcher.onBackPressed()
            }
        } finally {
            content.stop()
        }
    }

    @Test
    fun switchingChannelLoadsTheNewChannelsStream() {
        viewModel.changeNowPlaying(Playable.Live(channel(1)))
        idle()
        assertEquals("https://content.example/live/1/manifest.mpd",
            (viewModel.streamingProtocol.value as RequestStatus.Success).data.manifestUrl)

        viewModel.changeNowPlaying(Playable.Live(channel(2)))
        idle()
        assertEquals("https://content.example/live/2/manifest.mpd",
            (viewModel.streamingProtocol.value as RequestStatus.Success).data.manifestUrl)
        assertEquals(Playable.Live(channel(2)), viewModel.nowPlaying.value)
        assertEquals(PlaybackState.INITIAL, viewModel.playbackState.value)
    }

    @Test
    fun currentProgramIsTheOneStrictlyAroundTheLivePosition() {
        val live = Playable.Live(channel(3, program("a", 1000, 2000), program("b", 2000, 3000)))
        fun at(seconds: Long) = PlayerMoment.Live(EpochSeconds(0), EpochSeconds(4000), EpochSeconds(seconds), EpochSeconds(seconds))

        assertEquals("a", live.getCurrentlyPlayingTitle(at(1500))?.id)
        assertEquals("b", live.getCurrentlyPlayingTitle(at(2500))?.id)
        // Both bounds are strict, so the exact change-over second matches no program.
        assertNull(live.getCurrentlyPlayingTitle(at(2000)))
        assertEquals("b", live.getNextTitle(live.getCurrentlyPlayingTitle(at(1500))!!)?.id)
        assertNull(live.getPreviousTitle(live.getCurrentlyPlayingTitle(at(1500))!!))
    }

    @Test
    fun choosingATrackReplacesItByIdAndKeepsTheOthers() {
        val norwegian = Audio("a1", "nor", true, 128000, "mp4a")
        val english = Audio("a2", "eng", false, 128000, "mp4a")
        viewModel.setAudioTracks(listOf(norwegian, english))

        viewModel.setAudioTrack(english.copy(enabled = true))

        assertEquals(listOf(norwegian, english.copy(enabled = true)), viewModel.audioTracks.value)
    }

    /** The player with its engine calls recorded; the rest is the program's own Player. */
    private class RecordingPlayer(viewModel: PlaybackViewModel, wssClient: WSSClient, service: FakeContentService) : Player(
        viewModel, StreamingSessionInterceptor(), service.wrapper, wssClient, fake { _, _ -> null }, fake { _, _ -> null }, ImmediateDispatchers, true
    ) {
        val liveSeeks = mutableListOf<EpochSeconds>()
        override fun liveSeek(destination: EpochSeconds) { liveSeeks += destination }
        override fun createPlayerView(ctx: Context) = null
        override fun onDestroy() {}
        override fun play() {}
        override fun pause() {}
        override fun onPause(ctx: Context) {}
        override fun onResume(ctx: Context) {}
        override fun setPlaybackRate(rate: Float) {}
        override fun setVolume(volume: Float) {}
        override fun skip(interval: Seconds) {}
        override fun vodSeek(destination: Seconds) {}
        override fun seekToDefaultPosition() {}
        override fun load(manifestUrl: String, licenseUrl: String) {}
        override fun setSubtitle(trackId: String) {}
        override fun setVideoQuality(videoQualityId: Int) {}
        override fun setAudioTrack(trackId: String) {}
    }

    @Test
    fun startOverFromTheControlsSeeksToTheStartOfTheProgrammeOnAir() {
        val socket = IO.socket("http://localhost")
        val sender = WSSSender(socket, DeviceInfoJSONProvider(WSSDeviceInfo("app", "1", WSSDeviceType.Mobile, "model", "35"), Connected, fake { _, _ -> null }))
        val player = RecordingPlayer(viewModel, WSSClient(socket, fake { _, _ -> null }, sender, WSSListener(socket, sender, fake { _, _ -> null })), service)
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
            override val lifecycle: Lifecycle get() = registry
        }
        player.onPlayerCreated(owner)
        player.changeNowPlaying(Playable.Live(channel(4, program("a", 1000, 2000), program("b", 2000, 3000))))
        player.setPlayerMoment(PlayerMoment.Live(EpochSeconds(0), EpochSeconds(4000), EpochSeconds(2500), EpochSeconds(2500)))
        idle()

        // What the start-over button of the player's controls sends.
        player.setPlayerAction(PlayerAction.StartOver)
        idle()

        assertEquals(listOf(EpochSeconds(2000)), player.liveSeeks)
    }
}
