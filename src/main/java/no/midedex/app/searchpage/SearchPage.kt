package no.midedex.app.searchpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.player2.ProfileHolder
import app.player2.ViewModelResolver
import app.home.setComposeContent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.midedex.api.RequestStatus
import app.search.SearchViewModel
import search.experiments.SearchPageContent
import app.swimlane.PageViewModel

class SearchPage : Fragment() {
    private val stateLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ProfileHolder(this) }
    private val searchViewModelLazy = lazy(LazyThreadSafetyMode.NONE) { ViewModelResolver(this).resolve<SearchViewModel> { this } }
    private val resultsLazy = lazy(LazyThreadSafetyMode.NONE) { ViewModelResolver(this).resolve<ResultsViewModel> { this } }
    private val filterLazy = lazy(LazyThreadSafetyMode.NONE) { ViewModelResolver(this).resolve<FacetViewModel> { this } }
    private val pageLoaderLazy = lazy(LazyThreadSafetyMode.NONE) { ViewModelResolver(this).resolve<PageViewModel> { this } }
    private val dependenciesLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ProfileHolder(this).resolve<SearchPageViewModel.SearchPageDependencies>()
    }

    var searchJob: Job? = null

    var query = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setComposeContent { SearchPageContent(this) }
    }

    override fun onDestroyView() {
        // Stops the pending search delay once the view is gone.
        searchJob?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are removed once read so they are applied only once
        arguments?.let { bundle ->
            bundle.getString("SEARCH")?.let { string ->
                bundle.remove("SEARCH")
                query = string
                search(string)
            }
            bundle.getString("PAGE")?.let { pageKey ->
                bundle.remove("PAGE")
                // RESET defaults to true when absent. The page is also reset when the repository
                // has never loaded, whatever RESET says.
                if (bundle.getBoolean("RESET", true) || searchViewModel.repository.status.value == RequestStatus.Initial) {
                    bundle.remove("RESET")
                    val repository = searchViewModel.repository
                    // Putting status back to Initial and blanking lastQuery makes the next search
                    // fetch again, even for the same query.
                    repository.mutableStatus.value = RequestStatus.Initial
                    repository.lastQuery = ""
                    // The old page is cleared before the new link is selected.
                    pageViewModel.clear()
                    pageViewModel.selectLink(pageKey, false)
                }
            }
        }
        // Falls back to the repository's last query, then to an empty string.
        query = if (query.isNotBlank()) query else searchViewModel.repository.lastQuery ?: ""
    }

    fun search(inputValue: String) {
        // Empty input starts no fetch. It blanks lastQuery so that a later identical query fetches
        // again.
        if (inputValue.isNotEmpty()) {
            val viewModel = searchViewModel
            // A new fetch is started only when the query differs from the last one
            if (viewModel.repository.lastQuery != inputValue) {
                // The previous fetch is cancelled first, so only the latest query's fetch keeps
                // running.
                viewModel.fetchJob.cancel()
                viewModel.fetchJob = viewModel.viewModelScope.launch { viewModel.fetch(inputValue) }
            }
            searchJob?.cancel()
            searchJob = lifecycleScope.launch {
                delay(500)
            }
        } else {
            searchViewModel.repository.lastQuery = ""
        }
    }

    val searchViewModel: SearchViewModel
        get() = searchViewModelLazy.value
    val pageViewModel: PageViewModel
        get() = pageLoaderLazy.value
}
