/*
 * Shows a cover page driven by SyleLiaViewModel. fetchContent starts loads in the view model
 * scope, and SyleLiaPage picks its screen from the view model's requestStatus. Fetches are
 * registered to run on resume and when authentication changes. The status switches between a
 * centered spinner, a no-internet screen with retry and reload, an error screen, and the cover
 * page content. On success, SkipCoverPageIfPlayable may pass the default provider variant straight
 * to the play callback.
 */
package app.sylelia

import no.midedex.analytics.Analytics
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import coverpage.CoverPageContent
import coverpage.OnAuthenticationChanged
import errors.ErrorScreen
import errors.NoInternetScreen
import app.evtetix.ExternalServiceViewModel
import kotlinx.coroutines.launch
import lifecycle.OnLifecycleEvent
import app.logging.Logger
import no.midedex.api.IAuthenticator
import no.midedex.api.RequestStatus
import no.midedex.api.models.supercoverpage.ProviderVariant
import no.midedex.api.models.supercoverpage.ProviderVariantBehavior
import no.midedex.api.models.supercoverpage.Section
import no.midedex.api.models.supercoverpage.StackedContent
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel

@Composable
fun SkipCoverPageIfPlayable(
    content: StackedContent,
    skipCoverPage: Boolean,
    onPlay: (ProviderVariant?) -> Unit
) {
    // Skip the cover page when the default variant plays the asset directly
    content.defaultProviderVariant?.let { defaultProviderVariant ->
        if (skipCoverPage) {
            // Only PlayAsset skips; every other behavior leaves the page shown.
            when (defaultProviderVariant.behavior) {
                ProviderVariantBehavior.PlayAsset -> {
                    Logger.detail("Skipping cover page for: ${defaultProviderVariant.title}")
                    // LaunchedEffect runs when this call enters the composition and again only
                    // when the default variant changes, so onPlay does not fire on each
                    // recomposition.
                    LaunchedEffect(defaultProviderVariant) {
                        onPlay(defaultProviderVariant)
                    }
                }
                else -> { }// Nothing to do
            }
        }
    }
}

@Composable
fun SyleLiaPage(
    data: SyleLiaPageData,
    popBack: () -> Unit,
    navigateToGridPage: (Any?, Any?) -> Unit,
    onClickAllEpisode: (StackedContent) -> Unit,
    onClickProvider: (ProviderVariant?) -> Unit,
    onClickSwimlaneAsset: (Any?, Any?, Any?) -> Unit,
    authenticate: () -> Unit,
    externalServiceViewModel: ExternalServiceViewModel,
    sectionContent: @Composable (Section, Modifier) -> Unit,
    authenticator: IAuthenticator = get(),
    analyticsTracker: Analytics = get(),
    viewModel: SyleLiaViewModel = getViewModel(),
) {
    // Fetch again on resume and when the authentication state changes
    OnLifecycleEvent(Lifecycle.Event.ON_RESUME, null) {
        fetchContent(data, viewModel)
    }
    OnAuthenticationChanged(authenticator) {
        fetchContent(data, viewModel)
    }
    when (val status = viewModel.requestStatus.value) {
        // Both Initial and Loading show the same centered spinner.
        RequestStatus.Initial, RequestStatus.Loading -> {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
        RequestStatus.NoInternet -> {
            // remember keeps one FetchContentReference per data and view model pair, so
            // NoInternetScreen gets the same reload object across recompositions.
            val reload = remember(data, viewModel) { FetchContentReference(data, viewModel) }
            NoInternetScreen(
                onRetry = { viewModel.retry() },
                onReload = reload,
                onBack = popBack
            )
        }
        is RequestStatus.Error -> {
            // A null details value passes a null message to ErrorScreen.
            ErrorScreen(status.details?.toString(), null, popBack)
        }
        is RequestStatus.Success<*> -> {
            val content = viewModel.getStackedContent()
            // A success with no stacked content draws nothing.
            if (content != null) {
                CoverPageContent(
                    content,
                    navigateToGridPage,
                    { onClickAllEpisode(content) },
                    onClickProvider,
                    onClickSwimlaneAsset,
                    { analyticsTracker.track(it) },
                    authenticate,
                    authenticator,
                    viewModel,
                    externalServiceViewModel,
                    sectionContent
                )
                // This runs only when content exists, and does nothing when skipCoverPage is
                // false.
                SkipCoverPageIfPlayable(content, data.skipCoverPage, onClickProvider)
            }
        }
    }
}

/**
 * Starts up to two independent coroutines: a loader when coverPageUrl is set and a refresher when
 * superId is set. If both are set, both run concurrently; if both are null, nothing starts.
 */
fun fetchContent(data: SyleLiaPageData, viewModel: SyleLiaViewModel) {
    val coverpageUrl = data.coverPageUrl
    if (coverpageUrl != null) {
        viewModel.viewModelScope.launch {
            SyleLiaLoader(viewModel, coverpageUrl).load()
        }
    }
    val superId = data.superId
    if (superId != null) {
        viewModel.viewModelScope.launch {
            SyleLiaRefresher(viewModel, superId).refresh()
        }
    }
}
