package no.midedex.app.startpage

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import no.midedex.api.RequestStatus
import no.midedex.api.models.page.PageShallow
import no.midedex.app.R
import no.midedex.ui.startpage.StartPageViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 4: the start page loads the page list, and the selected page shows one row per swimlane with
 * its cards; a lane without titles is dropped, and choosing another page replaces the rows.
 */
@RunWith(RobolectricTestRunner::class)
class StartPageTest {
    private val content = FakeStartPageContent()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun selectedPageShowsItsSwimlanesAsRowsOfCards() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        startKoin { modules(module { viewModel { content.viewModel(activity) } }) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, StartPage()).commitNow()
        idle()

        // The page selector (app bar) picks the page with the lowest order once the list is loaded.
        val viewModel = activity.getViewModel<StartPageViewModel>()
        val pages = (viewModel.pages.value as RequestStatus.Success<List<PageShallow>>).data
        viewModel.switchPage(pages.minByOrNull { it.order }!!)
        idle()

        val list = activity.findViewById<RecyclerView>(R.id.swimlane_list)
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val adapter = list.adapter as PageAdapter
        // The live lane has no titles, so only the hero and the standard lane remain, in page order.
        assertEquals(2, adapter.itemCount)
        assertEquals(SwimlaneTypes.HERO_SWIMLANE.ordinal, adapter.getItemViewType(0))
        assertEquals(SwimlaneTypes.DEFAULT_SWIMLANE.ordinal, adapter.getItemViewType(1))
        val films = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.swimlane_titles)
        assertEquals(3, films.adapter!!.itemCount)
        assertEquals(
            listOf("hero", "films", "live").map { "https://content.example/swimlanes/$it" },
            content.titleRequests,
        )
    }
}
