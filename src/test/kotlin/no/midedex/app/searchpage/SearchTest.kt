package no.midedex.app.searchpage

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.strimmobile.R
import contentservice.ContentServer
import no.midedex.api.RequestStatus
import no.midedex.api.models.title.Title
import no.midedex.app.MainApplication
import no.midedex.testing.search
import no.midedex.testing.serveTheApp
import no.midedex.testing.startedMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Rule
import no.midedex.testing.stopsAfterTest

/** Job 12: a term sent on the search page (bottom menu) shows the titles the search service finds, and the term goes into the history, which follows the term typed next. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SearchTest {
    private val content = ContentServer().start()

    @get:Rule
    val stopped = stopsAfterTest(content)

    @Test
    fun searchShowsMatchingTitlesAndRemembersTheTerm() {
        content.serveTheApp()
        val activity = startedMainActivity()
        val results = activity.search("komedie")

        // The two episodes of the comedy series, found by their genre.
        val viewModel = activity.getViewModel<SearchViewModel>()
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("2001", "2002"), (viewModel.results.value as RequestStatus.Success<List<Title>>).data.map { it.id })
        assertEquals(2, results.adapter!!.itemCount)
        assertEquals(listOf("komedie"), viewModel.getSearchHistory().value!!.toList())
        // While a term is typed, the history offers only the earlier terms that hold it.
        activity.findViewById<EditText>(R.id.search_input).apply { requestFocus(); setText("hav") }
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.search_history_list).adapter!!.itemCount)
    }
}
