/*
 * Shows a player-side strip of recently watched channels. ChannelListPanel reads the player's
 * event and media-item LiveData and renders only when the current media item is a ChannelItem. It
 * takes the channel list from SearchRepository, shows show and hide buttons through
 * ChannelActionButton, and builds the LazyRow content with ChannelListAction. Two LaunchedEffects
 * share focusedIndex: one finds the playing channel's position, and the other scrolls the row to
 * it while the list is visible. ChannelCard draws a square logo tile whose background follows
 * focus and whose border marks the selected channel.
 */
package app.channel.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.sylelia.ChannelStateAction
import app.home.UiHelpers
import app.pin.ViewUtils
import player.BasePlayerController
import player.Buffering
import player.ChannelItem
import player.Paused
import player.PlaybackSource
import player.Started
import app.player2.SearchRepository
import app.security.ComposeUtils
import app.theme.LocalAppColors
import app.ui.button.ButtonModel
import app.ui.components.ButtonItem
import app.ui.components.clipToShape
import app.ui.helpers.UiUtils
import app.ui.util.UiHelpers as UtilUiHelpers
import kotlinx.coroutines.launch
import no.midedex.api.Logo
import no.midedex.api.models.epg.TVChannelShallow
import no.midedex.app.R

/**
 * The tile's background and border come from two separate inputs. Focus, observed through the
 * shared interaction source, switches the background to the card colour. A match between
 * selectedChannelId and channel.channelId adds a border of the small spacing width.
 */
@Composable
fun ChannelCard(channel: TVChannelShallow, selectedChannelId: Int?, onClick: () -> Unit) {
    val focusRequester = remember { FocusRequester() }
    val interactionSource = remember { MutableInteractionSource() }
    // collectIsFocusedAsState triggers a recomposition on each focus change, so the background
    // switches as soon as focus moves onto or off the tile.
    val backgroundColor = if (interactionSource.collectIsFocusedAsState().value) {
        LocalAppColors.current.backgroundCard
    } else {
        LocalAppColors.current.transparent
    }
    val borderColor = UiHelpers.currentColors().backgroundPrimary
    // Only the currently selected channel gets a border
    val borderWidth: Dp? = if (selectedChannelId == channel.channelId) {
        UiHelpers.currentDimensions().spacing.small
    } else {
        null
    }
    val modifier = Modifier
        .size(UiHelpers.currentDimensions().sizes.channelCard)
        .clipToShape(RoundedCornerShape(UiHelpers.currentDimensions().cornerRadius))
        .background(backgroundColor)
        .focusRequester(focusRequester)
        .focusable(interactionSource = interactionSource)
        .clickable {
            // Focus is requested before onClick so that a touch click also gets the focused
            // background, not only D-pad navigation.
            focusRequester.requestFocus()
            onClick()
        }
        .drawWithContent {
            // The content is drawn first so the border stroke is painted over the logo rather than
            // hidden underneath it.
            drawContent()
            if (borderWidth != null) {
                drawRect(color = borderColor, style = Stroke(width = borderWidth.toPx()))
            }
        }
        .testTag("TEST_TAG_CHANNEL_CARD")
    Box(modifier = modifier) {
        // The square SVG logo asset is turned into a URL string, and the placeholder drawable is
        // passed to RemoteImage along with it.
        val logoUrl = channel.getAssetLogo(Logo.LOGO_SVG_SQUARE).toString()
        val serviceName = remember { channel.serviceName }
        UiUtils.RemoteImage(
            logoUrl,
            serviceName,
            Modifier.padding(UiHelpers.currentDimensions().spacing.small).fillMaxSize(),
            R.drawable.channel_logo_placeholder,
        )
    }
}

/**
 * When visible is false nothing is emitted, so the button takes up no space in the Row or Column
 * that holds it.
 */
@Composable
fun ChannelActionButton(modifier: Modifier, text: String, iconRes: Int, visible: Boolean, onClick: () -> Unit) {
    if (visible) {
        ButtonItem(ButtonModel(text, iconRes, true), modifier, onClick)
    }
}

/**
 * The playerController is cast to BasePlayerController, so any other PlaybackSource implementation
 * makes this cast throw. Visibility rules depend on orientation and the last player event. In
 * portrait the list always shows and neither button appears. In landscape, Started or Paused shows
 * only the show button, while Buffering shows the list and the hide button.
 */
@Composable
fun ChannelListPanel(searchRepository: SearchRepository, playerController: PlaybackSource) {
    val listState = rememberLazyListState()
    val configuration = LocalConfiguration.current
    val isLandscape = remember(configuration.orientation) { UtilUiHelpers.isLandscape(configuration) }
    val controller = playerController as BasePlayerController
    val playerEvent = ViewUtils.rememberLiveDataState(controller.playerState.events)
    val coroutineScope = rememberCoroutineScope()
    val mediaItem = ViewUtils.rememberLiveDataState(controller.playerState.mediaItem)
    // The channel id is read again only when the media item changes, not on every recomposition.
    val currentChannelId = remember(mediaItem.value) { controller.currentChannelId() }
    val isChannel = remember(mediaItem.value) { mediaItem.value is ChannelItem }
    // Index of the channel to scroll to, -1 while unknown
    val focusedIndex = remember { mutableIntStateOf(-1) }
    // The background is transparent in landscape or on a TV screen, so the row overlays the video.
    // Only a portrait phone gets the secondary background.
    val listBackground = if (isLandscape) {
        LocalAppColors.current.transparent
    } else if (ComposeUtils.isTvScreen()) {
        LocalAppColors.current.transparent
    } else {
        LocalAppColors.current.backgroundSecondary
    }
    // For example, in landscape with the last event Started, this is false and the LazyRow is left
    // out. The next Buffering event makes it true again.
    val showList = remember(isLandscape, playerEvent.value) { !isLandscape || playerEvent.value is Buffering }
    if (isChannel) {
        val recentChannels = ViewUtils.rememberLiveDataState(searchRepository.recentWatchedChannelsRow)
        // The derived state is rebuilt whenever the recent-channels value changes. Until it
        // produces a non-null list, nothing below is composed.
        val channelsState = remember(recentChannels.value) { derivedStateOf(ChannelStateAction(9, recentChannels)) }
        val channels: List<TVChannelShallow>? = channelsState.value
        if (channels != null) {
            Row(
                modifier = Modifier.padding(
                    end = UiHelpers.currentDimensions().spacing.small,
                    bottom = UiHelpers.currentDimensions().spacing.small,
                ),
            ) {
                // The show and hide buttons each pass a remembered ChannelListToggle built from
                // the same controller. They differ only in the second argument, 0 or 1.
                ChannelActionButton(
                    Modifier.padding(bottom = 65.dp).testTag("TEST_TAG_SHOW_CHANNEL_BUTTON"),
                    stringResource(R.string.show_channels),
                    R.drawable.icon_player_zoom,
                    isLandscape && (playerEvent.value is Started || playerEvent.value is Paused),
                    remember(playerController) { ChannelListToggle(playerController, 0) },
                )
            }
            Column(verticalArrangement = Arrangement.spacedBy(UiHelpers.currentDimensions().spacing.large)) {
                ChannelActionButton(
                    Modifier
                        .align(Alignment.End)
                        .padding(end = UiHelpers.currentDimensions().spacing.medium)
                        .testTag("TEST_TAG_HIDE_CHANNEL_BUTTON"),
                    stringResource(R.string.hide_channels),
                    R.drawable.icon_action_close,
                    isLandscape && playerEvent.value is Buffering,
                    remember(playerController) { ChannelListToggle(playerController, 1) },
                )
                if (showList) {
                    // The row content is remembered against every input ChannelListAction
                    // receives, so the list is rebuilt only when one of those inputs changes.
                    LazyRow(
                        modifier = Modifier.background(listBackground).testTag("TEST_TAG_CHANNEL_LIST"),
                        state = listState,
                        content = remember(channels, currentChannelId, searchRepository, playerController, isLandscape) {
                            ChannelListAction(channels, currentChannelId, searchRepository, playerController, isLandscape)
                        },
                    )
                }
                // This effect is keyed on showList as well as the index. When the list reappears
                // in landscape, it scrolls back to the playing channel. The scroll runs in the
                // composition-level scope, so restarting this effect does not cancel a scroll
                // already in progress.
                LaunchedEffect(focusedIndex.value, showList) {
                    if (showList && focusedIndex.intValue >= 0) {
                        coroutineScope.launch { listState.scrollToItem(focusedIndex.intValue) }
                    }
                }
                LaunchedEffect(currentChannelId, channels) {
                    // indexOfFirst gives -1 when the current channel is not among the loaded
                    // channels, which leaves the scroll effect idle. Keyed on the channel id and
                    // the list, so it is recomputed when either changes.
                    focusedIndex.intValue = channels.indexOfFirst { it.channelId == currentChannelId }
                }
            }
        }
    }
}
