package no.midedex.app.searchpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.card.actions.StyleProvider
import app.home.SwimlaneActionResolver
import app.home.setComposeContent
import app.swimlane2.SwimlaneViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.midedex.api.RequestStatus
import app.search.SearchViewModel
import search.experiments.SearchPageContent
import search.experiments.SearchPageSupplier
import app.swimlane.PageViewModel
import no.midedex.api.models.swimlane.Swimlane
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneType
import no.midedex.app.R
import no.midedex.ui.utils.navigateSafe
import org.koin.androidx.viewmodel.ext.android.viewModel
import swimlanes.buildSwimlaneArguments

class SearchPage : Fragment() {
    @JvmField
    val stateLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, SearchPageSupplier(this, 0))
    private val searchViewModelLazy = viewModel<SearchViewModel>()
    private val resultsLazy = viewModel<StyleProvider>()
    private val filterLazy = viewModel<SwimlaneViewModel>()
    private val pageLoaderLazy = viewModel<PageViewModel>()
    private val dependenciesLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, SearchPageSupplier(this, 1))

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
                if (bundle.getBoolean("RESET", true) || searchViewModel.repository.statusSnapshot.value == RequestStatus.Initial) {
                    bundle.remove("RESET")
                    val repository = searchViewModel.repository
                    // Putting status back to Initial and blanking lastQuery makes the next search
                    // fetch again, even for the same query.
                    repository.statusSnapshot.value = RequestStatus.Initial
                    repository.lastQuery = ""
                    // The old page is cleared before the new link is selected.
                    pageViewModel.reset()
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

    /** The analytics tracker, resolved on first use. */
    val state: Lazy<Any?>
        get() = stateLazy
    /** The card-actions view model the results are drawn with. */
    val resultsViewModel: Lazy<StyleProvider>
        get() = resultsLazy
    /** The swimlane view model of the results. */
    val filterViewModel: Lazy<SwimlaneViewModel>
        get() = filterLazy

    /** The search field's text changed: it becomes the query and is searched. */
    fun onSearchTextChanged(text: String) {
        query = text
        search(text)
    }

    /** A dialog of the page was dismissed: the page is left. */
    fun onDismiss() {
        findNavController().navigateUp()
    }

    /** Searches the query again, even when it is the last one. */
    fun refresh() {
        searchViewModel.repository.lastQuery = ""
        search(query)
    }

    /** A result lane's "show more": its "see all" grid page. */
    fun onShowMore(swimlane: Swimlane) {
        navigateSafe(R.id.SwimlaneScreen, buildSwimlaneArguments("search", swimlane))
    }

    /** A result of a lane (type [swimlaneType]) was clicked: its action opens what it links to. */
    fun onClick(swimlaneType: SwimlaneType, asset: SwimlaneAsset, index: Int) {
        val context = context ?: return
        (dependenciesLazy.value as SwimlaneActionResolver).resolveAction(swimlaneType, asset)
            .execute(context, asset, null) { id: Int, args: Bundle? -> navigateSafe(id, args) }
    }
}
