/*
 * Renders the collection page from the view model's request status. It shows a centred spinner
 * while the status is Initial or Loading, a no-internet screen with three callbacks, an error
 * screen with a back action, or the loaded page on success. Actions are small callable objects
 * chosen by an integer id and remembered against the page, so recomposition reuses them. On
 * success, a launched effect keyed by the page data runs the experiments loader. The body then
 * stacks an optional background image under a pull-to-refresh column that holds the swimlane list
 * and the grid lane.
 */
package app.collectionpage.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import errors.ErrorScreen
import errors.NoInternetScreen
import no.midedex.api.RequestStatus
import no.midedex.api.getFullImageUri
import no.midedex.api.models.page.Page
import no.midedex.app.collectionpage.CollectionPage

class CollectionPageContent(
    private val ref: CollectionPage,
) {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke() {
        run {
            val collectionPage = ref
            // The status is read on every recomposition, and only its value decides which branch
            // renders.
            val requestStatus = collectionPage.getCollectionViewModel().getRequestStatus()
            if (requestStatus == RequestStatus.Initial || requestStatus == RequestStatus.Loading) {
                Box(Modifier.fillMaxSize().testTag("TEST_TAG_LOADING"), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            } else if (requestStatus == RequestStatus.NoInternet) {
                // CollectionPageAction picks its behaviour from the integer id; ids 0 and 1 go to
                // NoInternetScreen as its first and second callbacks.
                val onRetry = remember(collectionPage) { CollectionPageAction(collectionPage, 0) }
                val onClose = remember(collectionPage) { CollectionPageAction(collectionPage, 1) }
                // The reference points at CollectionPage.onBackArrowClick with refId 0, so calling
                // it navigates up from this page and returns Unit rather than the Boolean the
                // signature names.
                val onBack = remember(ref) {
                    CollectionPageActionRef(
                        0, ref, CollectionPage::class.java, "onBackArrowClick", "onBackArrowClick()Z", 8, 0
                    )
                }
                NoInternetScreen(
                    { onRetry.invoke() },
                    { onClose.invoke() },
                    { onBack.invoke() },
                )
            } else {
                if (requestStatus is RequestStatus.Error) {
                    // Details become text only when present; null details pass null to
                    // ErrorScreen.
                    val errorDetails = requestStatus.details?.toString()
                    // RefId 1 behaves like 0 in CollectionPageActionRef: it navigates up from this
                    // page.
                    val onBackOnError = remember(ref) {
                        CollectionPageActionRef(
                            0, ref, CollectionPage::class.java, "onBackArrowClick", "onBackArrowClick()Z", 8, 1
                        )
                    }
                    ErrorScreen(errorDetails, null) { onBackOnError.invoke() }
                } else {
                    if (requestStatus is RequestStatus.Success) {
                        // The cast assumes a successful request carries a Page; any other data
                        // would throw ClassCastException here.
                        val data = requestStatus.data as Page
                        // The loader is remembered per data and page, and the effect is keyed by
                        // data alone. The experiments load therefore runs once for each new Page
                        // and is cancelled and restarted when the data changes.
                        val loadedEffect = remember(data, collectionPage) { CollectionPageExperimentsLoader(data, collectionPage, null) }
                        @Suppress("UNCHECKED_CAST")
                        LaunchedEffect(data, block = loadedEffect as suspend CoroutineScope.() -> Unit)
                        // Box holding the backdrop image and the page surface
                        Box(Modifier.fillMaxSize()) {
                            // With no background image, the refresh surface is drawn alone;
                            // otherwise the image is requested at 1920 by 1080 and cropped to fill
                            // the screen.
                            val backgroundImage = data.backgroundImage
                            if (backgroundImage != null) {
                                AsyncImage(
                                    model = backgroundImage.getFullImageUri(1920, 1080).toString(),
                                    contentDescription = null,
                                    contentScale = ContentScale.Crop,
                                    modifier = Modifier.fillMaxSize(),
                                )
                            }
                            // The surface pulls to refresh: isRefreshing reads the loading state
                            // (action 2), a pull reloads the page (action 3).
                            val isRefreshing = remember(collectionPage) { CollectionPageAction(collectionPage, 2) }
                            val onRefresh = remember(collectionPage) { CollectionPageAction(collectionPage, 3) }
                            // Action 2 must return a Boolean, or this cast throws.
                            val refreshing = isRefreshing.invoke() as Boolean
                            // The state takes the current refreshing flag on each composition and
                            // calls action 3 when a pull is released.
                            val pullRefreshState = rememberPullRefreshState(refreshing, { onRefresh.invoke() })
                            Box(Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
                                // The page's swimlanes over its first grid lane.
                                Column(Modifier.fillMaxSize()) {
                                    // Both children get weight 1 without fill, so each takes only
                                    // the height it needs, up to an equal share of the column.
                                    SwimlaneListContent(data, collectionPage, 0)(Modifier.weight(1f, fill = false))
                                    SwimlaneListContent(data, collectionPage, 1)(Modifier.weight(1f, fill = false))
                                }
                                // It is drawn after the column so the indicator sits above the
                                // lanes at the top centre.
                                PullRefreshIndicator(refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
                            }
                        }
                    }
                }
            }
        }
    }
}
