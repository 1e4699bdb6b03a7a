/*
 * Draws the search page as a column: a disabled search field, then content chosen by the page view
 * model's request status. Whenever the search view model's status changes, it is copied into the
 * page view model, except while it is Initial, and the branches below read the page view model's
 * status. Success draws the page's lanes and launches ExperimentsLoader as an effect. Error and
 * NoInternet show dialogs whose dismiss calls onDismiss, and Loading shows an indicator.
 */
package search.experiments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import player.AppUtils
import app.messaging.ui.NotificationUiUtils
import app.ui.helpers.UiUtils
import no.midedex.api.RequestStatus
import no.midedex.api.models.page.Page
import no.midedex.app.searchpage.SearchPage
import ui.UiHelpers

@Composable
fun SearchPageContent(searchPage: SearchPage) {
    val requestStatusState = searchPage.searchViewModel.requestStatus
    val state = requestStatusState.value
    // Keyed on the status value, so it reruns on each change; it reads the state again rather than
    // the captured value.
    LaunchedEffect(state) {
        // Initial is not copied, so the page view model keeps its last status.
        if (requestStatusState.value != RequestStatus.Initial) {
            searchPage.pageViewModel.setRequestStatus(requestStatusState.value)
        }
    }

    val warAreas = Modifier.fillMaxSize()

    Column(
        modifier = warAreas
    ) {
        UiUtils.SearchField(
            modifier = Modifier.padding(top = 4.dp),
            initialQuery = searchPage.query,
            enabled = false,
            onSearch = { searchPage.onSearchTextChanged(it) }
        )

        val requestStatus = searchPage.pageViewModel.getRequestStatus()
        when (requestStatus) {
            is RequestStatus.Error -> {
                // Details may be null, which passes a null error code.
                val e = requestStatus.details
                NotificationUiUtils.showErrorDialog(
                    errorCode = e?.toString(),
                    onRetry = null,
                    onDismiss = { searchPage.onDismiss() }
                )
            }
            // Nothing is drawn below the search field.
            RequestStatus.Initial -> {}
            RequestStatus.Loading -> {
                AppUtils.loadingIndicator()
            }
            RequestStatus.NoInternet -> {
                // Both retry and regaining a connection refresh the page.
                NotificationUiUtils.showNoInternetDialog(
                    onRetry = { searchPage.refresh() },
                    onConnected = { searchPage.refresh() },
                    onDismiss = { searchPage.onDismiss() }
                )
            }
            is RequestStatus.Success<*> -> {
                val data = requestStatus.data as Page
                // Remembered per status and page, so recomposition reuses one loader.
                val resultsEffect = remember(requestStatus, searchPage) { ExperimentsLoader(requestStatus, searchPage, null) }
                // The loader is cast to a suspend block and launched keyed on the status, so it
                // restarts for each new Success.
                @Suppress("UNCHECKED_CAST")
                LaunchedEffect(requestStatus, block = resultsEffect as suspend CoroutineScope.() -> Unit)
                val pageLoader = searchPage.pageViewModel
                val searchPageViewModel = searchPage.resultsViewModel.value
                val filterViewModel = searchPage.filterViewModel.value
                // The page's result lanes, drawn like a collection page's (no sorting or filters).
                UiHelpers.swimlanePage(
                    page = data,
                    modifier = Modifier,
                    viewModel = pageLoader,
                    displayConfig = searchPageViewModel,
                    onClick = searchPage::onClick,
                    onShowMore = { searchPage.onShowMore(it) },
                )
            }
        }
    }
}
