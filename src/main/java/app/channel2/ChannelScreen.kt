/*
 * Renders a channel cover page. A route composable loads the channel through the cover-page view
 * model on every resume, then shows a spinner, an offline screen, an error screen or the channel
 * content depending on the request status. The content keeps the on-air program in remembered
 * state and builds the background, logos, header, description and progress bar from that program's
 * card. When the card is missing, it falls back to the channel's placeholder image or logo. The
 * play-or-login section appears only after the external-service view model's state text has
 * emitted, and its button depends on whether the authenticator reports a signed-in user.
 */
package app.channel2

import android.os.Bundle
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.Lifecycle
import buttons.ActionButton
import buttons.StatusButton
import androidx.compose.material.CircularProgressIndicator
import androidx.lifecycle.asFlow
import no.midedex.ui.compose.channelcoverpage.ChannelCoverPageViewModel
import common.LogoRow
import common.isPhone
import common.isTv
import components.ButtonData
import design.appDimensions
import design.appTypography
import dimens.Spacing
import errors.ErrorScreen
import errors.NoInternetScreen
import live.ProgramTicker
import media.BackgroundImage
import media.ProgressBar
import navigation.Navigator
import no.midedex.api.IAuthenticator
import no.midedex.api.RequestStatus
import no.midedex.api.models.card.Card
import no.midedex.api.models.common.Logo
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.supercoverpage.ProgressData
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel
import progress.rememberScheduleProgress
import app.evtetix.ButtonState
import app.evtetix.PlaybackAvailability
import app.evtetix.ExternalServiceViewModel
import theme.LocalDimensions
import theme.LocalTypography
import app.time.Clock
import time.Interval
import lifecycle.OnLifecycleEvent
import util.channelLogoUrl
import util.rememberScheduled
import no.midedex.app.R

@Composable
fun ChannelRoute(
    bundle: Bundle?,
    navigator: Navigator,
    authenticate: () -> Unit,
    authenticator: IAuthenticator = get(),
    viewModel: ChannelCoverPageViewModel = getViewModel(),
    pushViewModel: ExternalServiceViewModel = getViewModel()
) {
    // Loading runs on each ON_RESUME, not only once, so returning to the screen fetches the
    // channel again with the same bundle.
    OnLifecycleEvent(
        Lifecycle.Event.ON_RESUME,
        null,
        { viewModel.load(bundle) }
    )
    // Reading state.value here subscribes this composable, so each status change from the view
    // model recomposes into the matching branch below.
    when (val stateData = viewModel.state.value) {
        RequestStatus.Initial,
        RequestStatus.Loading -> CircularProgressIndicator()

        // goBack calls retry while settings reloads with the original bundle; either way the new
        // status comes back through this same switch.
        RequestStatus.NoInternet -> NoInternetScreen(
            goBack = { viewModel.retry() },
            settings = { viewModel.load(bundle) },
            navigator = navigator
        )

        is RequestStatus.Error -> ErrorScreen(
            stateData.details?.toString(),
            null,
            navigator
        )

        is RequestStatus.Success -> ChannelContent(
            channel = stateData.data,
            onClick = authenticate,
            authenticator = authenticator,
            pushUIViewModel = pushViewModel
        )
    }
}

@Composable
fun ChannelContent(
    channel: TVChannel,
    onClick: () -> Unit,
    authenticator: IAuthenticator,
    pushUIViewModel: ExternalServiceViewModel,
) {
    // Each resume selects this channel on the service view model, which drives the stateText flow
    // collected further down.
    OnLifecycleEvent(
        Lifecycle.Event.ON_RESUME,
        null,
        { pushUIViewModel.selectChannelService(channel) }
    )
    // Program currently on air; the ticker swaps it when the next one starts
    val clock = Clock()
    val ticker = ProgramTicker(clock)
    // Keyed on channel, so a different channel resets the value to the program live at this
    // moment; otherwise the state survives recomposition and only the ticker replaces it.
    val watchable = remember(channel) {
        mutableStateOf(channel.currentLiveProgram(clock.now()))
    }
    val scope = rememberCoroutineScope()
    // SideEffect runs after every successful recomposition, so the ticker receives the scope, the
    // state and the channel each time this content recomposes.
    SideEffect {
        ticker.schedule(scope, watchable, channel)
    }
    Box(Modifier) {
        // Fallback order is the live program's card image, then the channel's placeholder link,
        // then the channel logo URL; if all are null no background is drawn.
        val image = watchable.value?.card?.image
            ?: channel._links.placeholderImage?.href
            ?: channelLogoUrl(channel)
        if (image != null) {
            BackgroundImage(image) { }
        }

        Column(
            modifier = Modifier.fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(
                    start = appDimensions.page.padding.horizontal,
                    end = appDimensions.page.padding.horizontal
                ),
            verticalArrangement = Arrangement.spacedBy(Spacing.medium)
        ) {
            // With no card logos, the channel logo URL is wrapped in a one-item list labelled with
            // the service name; if that URL is also null, null is passed.
            ChannelLogos(
                watchable.value?.card?.logos
                    ?: channelLogoUrl(channel)?.let { listOf(Logo(it, channel.serviceName)) }
            )

            // On TV only, a subscription notice naming the service appears below extra spacing.
            if (isTv) {
                Spacer(Modifier.height(appDimensions.sizes.large))
                Text(
                    stringResource(R.string.channel_not_in_subscription, channel.serviceName),
                    style = appTypography.subtitle
                )
            }

            watchable.value?.card?.let { card -> CardHeader(card) }

            // Long descriptions are cut to three lines with an ellipsis inside a fixed width.
            watchable.value?.description?.let {
                Text(
                    it,
                    Modifier.width(appDimensions.sizes.descriptionWidth)
                        .padding(end = appDimensions.spacing.medium),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = appTypography.body
                )
            }

            watchable.value?.card?.let { card -> ScheduleProgress(card) }

            // asFlow turns the stateText LiveData into a Flow, and remember keeps that flow across
            // recompositions so collection is not restarted. collectAsState starts at null, so the
            // whole section stays hidden until the first emission. isAuthenticated() supplies the
            // playable flag, and onClick and ChannelClickAction become onPlay and onLogin.
            remember(pushUIViewModel) { pushUIViewModel.stateText.asFlow() }.collectAsState(null).value?.let { buttonState ->
                PlayOrLoginSection(
                    authenticator.isAuthenticated(),
                    buttonState,
                    onClick,
                    ChannelClickAction(1, pushUIViewModel, channel)
                )
            }
        }
    }
}

@Composable
fun ChannelLogos(
    logos: List<Logo>?,
    modifier: Modifier = Modifier
) {
    // TV aligns logos to the end, phone centres them, and any other device places them at the
    // start.
    val alignment = if (isTv) Alignment.End
    else if (isPhone) Alignment.CenterHorizontally
    else Alignment.Start
    var logosModifier = modifier.fillMaxWidth()
    // On TV the column gets page padding and becomes focusable, so remote focus can land on the
    // logo area.
    if (isTv) {
        logosModifier = logosModifier
            .padding(LocalDimensions.current.page.padding.toPaddingValues())
            .focusable()
    }
    Column(logosModifier, horizontalAlignment = alignment) {
        // TV uses the medium spacing token above the logos; other devices use the larger size
        // token.
        val spacerHeight = if (isTv) LocalDimensions.current.spacing.medium
        else LocalDimensions.current.sizes.large
        Spacer(Modifier.height(spacerHeight))
        LogoRow(logos, LocalDimensions.current.sizes.small)
    }
}

@Composable
fun CardHeader(
    card: Card,
    modifier: Modifier = Modifier
) {
    // rememberScheduled yields a state holding this card's scheduledText; if it or its value is
    // null, only the title is shown.
    val watchableText by rememberScheduled(card) { card.scheduledText }

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = if (isPhone) Alignment.CenterHorizontally else Alignment.Start
    ) {
        Text(
            card.title,
            style = LocalTypography.current.title
        )
        watchableText?.value?.let {
            Text(
                it,
                style = LocalTypography.current.caption
            )
        }
    }
}

@Composable
fun ScheduleProgress(
    card: Card,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val scheduledState by rememberScheduled(card) { card.scheduledState }
    // Remaining time and fraction are recomputed from the scheduled state at the given Interval
    // duration.
    val progress by rememberScheduleProgress(scheduledState, Interval(5).duration())
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = if (isPhone) Alignment.CenterHorizontally else Alignment.Start
    ) {
        Text(
            stringResource(R.string.channel_page_title),
            style = LocalTypography.current.label
        )
        val remaining = progress.remaining
        // When no remaining time is known, ProgressBar receives null instead of a label and
        // fraction.
        val data = if (remaining == null) null
        else ProgressData(
            stringResource(R.string.channel_time_remaining, remaining.format(context)),
            progress.fraction
        )
        ProgressBar(data)
    }
}

@Composable
fun PlayOrLoginSection(
    playable: Boolean,
    buttonState: ButtonState,
    onPlay: () -> Unit,
    onLogin: () -> Unit,
) {
    // Remembered so the same requester stays attached to whichever button is composed and can be
    // targeted by the focus effect below.
    val focusRequester = remember { FocusRequester() }

    val modifier: Modifier = Modifier.focusRequester(focusRequester).let {
        if (isPhone) it.fillMaxWidth()
        else it
    }
    // Without authentication the action button runs onPlay, which ChannelContent fills with the
    // route's authenticate callback; when authenticated, the status button runs onLogin, the
    // channel click action.
    if (!playable)
        ActionButton(
            modifier,
            stringResource(R.string.go_to_channel),
            onPlay
        )
    else
        StatusButton(
            remember(buttonState) {
                // The second argument is true only for PlaybackAvailability.PLAYABLE. The remember call
                // rebuilds this data only when buttonState changes.
                ButtonData(
                    buttonState.text,
                    buttonState.state == PlaybackAvailability.PLAYABLE,
                    null,
                    upperCaseText = true,
                    conditionalText = true
                )
            },
            modifier,
            onLogin
        )

    // Non-TV devices return before the focus effect, so only TV moves focus automatically.
    if (!isTv) return

    // Keyed on buttonState and playable, so focus is requested again whenever either changes,
    // landing on the button composed for the new state.
    LaunchedEffect(buttonState, playable) {
        focusRequester.requestFocus()
    }
}
