package no.midedex.ui.coverpage

import no.midedex.testing.ImmediateDispatchers
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 6: a title's cover page loads the title (and its series) and shows the play button state. */
@RunWith(RobolectricTestRunner::class)
class CoverPageTest {
    private val content = FakeCoverPageContent()
    private val viewModel = CoverPageViewModel(
        CoverPageRepositoryImpl(content.wrapper, ImmediateDispatchers),
        content.authenticator,
        ImmediateDispatchers,
        ASSET_DEPENDENT,
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun seriesWithNothingWatchedOpensOnItsFirstEpisode() {
        val series = "https://content.example/client/series/s1"
        val episode = { n: Int -> ""","seriesId":"s1","seriesName":"Nabolaget","season":1,"episode":$n,
            "_links":{"details":{"href":"https://content.example/title/e$n"},"series":{"href":"$series"}}""" }
        content.title("https://content.example/title/e1", episode(1))
        content.title("https://content.example/title/e2", episode(2))
        content.series[series] = """{"seriesId":"s1","name":"Nabolaget","image":"/images/s1","seasons":[
            {"image":"","number":2,"episodes":[${content.titles["https://content.example/title/e2"]}]},
            {"image":"","number":1,"episodes":[${content.titles["https://content.example/title/e1"]}]}]}"""

        viewModel.playButtonState.observeForever { }
        viewModel.changeItem("https://content.example/title/e2")
        idle()

        val item = viewModel.coverPageItem.value
        assertTrue(item is CoverPageItem.SeriesAsset)
        assertEquals("e1", item!!.title.id)
        assertEquals("Nabolaget", item.series!!.name)
        assertEquals(CoverPageUIState.MORE_EPISODES, viewModel.coverPageUIState.value)
        assertEquals(PlayButtonState.PLAY, viewModel.playButtonState.value)
    }
}
