package no.midedex.player

import no.midedex.testing.ImmediateDispatchers
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import no.midedex.api.RequestStatus
import no.midedex.api.models.links.LinksBuilder
import no.midedex.api.models.links.ResourceLink
import no.midedex.api.models.title.TitleBuilder
import no.midedex.utils.Seconds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 11: a title plays on demand and its progress is saved through the API. */
@RunWith(RobolectricTestRunner::class)
class OnDemandPlaybackTest {
    private val service = FakeContentService()
    private val viewModel = PlaybackViewModel(service.wrapper, ImmediateDispatchers)
    private val progress = StoreProgressManager(viewModel, service.wrapper, ImmediateDispatchers, CoroutineScope(Dispatchers.Unconfined))
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    private val title = TitleBuilder(
        id = "t1",
        _links = LinksBuilder(
            playDash = ResourceLink("https://content.example/play/t1"),
            progress = ResourceLink("https://content.example/progress/t1"),
        ).asLinks(),
    ).asTitle()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun playsTitleAndSavesProgressWhenPausedAndWhenReleased() {
        progress.start(owner)
        viewModel.changeNowPlaying(Playable.VOD(title))
        idle()

        val stream = viewModel.streamingProtocol.value as RequestStatus.Success
        assertEquals("https://content.example/play/t1/manifest.mpd", stream.data.manifestUrl)
        assertEquals(PlayerUIState.Loading, viewModel.playerUIState.value)

        viewModel.postPlayerMoment(PlayerMoment.VOD(Seconds(3600), Seconds(754), Seconds(800)))
        idle()
        viewModel.setPlaybackState(PlaybackState.PAUSED)
        idle()
        assertEquals(listOf("https://content.example/progress/t1" to 754L), service.posted)

        viewModel.postPlayerMoment(PlayerMoment.VOD(Seconds(3600), Seconds(900), Seconds(950)))
        idle()
        progress.release()
        assertEquals("https://content.example/progress/t1" to 900L, service.posted.last())
    }

    @Test
    fun titleWithoutPlayLinkReportsMissingPlayLink() {
        val noLink = TitleBuilder(id = "t2").asTitle()
        viewModel.changeNowPlaying(Playable.VOD(noLink))
        idle()
        val status = viewModel.streamingProtocol.value
        assertTrue(status is RequestStatus.Error && status.throwable::class.simpleName == "MissingPlayLink")
        assertTrue(service.streamRequests.isEmpty())
    }

    @Test
    fun liveMomentsAreNotPostedAsProgress() {
        progress.start(owner)
        viewModel.changeNowPlaying(Playable.VOD(title))
        viewModel.postPlayerMoment(PlayerMoment.Live(
            no.midedex.utils.EpochSeconds(1000), no.midedex.utils.EpochSeconds(4600),
            no.midedex.utils.EpochSeconds(2000), no.midedex.utils.EpochSeconds(2010)))
        idle()
        viewModel.setPlaybackState(PlaybackState.PAUSED)
        idle()
        assertTrue(service.posted.isEmpty())
    }
}
