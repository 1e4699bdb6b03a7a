package search.experiments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.common.util.concurrent.s_2
import app.messaging.ui.NotificationUiUtils
import modifiers.screenModifier
import app.ui.helpers.UiUtils
import no.midedex.api.RequestStatus
import no.midedex.api.models.page.Page
import no.midedex.app.searchpage.SearchPage

@Composable
fun SearchPageContent(searchPage: SearchPage) {
    val requestStatusState = searchPage.getSearchViewModel().requestStatus
    val state = requestStatusState.value
    // Keyed on the current status, so the copy runs again on each change. Initial is never pushed,
    // so the loader keeps its last status.
    LaunchedEffect(state) {
        if (requestStatusState.value != RequestStatus.Initial) {
            searchPage.getPageLoader().setRequestStatus(requestStatusState.value)
        }
    }

    val warAreas = Modifier.screenModifier()

    Column(
        modifier = warAreas
    ) {
        // Shown disabled. Its text comes from the page's query.
        UiUtils.SearchField(
            modifier = Modifier.padding(top = 4.dp),
            query = searchPage.query,
            enabled = false,
            onQueryChange = { searchPage.onSearchTextChanged(it) }
        )

        // The body follows the loader's status, not the view model's, so it changes only after the
        // effect above has copied the new value.
        val requestStatus = searchPage.getPageLoader().getRequestStatus()
        when (requestStatus) {
            is RequestStatus.Error -> {
                val e = requestStatus.details
                NotificationUiUtils.showErrorDialog(
                    message = e?.toString(),
                    buttonText = null,
                    onDismiss = { searchPage.onDismiss() }
                )
            }
            // Before any request, only the search field is shown.
            RequestStatus.Initial -> {}
            RequestStatus.Loading -> {
                s_2.l(null)
            }
            RequestStatus.NoInternet -> {
                NotificationUiUtils.showNoInternetDialog(
                    onAction = { searchPage.refresh() },
                    onDismiss = { searchPage.onDismiss() }
                )
            }
            is RequestStatus.Success -> {
                val data = requestStatus.data as Page
                // Keyed on this Success value, so the results effect runs once per new result
                // rather than on every recomposition.
                LaunchedEffect(requestStatus) {
                    searchResultsEffect(requestStatus, searchPage)
                }
                val pageLoader = searchPage.getPageLoader()
                val searchPageViewModel = searchPage.resultsViewModel.value
                val filterViewModel = searchPage.filterViewModel.value
                UiUtils.PageContent(
                    pageViewModel = pageLoader,
                    searchPageViewModel = searchPageViewModel,
                    filterViewModel = filterViewModel,
                    page = data,
                    onShowMore = { searchPage.onShowMore(it) },
                    showSortingAndFilters = true,
                    onClick = searchPage::onClick
                )
            }
        }
    }
}
