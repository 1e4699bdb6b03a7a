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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import no.midedex.testing.fake

/** Job 12: a search shows the titles the search service finds, and the term goes into the history. */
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

    @Test
    fun searchShowsMatchingTitlesAndRemembersTheTerm() {
        viewModel.search("nytt")
        idle()
        @Suppress("UNCHECKED_CAST")
        val found = (viewModel.results.value as RequestStatus.Success<List<Title>>).data
        assertEquals(listOf("Sportsnytt", "Filmnytt"), found.map { it.name })
        assertEquals(listOf("nytt"), terms)

        viewModel.saveSearchHistory()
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
