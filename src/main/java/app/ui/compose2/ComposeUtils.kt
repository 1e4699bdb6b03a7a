/*
 * Gathers general helpers and Compose building blocks in one companion object, and marks every
 * member @JvmStatic so Java code can call them as static methods on the class. The helpers that
 * draw nothing work out a memoised edit distance, build read-only copies of lists and maps, read a
 * Long as an unsigned value held in a Double, and compare runtime classes. The composables take
 * colours, dimensions and type styles from the theme's composition locals. They build an expanded
 * player that polls a PlayerController for progress, activation text with numbered steps, a title
 * that is trimmed after layout, filter-menu tabs, and dialog and section frames. Clicks go back to
 * the caller through the callbacks passed in.
 */
package app.ui.compose2

import android.content.res.Configuration
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.compose.SpacingSize
import app.core.TwoValues
import app.onboarding.SectionState
import app.playback.PlaybackState
import app.player.PlayerController
import buttons.PrimaryButton
import closebutton.CloseButton
import coil.compose.AsyncImage
import content.ButtonLabel
import device.isLandscape
import kotlinx.coroutines.delay
import no.midedex.api.models.card.BehaviorState
import no.midedex.api.models.filterMenu.FilterMenu
import no.midedex.api.models.title.Title
import theme.LocalColors
import theme.LocalDimensions
import theme.LocalTypography
import theme.animateInteractionScale
import ui.HorizontalSpacer
import ui.VerticalSpacer
import java.util.Collections
import no.midedex.app.R

/**
 * Compose helpers used by the compose screens.
 */
abstract class ComposeUtils {

    /**
     * All members live here, and the class declares no other members, so callers never need an
     * instance.
     */
    companion object {
        @JvmStatic
        fun editDistance(first: String, second: String): Int {
            // Starts the recursion at the full lengths with a fresh memo, so no results carry over
            // between calls. For example, "cat" against "cut" gives 1, because the single
            // differing middle letter costs one substitution.
            return editDistanceMemo(LinkedHashMap(), first, second, first.length, second.length)
        }

        /**
         * Works out the edit distance between the first firstLength chars of first and the first
         * secondLength chars of second, where each step inserts, deletes or substitutes one char.
         * Calls with the same pair of lengths reuse the result stored in memo. Recursion can nest
         * up to firstLength + secondLength calls deep, so very long strings need a deep stack.
         */
        @JvmStatic
        fun editDistanceMemo(
            memo: LinkedHashMap<TwoValues, Int>,
            first: String,
            second: String,
            firstLength: Int,
            secondLength: Int
        ): Int {
            // Only the two prefix lengths form the key, so a memo must only be shared between
            // calls on the same pair of strings.
            val key = TwoValues(firstLength, secondLength)
            var distance = memo[key]
            if (distance == null) {
                // Starting at firstLength covers the case where second's prefix is empty: deleting
                // every char of first costs firstLength.
                var result = firstLength
                if (firstLength == 0) {
                    // An empty first prefix costs one insert per char of second.
                    result = secondLength
                } else if (secondLength != 0) {
                    val firstIndex = firstLength - 1
                    val secondIndex = secondLength - 1
                    // When the last chars match they cost nothing, and both prefixes shrink by
                    // one. Tracing "cat" against "cut": the t's match, so the result is the
                    // distance of "ca" against "cu".
                    result = if (first[firstIndex] == second[secondIndex]) {
                        editDistanceMemo(memo, first, second, firstIndex, secondIndex)
                    } else {
                        // On a mismatch, one edit is added to the cheapest of three choices:
                        // delete from first, insert into first, or substitute, where both prefixes
                        // shrink. For "ca" against "cu", the substitution branch reaches "c"
                        // against "c", which is 0, so the result is 0 + 1 = 1.
                        Math.min(
                            editDistanceMemo(memo, first, second, firstIndex, secondLength),
                            Math.min(
                                editDistanceMemo(memo, first, second, firstLength, secondIndex),
                                editDistanceMemo(memo, first, second, firstIndex, secondIndex)
                            )
                        ) + 1
                    }
                }
                distance = result
                // The result is stored before returning, so each pair of lengths is worked out at
                // most once per memo.
                memo[key] = distance
            }
            return distance
        }

        @JvmStatic
        fun immutableList(list: List<*>): List<*> {
            // The size picks the container. A list with two or more elements is copied into a new
            // ArrayList first, so later changes to the input do not show through the wrapper.
            return when (list.size) {
                0 -> emptyList<Any?>()
                // A one-element list becomes a singleton holding that element, including when the
                // element is null.
                1 -> Collections.singletonList(list.first())
                else -> Collections.unmodifiableList(ArrayList(list))
            }
        }

        @JvmStatic
        fun immutableMap(map: Map<*, *>): Map<*, *> {
            // Same scheme as immutableList. The copy for larger maps is a LinkedHashMap, so the
            // result keeps the input map's iteration order.
            return when (map.size) {
                0 -> emptyMap<Any?, Any?>()
                1 -> {
                    // The only entry's key and value are copied into a singleton map.
                    val entry = map.entries.first()
                    Collections.singletonMap(entry.key, entry.value)
                }
                else -> Collections.unmodifiableMap(LinkedHashMap(map))
            }
        }

        /**
         * Reads the 64 bits as an unsigned number. The top 53 bits are shifted down and scaled
         * back up by 2048, then the low 11 bits are added, so negative longs come out large
         * instead of below zero. For example, 4096 gives 2 * 2048 + 0 = 4096.0, and -1 gives (2^53
         * - 1) * 2048 + 2047, which is about 1.8447E19.
         */
        @JvmStatic
        fun toUnitDouble(value: Long): Double {
            return (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)
        }

        @JvmStatic
        fun haveSameClass(first: Any, second: Any): Boolean {
            // Compares the exact runtime classes by identity, so an object and an instance of its
            // subclass give false.
            return first.javaClass === second.javaClass
        }

        /**
         * The accent colour a card of [state] is tinted with, in landscape layouts only: Expired,
         * NoAccess, Rented or no state, when not focused; null otherwise.
         */
        @JvmStatic
        @Composable
        fun behaviorColor(state: BehaviorState?, isFocused: Boolean): Color? {
            val tinted = isLandscape()
            var color: Color? = null
            // A colour is only ever produced in landscape. Otherwise, and whenever isFocused is
            // true, the result is null.
            if (tinted) {
                // A null state is sent to the same branch as NoAccess. Default, Planned and Live
                // leave the colour null.
                when (state) {
                    // The when lists every case with no else branch, so a new BehaviorState value
                    // must be added to one of these two branches.
                    null, BehaviorState.Expired, BehaviorState.NoAccess, BehaviorState.Rented -> {
                        if (!isFocused) {
                            color = LocalColors.current.accent
                        }
                    }
                    BehaviorState.Default, BehaviorState.Planned, BehaviorState.Live -> Unit
                }
            }
            return color
        }

        @JvmStatic
        @Composable
        fun numberLabel(number: Int) {
            // Draws a 40 dp circle with a 1 dp primary-colour border, and centers the number
            // inside it.
            Box(
                Modifier.size(40.dp).border(1.dp, LocalColors.current.primary, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Text(number.toString(), style = LocalTypography.current.body)
            }
        }

        @JvmStatic
        @Composable
        fun stepItem(step: Int, text: String) {
            // Puts the numbered circle and the text side by side, with both centered vertically.
            Row(verticalAlignment = Alignment.CenterVertically) {
                numberLabel(step)
                HorizontalSpacer(SpacingSize.Medium)
                Text(text, style = LocalTypography.current.body)
            }
        }

        /**
         * The cast player over the page: close button, title and subtitle, the artwork (a spinner
         * on it while buffering, loading or seeking), the progress bar, the controls row (the two
         * [onAction] buttons, seek back, play/pause, seek forward) and the [footer]. A click
         * outside the panel calls [onClose].
         */
        @JvmStatic
        @Composable
        fun expandedPlayer(
            controller: PlayerController?,
            title: String,
            subtitle: String,
            imageUrl: String,
            footer: String,
            playbackState: PlaybackState,
            onAction: (Int) -> Unit,
            onClose: () -> Unit,
        ) {
            val configuration = LocalConfiguration.current
            // Recomputed only when the orientation changes.
            val landscape = remember(configuration.orientation) { configuration.orientation == Configuration.ORIENTATION_LANDSCAPE }
            // Uses the screen height in landscape and the width in portrait, so the image is sized
            // from the same side of the screen in both orientations.
            val availableWidth = remember(configuration) { (if (landscape) configuration.screenHeightDp else configuration.screenWidthDp).toFloat() }
            // The full-screen box paints the backdrop and closes on any click that reaches it.
            Box(
                Modifier.fillMaxSize().clickable(onClick = onClose).background(LocalColors.current.backdrop, RectangleShape),
                contentAlignment = Alignment.TopCenter
            ) {
                // The panel consumes its own clicks, so only the backdrop around it closes.
                Column(
                    Modifier
                        .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) { }
                        .background(LocalColors.current.contrast, RectangleShape)
                        .verticalScroll(rememberScrollState())
                ) {
                    val spacing = LocalDimensions.current.spacing.medium
                    Column(Modifier.padding(horizontal = spacing), horizontalAlignment = Alignment.CenterHorizontally) {
                        IconButton(onClose, Modifier.fillMaxWidth().testTag("TEST_TAG_CLOSE_BUTTON")) {
                            Icon(painterResource(R.drawable.icon_navigation_close), stringResource(R.string.close_button_description), tint = LocalColors.current.iconTint)
                        }
                        Text(title, Modifier.testTag("TEST_TAG_EXPANDED_TITLE"), style = LocalTypography.current.title)
                        Text(subtitle, Modifier.testTag("TEST_TAG_EXPANDED_SUB_TITLE"), style = LocalTypography.current.subtitle)
                        // The image and the spinner share this centered box, so the spinner is
                        // drawn over the middle of the artwork. The box has 50 dp of padding on
                        // every side.
                        Box(Modifier.fillMaxWidth().padding(50.dp), contentAlignment = Alignment.Center) {
                            // The image is 90% of availableWidth, and its height is 0.5625 (9/16)
                            // of that, giving a 16:9 frame. For example, 400 gives 360 × 202.5.
                            val imageWidth = remember(configuration) { 0.9f * availableWidth }
                            val imageHeight = remember(configuration) { 0.5625f * imageWidth }
                            val corner = LocalDimensions.current.cornerRadius
                            AsyncImage(
                                imageUrl,
                                null,
                                Modifier.width(imageWidth.dp).height(imageHeight.dp).clip(RoundedCornerShape(corner)),
                                contentScale = ContentScale.Crop
                            )
                            // The spinner shows only in these three states. It does not show while
                            // PLAYING.
                            if (playbackState == PlaybackState.BUFFERING || playbackState == PlaybackState.LOADING || playbackState == PlaybackState.SEEKING) {
                                CircularProgressIndicator(color = LocalColors.current.accent)
                            }
                        }
                        Column {
                            if (controller != null) {
                                // The progress bar is only shown with a controller.
                                val progress by produceState(0f, controller) {
                                    while (true) {
                                        val duration = controller.durationMs
                                        value = if (duration > 0) controller.positionMs.toFloat() / duration else 0f
                                        delay(500)
                                    }
                                }
                                // The clamp keeps the bar within its range, for example when the
                                // position reads past the duration.
                                LinearProgressIndicator(progress.coerceIn(0f, 1f), Modifier.fillMaxWidth(), color = LocalColors.current.accent)
                            }
                            Row(
                                Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(spacing, Alignment.CenterHorizontally),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The outer buttons do not act on the player. They pass 0 (left)
                                // or 1 (right) to onAction, and the caller decides what those
                                // values mean.
                                IconButton({ onAction(0) }) { Icon(Icons.Filled.KeyboardArrowLeft, null, tint = LocalColors.current.iconTint) }
                                // Seeks are 30 seconds back or forward.
                                IconButton({ controller?.seekBy(-30_000) }) { Icon(Icons.Filled.ArrowBack, null, tint = LocalColors.current.iconTint) }
                                IconButton({ controller?.togglePlayPause() }) {
                                    // BUFFERING counts as playing, so the icon does not flip while
                                    // playback stalls. When playing, the drawable icon_play is
                                    // shown. In every other state the PlayArrow vector is shown.
                                    val playing = playbackState == PlaybackState.PLAYING || playbackState == PlaybackState.BUFFERING
                                    Icon(if (playing) painterResource(R.drawable.icon_play) else rememberVectorPainter(Icons.Filled.PlayArrow), null, tint = LocalColors.current.iconTint)
                                }
                                IconButton({ controller?.seekBy(30_000) }) { Icon(Icons.Filled.ArrowForward, null, tint = LocalColors.current.iconTint) }
                                IconButton({ onAction(1) }) { Icon(Icons.Filled.KeyboardArrowRight, null, tint = LocalColors.current.iconTint) }
                            }
                        }
                    }
                    // The footer sits in a fixed 100 dp band below the padded content, with a
                    // divider in the surface colour above it.
                    Column(Modifier.fillMaxWidth().height(100.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                        Divider(color = LocalColors.current.surface)
                        Text(footer, style = LocalTypography.current.caption)
                    }
                }
            }
        }

        @JvmStatic
        @Composable
        fun welcomeContent(appName: String) {
            Column {
                subtitleText(appName)
                VerticalSpacer(SpacingSize.Small)
                // The intro string gets the app name and a fixed name as its two format arguments.
                Text(stringResource(R.string.external_activation_intro, appName, "Viewora"), style = LocalTypography.current.body)
                val steps = listOf(
                    stringResource(R.string.external_activation_step_1, appName),
                    stringResource(R.string.external_activation_step_2)
                )
                // Numbers the steps from 1 and puts an extra-large gap above each one. Adding
                // entries to the list is enough to show more steps.
                steps.forEachIndexed { index, step ->
                    VerticalSpacer(SpacingSize.Xlarge)
                    stepItem(index + 1, step)
                }
                VerticalSpacer(SpacingSize.Xxlarge)
                Text(stringResource(R.string.external_activation_outro, appName), color = LocalColors.current.textMuted, style = LocalTypography.current.body)
            }
        }

        /** Text that shows a "more" suffix when it overflows and expands on click. */
        @JvmStatic
        @Composable
        fun expandableTitle(
            maxLines: Int = 3,
            modifier: Modifier = Modifier,
            text: String,
            onClick: () -> Unit,
            allowExpansion: Boolean = false,
        ) {
            val interactions = remember { MutableInteractionSource() }
            val focused by interactions.collectIsFocusedAsState()
            val hovered by interactions.collectIsHoveredAsState()
            val pressed by interactions.collectIsPressedAsState()
            val scale by animateInteractionScale(pressed, hovered, focused)
            // Filled in by onTextLayout below. Each new layout result restarts the LaunchedEffect.
            val layoutState = remember { mutableStateOf<TextLayoutResult?>(null) }
            // fitsState starts true; displayTextState is seeded with text again whenever text
            // changes, and the effect then cuts it if the new layout overflows.
            val overflowState = remember { mutableStateOf(false) }
            val fitsState = remember { mutableStateOf(true) }
            val displayTextState = remember(text) { mutableStateOf(text) }
            val moreLabel = stringResource(R.string.read_more)
            val layoutResult = layoutState.value
            // When the laid-out text overflows maxLines, it is cut so that the text and the "more"
            // label fit in the last line.
            LaunchedEffect(layoutResult, text, maxLines, moreLabel, allowExpansion) {
                // Until the first layout arrives, the full text is shown unchanged.
                if (layoutResult == null) {
                    displayTextState.value = text
                } else if (layoutResult.hasVisualOverflow && layoutResult.lineCount >= maxLines) {
                    // Takes the visible end of the last allowed line and backs off by the label's
                    // length plus 4 chars, which leaves room for the ellipsis, the space and the
                    // label. For example, an end of 120 with a 9-char label cuts at 107, and the
                    // result is the first 107 chars, trimmed, followed by "… ". A line shorter
                    // than the reserve cuts at 0.
                    val end = layoutResult.getLineEnd(maxLines - 1, visibleEnd = true)
                    val cut = (end - moreLabel.length - 4).coerceAtLeast(0)
                    fitsState.value = false
                    overflowState.value = true
                    displayTextState.value = text.take(cut).trimEnd() + "\u2026 "
                } else if (displayTextState.value == text) {
                    fitsState.value = true
                }
            }
            // Focus swaps the background and the text colour to the primary pair.
            val background = if (focused) LocalColors.current.primary else LocalColors.current.surface
            val textColor = if (focused) LocalColors.current.onPrimary else LocalColors.current.primary
            val annotated = buildAnnotatedString {
                append(displayTextState.value)
                // The suffix is appended when the text does not fit or expansion is allowed.
                if (!fitsState.value || allowExpansion) {
                    val suffixColor = if (focused) LocalColors.current.contrast else LocalColors.current.secondary
                    withStyle(SpanStyle(color = suffixColor)) { append(moreLabel) }
                }
            }
            // Clickable styling is applied when the text was cut or expansion is allowed.
            // Otherwise the caller's modifier is used as is.
            val clickable = !(fitsState.value && !allowExpansion)
            val textModifier = if (clickable) {
                modifier
                    .testTag("TEST_TAG_EXPANDED_TEXT")
                    .scale(scale)
                    .clip(RectangleShape)
                    .focusable(interactionSource = interactions)
                    .background(background, RoundedCornerShape(LocalDimensions.current.cornerRadius))
                    .clickable(enabled = overflowState.value, onClick = onClick)
                    .animateContentSize()
            } else {
                modifier
            }
            Text(
                annotated,
                textModifier,
                color = textColor,
                maxLines = maxLines,
                onTextLayout = { layoutState.value = it },
                style = LocalTypography.current.body
            )
        }

        /**
         * A collection page's filter menus ([items], FilterMenu) as a row of tabs; the chosen one
         * (at first the default-selected menu) is highlighted, and a click passes its menu to
         * [onSelect].
         */
        @JvmStatic
        @Composable
        fun swimlaneSwitcher(items: List<Any?>, modifier: Modifier = Modifier, onSelect: (Any?) -> Unit) {
            // Entries that are not FilterMenu are dropped, so the indexes count only the menus.
            val menus = items.filterIsInstance<FilterMenu>()
            // Starts at the first default-selected menu, or at 0 when there is none. For example,
            // defaults at indexes 2 and 4 give 2. The choice survives configuration changes, and
            // it resets when the menu list changes.
            var selected by rememberSaveable(menus) { mutableStateOf(menus.indexOfFirst { it.isDefaultSelected }.coerceAtLeast(0)) }
            LazyRow(modifier.testTag("TEST_TAG_SWIMLANE_SWITCHER"), contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacing.small)) {
                itemsIndexed(menus) { index, menu ->
                    val isSelected = index == selected
                    Text(
                        menu.title,
                        Modifier
                            .background(
                                if (isSelected) LocalColors.current.accent else LocalColors.current.surface,
                                RoundedCornerShape(LocalDimensions.current.cornerRadius)
                            )
                            .clickable {
                                // The highlight is updated before onSelect receives the FilterMenu
                                // itself, not its index.
                                selected = index
                                onSelect(menu)
                            }
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                        style = LocalTypography.current.label
                    )
                }
            }
        }

        /** A dialog with a back arrow and a close button above [content]. */
        @JvmStatic
        @Composable
        fun modalTopBar(onBack: () -> Unit, onClose: () -> Unit, content: @Composable () -> Unit) {
            // Dialog calls onClose as its dismiss request. Turning off the platform default width
            // lets the column fill the whole window.
            Dialog(onClose, DialogProperties(usePlatformDefaultWidth = false)) {
                Column(Modifier.fillMaxSize().background(LocalColors.current.surface)) {
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        IconButton(onBack) { Icon(Icons.Filled.ArrowBack, null, tint = LocalColors.current.iconTint) }
                        CloseButton(Modifier, onClose)
                    }
                    content()
                }
            }
        }

        /** An onboarding section: the back arrow above [content], the section's button below it. */
        @JvmStatic
        @Composable
        fun contentSection(section: SectionState, content: @Composable () -> Unit) {
            Column(Modifier.fillMaxSize()) {
                IconButton(section.onBackArrowClick) { Icon(Icons.Filled.ArrowBack, null, tint = LocalColors.current.iconTint) }
                // The weight gives the content all the height left between the back arrow and the
                // button.
                Box(Modifier.weight(1f)) { content() }
                PrimaryButton(ButtonLabel(section.buttonText, true), Modifier.fillMaxWidth(), section.onClick)
            }
        }

        @JvmStatic
        @Composable
        fun subtitleText(appName: String) {
            // Uses the same fixed second format argument as the intro text in welcomeContent.
            Text(stringResource(R.string.external_activation_heading, appName, "Viewora"), style = LocalTypography.current.heading)
        }

        @JvmStatic
        @Composable
        fun currentlyPlayingLive(title: Title, isSelected: Boolean, onClick: () -> Unit) {
            // The bar colour is animated toward the selected or unselected colour rather than
            // switched at once.
            val barColor by animateColorAsState(
                if (isSelected) LocalColors.current.selectedBackground else LocalColors.current.surface,
                label = "background"
            )
            Column(Modifier.testTag("TEST_TAG_CURRENTLY_PLAYING_LIVE")) {
                // Only the 4 dp bar takes clicks. The title below it does not.
                Box(Modifier.fillMaxWidth().height(4.dp).clickable(onClick = onClick).background(barColor))
                Text(title.displayName, style = LocalTypography.current.title)
            }
        }

        @JvmStatic
        @Composable
        fun vodTitleInfo(title: Title) {
            // Titles that are not series render nothing at all.
            if (title.isSeries) {
                Row(Modifier.testTag("TEST_TAG_CURRENTLY_PLAYING_VOD"), verticalAlignment = Alignment.CenterVertically) {
                    val episode = title.episode
                    // Builds "S" + season + " E" + episode only when both are present, for example
                    // "S2 E5". Otherwise the label is empty, but its Text still takes the end
                    // padding before the name.
                    val label = if (episode != null) {
                        val season = title.season
                        if (season != null) "S" + season.toInt() + " E" + episode.toInt() else ""
                    } else {
                        ""
                    }
                    Text(label, Modifier.padding(end = LocalDimensions.current.spacing.medium), style = LocalTypography.current.title)
                    Text(title.name, style = LocalTypography.current.title)
                }
            }
        }

        @JvmStatic
        @Composable
        fun centeredColumn(modifier: Modifier, content: @Composable () -> Unit) {
            // Centers the content on both axes inside whatever size the caller's modifier gives.
            Column(modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) { content() }
        }

    }
}
