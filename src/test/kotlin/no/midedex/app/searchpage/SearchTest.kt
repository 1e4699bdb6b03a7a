package no.midedex.app.searchpage

import no.midedex.testing.Connected
import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import no.midedex.api.ApiWrapper
import no.midedex.api.ContentSearchApi
import no.midedex.api.RequestStatus
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.api.models.title.Title
import no.midedex.api.models.title.TitleBuilder
import no.midedex.api.dtoModels.DTOModel
import no.midedex.app.searchpage.searchstorage.LocalSearchStorage
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import no.midedex.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import no.midedex.testing.fake

/** Job 12: a term sent on the search page shows the titles the search service finds, and the term goes into the history. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val catalogue = listOf("Nyhetene", "Sportsnytt", "Filmnytt", "Været")
        .map { TitleBuilder(id = it, name = it).asTitle() }
    private val terms = mutableListOf<String>()

    /** The search service: titles whose name contains the term, ignoring case. */
    private val api = fake<ContentSearchApi> { name, args ->
        when (name) {
            "search" -> {
                val term = args[0] as String
                terms += term
                catalogue.filter { it.name.contains(term, ignoreCase = true) }.map { Wire(it) }
            }
            else -> throw UnsupportedOperationException(name)
        }
    }

    private val repository = SearchRepository(LocalSearchStorage(context, "search_test"))
    private val viewModel = SearchViewModel(ApiWrapper("ContentSearchApiWrapper", api, Connected), repository)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun searchShowsMatchingTitlesAndRemembersTheTerm() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_Presentation) // the app's theme (MainActivity's)
        startKoin { modules(module { viewModel { viewModel } }) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MobileSearchPage()).commitNow()
        val input = activity.findViewById<EditText>(R.id.search_input)
        input.setText("nytt")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()

        @Suppress("UNCHECKED_CAST")
        val found = (viewModel.results.value as RequestStatus.Success<List<Title>>).data
        assertEquals(listOf("Sportsnytt", "Filmnytt"), found.map { it.name })
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.search_results).adapter!!.itemCount)
        assertEquals(listOf("nytt"), terms)
        assertEquals(listOf("nytt"), viewModel.getSearchHistory().value!!.toList())

        // Clearing shows an empty result rather than the old list.
        viewModel.clear()
        assertEquals(0, (viewModel.results.value as RequestStatus.Success<*>).data.let { it as List<*> }.size)
    }

    /** A title as the service sends it, already read from the wire. */
    private class Wire(val title: Title) : DTOModel<Title>() {
        override val requiredProperties: Map<String, Any?> = emptyMap()
        override fun toValidResponse() = title
    }
}
