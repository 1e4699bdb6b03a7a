/*
 * Gathers standalone helpers and Compose UI pieces: View visibility and alpha fades, text-layout
 * padding math for ellipsized lines, progression and bit-packing arithmetic, argument checks, and
 * composables for a consent screen, PIN entry, an EPG date stepper, channel headers, program lists
 * and content cards. The composables nest rather than share state: ConsentScreen stacks
 * ConsentLogos, ConsentTitle, ConsentDescription and ConsentButtons; PinInput draws one PinDigit
 * per position; DateSelector puts DateStepButtons around its date label; CardTile passes its focus
 * state down to CardArtwork. Colors, typography and dimensions are read from composition locals
 * and theme accessors, not passed as parameters, and several layouts branch on isTv or isPhone.
 */
@file:JvmName("TvComposeUtils")

package app.tv.compose

import android.animation.ObjectAnimator
import android.graphics.Paint
import android.provider.Settings
import android.text.Layout
import android.view.View
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import animation.FadeListener
import buttons.PrimaryButton
import buttons.SecondaryButton
import buttons.buttonFocus
import cards.CardOverlay
import cards.LocalAgeLimitFilter
import common.ProviderLogos
import common.isPhone
import common.isTv
import components.IconLink
import content.ButtonLabel
import dimens.Spacing
import gestures.swipeDownDismissGesture
import helpers.capitalizeFirst
import helpers.rememberScheduledState
import images.RemoteImage
import java.util.Calendar
import java.util.Date
import labels.CardLabels
import links.openTrackedLink
import loading.LoadingPlaceholder
import media.CardImage
import media.LockIcon
import no.midedex.api.Logo
import no.midedex.api.models.card.BehaviorState
import no.midedex.api.models.card.Card
import no.midedex.api.models.card.cardDescription
import no.midedex.api.models.card.currentCardTitle
import no.midedex.api.models.card.showImdbLogo
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.epg.TVChannelShallow
import no.midedex.api.models.title.Title
import no.midedex.api.models.title.inLiveBuffer
import overlays.cardOverlayColor
import programs.programItems
import programs.scrollToTitle
import rating.ImdbRating
import rating.ratingBackground
import app.compose.SpacingSize
import surfaces.CardSurface
import theme.LocalColors
import theme.LocalDimensions
import theme.LocalTypography
import theme.animateFocusScale
import time.formatDate
import time.formatTime
import ui.HorizontalSpacer
import ui.ProgressBar
import ui.themeColors
import ui.themeDimensions
import ui.themeTypography
import util.cardImage
import util.isSameDay
import widgets.FavoriteHighlight
import no.midedex.app.R

fun valuesEqual(first: Int, second: Int): Boolean = first == second

fun View.fadeIn() {
    // Animates alpha from whatever the view currently has up to 1; the listener is attached before
    // start so it sees the animation's whole lifecycle.
    val animator = ObjectAnimator.ofFloat(this, "alpha", 1.0f)
    animator.addListener(FadeListener(this, 0))
    animator.start()
}

fun View.fadeOut() {
    // Animates alpha from the current value down to 0; FadeListener is given the view and a flag
    // that differs from the one fadeIn passes.
    val animator = ObjectAnimator.ofFloat(this, "alpha", 0.0f)
    animator.addListener(FadeListener(this, 1))
    animator.start()
}

/** Horizontal space left of an ellipsized left-to-right line that starts before the layout's left edge. */
fun ellipsizedLeftPadding(layout: Layout, lineIndex: Int, paint: Paint): Float {
    // The left edge of the line; it is negative only when the laid-out text begins to the left of
    // the layout's visible area.
    val lineLeft = layout.getLineLeft(lineIndex)
    // Only a line that is ellipsized, left-to-right and shifted past the left edge gets padding;
    // every other line falls through to zero.
    if (layout.getEllipsisCount(lineIndex) > 0 &&
        layout.getParagraphDirection(lineIndex) == Layout.DIR_LEFT_TO_RIGHT &&
        lineLeft < 0.0f
    ) {
        val lineStart = layout.getLineStart(lineIndex)
        // Width from the line's left edge to where the ellipsis begins, i.e. the text kept before
        // the ellipsis.
        val visibleWidth = layout.getPrimaryHorizontal(layout.getEllipsisStart(lineIndex) + lineStart) - lineLeft
        // Adds the measured ellipsis glyph so the total is what is actually drawn on the line.
        val ellipsizedWidth = paint.measureText("\u2026") + visibleWidth
        // Example: width 100, lineLeft -20, ellipsis start at x 60, ellipsis 10 wide gives visible
        // 80 and drawn 90; centered that is 5 + 20 = 25, any other alignment 10 + 20 = 30.
        return when (layout.getParagraphAlignment(lineIndex)) {
            Layout.Alignment.ALIGN_CENTER -> (layout.width - ellipsizedWidth) / 2.0f + Math.abs(lineLeft)
            else -> (layout.width - ellipsizedWidth) + Math.abs(lineLeft)
        }
    }
    return 0.0f
}

/** Horizontal space right of an ellipsized right-to-left line that ends past the layout's right edge. */
fun ellipsizedRightPadding(layout: Layout, lineIndex: Int, paint: Paint): Float {
    // Lines without an ellipsis never need a correction.
    if (layout.getEllipsisCount(lineIndex) > 0) {
        val paragraphDirection = layout.getParagraphDirection(lineIndex)
        // Only right-to-left paragraphs whose line extends past the layout's right edge are
        // adjusted.
        if (paragraphDirection == Layout.DIR_RIGHT_TO_LEFT && layout.width < layout.getLineRight(lineIndex)) {
            val lineStart = layout.getLineStart(lineIndex)
            val primaryHorizontal = layout.getPrimaryHorizontal(layout.getEllipsisStart(lineIndex) + lineStart)
            // For right-to-left text the kept part runs from the ellipsis start rightwards to the
            // line's right edge.
            val visibleWidth = layout.getLineRight(lineIndex) - primaryHorizontal
            val ellipsizedWidth = paint.measureText("\u2026") + visibleWidth
            // The result is the overhang (width minus lineRight, negative here) minus the free
            // space; with width 100, lineRight 120, ellipsis start at 40 and an ellipsis 10 wide,
            // drawn width is 90, so centered gives -20 - 5 = -25 and other alignments -20 - 10 =
            // -30.
            return when (layout.getParagraphAlignment(lineIndex)) {
                Layout.Alignment.ALIGN_CENTER ->
                    (layout.width - layout.getLineRight(lineIndex)) - (layout.width - ellipsizedWidth) / 2.0f
                else ->
                    (layout.width - layout.getLineRight(lineIndex)) - (layout.width - ellipsizedWidth)
            }
        }
    }
    return 0.0f
}

/**
 * Returns null instead of throwing when the key is absent from the semantics configuration.
 */
fun <T> SemanticsConfiguration.getOrNull(key: SemanticsPropertyKey<T>): T? = getOrElseNullable(key) { null }

/** Last element reached by a progression from [start] towards [end] with [step]. */
fun progressionLastElement(start: Int, end: Int, step: Int): Int {
    // Starts at end and moves inward to the nearest value the progression actually hits; when the
    // range is empty, end is returned unchanged.
    var last = end
    if (step > 0) {
        if (start < end) {
            // Kotlin's % keeps the sign of the dividend, so each remainder is shifted into 0 until
            // step before the two are compared.
            val endMod = end % step
            val endPositive = if (endMod < 0) endMod + step else endMod
            val startMod = start % step
            val difference = (endPositive - (if (startMod < 0) startMod + step else startMod)) % step
            // Example: start 0, end 10, step 3 gives end remainder 1 and start remainder 0,
            // difference 1, so last is 9 (0, 3, 6, 9); with start 1 the difference is 0 and last
            // stays 10.
            last -= if (difference < 0) difference + step else difference
        }
    } else {
        // Reaching this branch means step is not positive, so this check catches exactly a zero
        // step.
        if (step >= 0) {
            throw IllegalArgumentException("Step is zero.")
        }
        if (start > end) {
            // A negative step is handled by mirroring the positive case with its absolute value.
            val negatedStep = -step
            val startMod = start % negatedStep
            val startPositive = if (startMod < 0) startMod + negatedStep else startMod
            val endMod = end % negatedStep
            val difference = (startPositive - (if (endMod < 0) endMod + negatedStep else endMod)) % negatedStep
            // Example: start 10, end 0, step -3 gives start remainder 1 and end remainder 0,
            // difference 1, so last is 1 (10, 7, 4, 1).
            last += if (difference < 0) difference + negatedStep else difference
        }
    }
    return last
}

fun View.hide() {
    // GONE removes the view from layout entirely, so siblings reclaim its space.
    visibility = View.GONE
}

/**
 * Picks the item's extent along the grid's scrolling direction: height for vertical grids, width
 * for horizontal ones.
 */
fun LazyGridItemInfo.mainAxisSize(orientation: Orientation): Int =
    if (orientation == Orientation.Vertical) size.height else size.width

/**
 * Skips adding a graphics layer when both factors are 1, so an unscaled element carries no extra
 * layer.
 */
fun Modifier.scale(scaleX: Float, scaleY: Float): Modifier =
    if (scaleX != 1.0f || scaleY != 1.0f) graphicsLayer(scaleX = scaleX, scaleY = scaleY) else this

@Composable
fun TrackedLink(track: (String) -> Unit, labelRes: Int, urlRes: Int, modifier: Modifier) {
    // When the URL resource is blank nothing is emitted, so the link simply disappears.
    if (!stringResource(urlRes).isBlank()) {
        val context = LocalContext.current
        val label = stringResource(labelRes)
        // The label style is the typography label recolored with the accent color.
        val style = LocalTypography.current.label.copy(color = LocalColors.current.accent)
        // The click passes both resource ids and the tracking callback to openTrackedLink rather
        // than the resolved strings.
        IconLink(
            text = label,
            modifier = modifier,
            iconRes = R.drawable.icon_action_external_link,
            style = style,
            onClick = { openTrackedLink(context, urlRes, labelRes, track) }
        )
    }
}

/**
 * Combines click handling with the selected semantics flag, so accessibility services report
 * selection state on the same node that receives clicks.
 */
fun Modifier.selectable(
    selected: Boolean,
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    enabled: Boolean,
    role: Role?,
    onClick: () -> Unit
): Modifier = this.then(
    Modifier
        .clickable(interactionSource, indication, enabled, role = role, onClick = onClick)
        .semantics(mergeDescendants = false) { this.selected = selected }
)

@Composable
fun ConsentAgreeButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Only the agree button gets the buttonFocus modifier; the deny button is built without it.
    val label = stringResource(R.string.consent_agree)
    PrimaryButton(ButtonLabel(label, true), modifier.buttonFocus(), onClick)
}

fun View.show() {
    // VISIBLE restores the view both for drawing and for layout.
    visibility = View.VISIBLE
}

@Composable
fun ConsentDescription() {
    // The three description paragraphs share the same centered body style and are emitted one
    // after another into the caller's layout.
    Text(stringResource(R.string.consent_description_1), textAlign = TextAlign.Center, style = LocalTypography.current.body)
    Text(stringResource(R.string.consent_description_2), textAlign = TextAlign.Center, style = LocalTypography.current.body)
    Text(stringResource(R.string.consent_description_3), textAlign = TextAlign.Center, style = LocalTypography.current.body)
}

/**
 * Wrapped in composed so each use site gets its own gesture state; the arguments are forwarded in
 * the order the gesture helper expects.
 */
fun Modifier.swipeDownDismiss(
    threshold: Float,
    immediate: Boolean = false,
    enabled: Boolean = true,
    onDismiss: () -> Unit
): Modifier = composed { swipeDownDismissGesture(immediate, threshold, onDismiss, enabled) }

@Composable
fun ConsentButtons(modifier: Modifier = Modifier, onDeny: () -> Unit, onAgree: () -> Unit) {
    // Buttons are centered as a group with large spacing between them; deny is placed before
    // agree.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Spacing.large, Alignment.CenterHorizontally)
    ) {
        ConsentDenyButton(onClick = onDeny)
        ConsentAgreeButton(onClick = onAgree)
    }
}

/**
 * Maps width to x and height to y, e.g. IntSize(30, 40) becomes IntOffset(30, 40).
 */
fun IntSize.toIntOffset(): IntOffset = IntOffset(width, height)

@Composable
fun DateStepButton(descriptionRes: Int, iconRes: Int, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Remembered so pressed and hovered state survive recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val isHovered by interactionSource.collectIsHoveredAsState()
    // Pressed and hovered both give the highlight color; otherwise the surface color is used.
    val backgroundTarget = if (isPressed) {
        LocalColors.current.highlight
    } else if (isHovered) {
        LocalColors.current.highlight
    } else {
        LocalColors.current.surface
    }
    // Animates color changes instead of snapping, since clicks use no indication ripple.
    val background by animateColorAsState(backgroundTarget, label = "background")
    // Minimum width equals the button height, so the button is at least square.
    Box(
        modifier = modifier
            .height(themeDimensions().button.height)
            .widthIn(min = themeDimensions().button.height)
            .background(background, RoundedCornerShape(themeDimensions().cornerRadius))
            .testTag("EPG_CHANGE_DATE")
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The icon is drawn at a fixed 16 by 12 dp regardless of button size.
        Icon(
            painterResource(iconRes),
            stringResource(descriptionRes),
            Modifier.width(16.dp).height(12.dp),
            tint = themeColors().onSurface
        )
    }
}

@Composable
fun ChannelLogo(url: String, contentDescription: String, isDimmed: Boolean, isLarge: Boolean, overlayColor: Color?) {
    // The same size modifier is reused for both the image and the overlay so they cover each other
    // exactly.
    val logoModifier = Modifier.size(if (isLarge) 82.dp else 52.dp)
    Box {
        // Dimmed logos are drawn at half opacity; undimmed ones get an empty modifier.
        RemoteImage(
            url,
            contentDescription,
            logoModifier.composed { if (isDimmed) Modifier.alpha(0.5f) else Modifier }.testTag("TEST_TAG_CHANNEL_LOGO"),
            R.drawable.channel_logo_placeholder
        )
        // The optional overlay is a circle drawn over the logo after it, so it tints the image.
        if (overlayColor != null) {
            Box(logoModifier.background(overlayColor, CircleShape))
        }
    }
}

@Composable
fun ChannelHeader(
    channel: TVChannelShallow,
    modifier: Modifier,
    isDimmed: Boolean = false,
    isLarge: Boolean,
    overlayColor: Color? = null
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The channel number column appears only on TV layouts.
        if (isTv()) {
            // Channel 0 has no number to show
            val channelNumber = remember(channel.stbId) {
                // Keyed on stbId so the string is rebuilt only when the number changes; a null or
                // zero id yields an empty string.
                channel.stbId?.takeIf { it != 0 }?.toString() ?: ""
            }
            val style = if (isLarge) {
                LocalTypography.current.headingSmall
            } else {
                LocalTypography.current.heading
            }
            // The number is right-aligned inside a minimum width, so logos in a list line up even
            // when numbers differ in length or are empty.
            Text(
                channelNumber,
                Modifier
                    .defaultMinSize(minWidth = if (isLarge) 20.dp else 40.dp)
                    .testTag("TEST_TAG_CHANNEL_NUMBER"),
                textAlign = TextAlign.End,
                style = style
            )
            HorizontalSpacer(if (isLarge) SpacingSize.Tiny else SpacingSize.Large)
        }
        // Recomputed whenever the channel changes.
        val logoUrl = remember(channel) { channel._links.logopack?.href + Logo.COLOR_ICON.path }
        // Only large headers of favorite channels get the highlight.
        FavoriteHighlight(isLarge && channel.isFavorite) {
            ChannelLogo(logoUrl, channel.serviceName, isDimmed, isLarge, overlayColor)
        }
    }
}

@Composable
fun PinDigit(index: Int, pin: String) {
    // The position right after the last entered digit shows a cursor
    val digit = if (index == pin.length) "|" else if (index > pin.length) "" else pin[index].toString()
    val width = 44.dp
    Box(
        modifier = Modifier
            .width(width)
            .height(if (!isPhone()) 60.dp else width)
            .border(1.dp, themeColors().onSurface, RoundedCornerShape(themeDimensions().cornerRadius)),
        contentAlignment = Alignment.Center
    ) {
        // TV uses the larger display text style for digits.
        val style = if (isTv()) {
            themeTypography().display
        } else {
            themeTypography().heading
        }
        Text(digit, color = themeColors().onSurface, textAlign = TextAlign.Center, style = style)
    }
}

@Composable
fun ConsentDenyButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    val label = stringResource(R.string.consent_deny)
    // The click handler is passed by name; the deny label uses the same ButtonLabel form as the
    // agree button.
    SecondaryButton(ButtonLabel(label, true), modifier, onClick = onClick)
}

@Composable
fun DateSelector(
    focusRequester: FocusRequester,
    date: State<Date>,
    showPrevious: Boolean,
    showNext: Boolean,
    modifier: Modifier = Modifier,
    updateDateShown: (Int) -> Unit
) {
    // Recomputed only when the shown date changes; "now" is read at that moment, so the relative
    // label is not refreshed as the clock passes midnight.
    val dateText = remember(date.value) {
        val shownDate = date.value
        val now = Calendar.getInstance()
        // The day number and month name are formatted separately and joined, e.g. "5. " plus the
        // month name.
        val dayAndMonth = formatDate(shownDate, "d. ").plus(formatDate(shownDate, "MMMM"))
        // Clones of one Calendar snapshot keep now, yesterday and tomorrow consistent with each
        // other.
        val shown = now.clone() as Calendar
        shown.time = shownDate
        val yesterday = now.clone() as Calendar
        yesterday.add(Calendar.DAY_OF_MONTH, -1)
        val tomorrow = now.clone() as Calendar
        tomorrow.add(Calendar.DAY_OF_MONTH, 1)
        // A fixed relative-day label is chosen when the date matches the current day, the day
        // before or the day after; otherwise there is no label.
        val relativeDay = if (isSameDay(shown, now)) {
            "i dag"
        } else if (isSameDay(shown, yesterday)) {
            "i g\u00e5r"
        } else if (isSameDay(shown, tomorrow)) {
            "i morgen"
        } else {
            null
        }
        // With a label the text becomes the capitalized label, a comma, then day and month;
        // without one it is just day and month.
        relativeDay?.let { capitalizeFirst(it) }?.let { "$it, $dayAndMonth" } ?: dayAndMonth
    }
    // The focus requester is attached to the whole row, so focus lands on the row as a unit.
    Row(
        modifier = modifier.focusRequester(focusRequester),
        horizontalArrangement = Arrangement.spacedBy(themeDimensions().spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showPrevious) {
            // The step buttons ask the caller to move by one day back or forward; the date itself
            // is owned by the caller through the State.
            DateStepButton(R.string.previous_day, R.drawable.icon_navigation_previous, onClick = { updateDateShown(-1) })
        }
        // The label box has a minimum width so the row does not jump as date text length changes.
        Box(
            modifier = Modifier
                .height(themeDimensions().button.height)
                .widthIn(min = themeDimensions().dateLabel.minWidth)
                .background(themeColors().surface, RoundedCornerShape(themeDimensions().cornerRadius))
                .padding(horizontal = 8.dp, vertical = 6.dp)
                .testTag("EPG_DATE_TEST_TAG_CONTAINER"),
            contentAlignment = Alignment.Center
        ) {
            Text(
                dateText,
                Modifier.testTag("EPG_DATE_TEST_TAG_TEXT"),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = themeTypography().label
            )
        }
        if (showNext) {
            DateStepButton(R.string.next_day, R.drawable.icon_navigation_next, onClick = { updateDateShown(1) })
        }
    }
}

@Composable
fun CardTile(card: Card, interactionSource: MutableInteractionSource, modifier: Modifier = Modifier) {
    // Width and height are both taken from the same card size spec.
    val heightSpec = LocalDimensions.current.card.size
    val widthSpec = LocalDimensions.current.card.size
    val cornerRadius = LocalDimensions.current.card.cornerRadius
    val shape = remember { RoundedCornerShape(cornerRadius) }
    val isPressed = interactionSource.collectIsPressedAsState()
    val isFocused = interactionSource.collectIsFocusedAsState()
    val isHovered = interactionSource.collectIsHoveredAsState()
    // Focus drives an animated scale; pressed and hovered only go to the surface.
    val scale = animateFocusScale(focused = isFocused.value)
    val pressed = isPressed.value
    val hovered = isHovered.value
    val scaleValue = scale.value
    // Scale is applied before clipping, so the rounded corners scale with the card.
    CardSurface(pressed, hovered, modifier.scale(scaleValue, scaleValue).clip(shape)) {
        // The focused flag is forwarded so the artwork can change its overlay and rating
        // visibility.
        CardArtwork(card, widthSpec.width, heightSpec.height, isFocused.value)
    }
}

@Composable
fun CardPlaceholder() {
    val size = LocalDimensions.current.card.size
    // Shows a loading shape with the same dimensions as a real card so lists keep their layout.
    LoadingPlaceholder(size.width, size.height)
}

@Composable
fun CardArtwork(card: Card, width: Dp, height: Dp, isFocused: Boolean, modifier: Modifier = Modifier) {
    // Keyed on the card, so a new card restarts the scheduled state.
    val scheduledState = rememberScheduledState(card) { card }
    val overlayColor = cardOverlayColor(scheduledState.value?.value, isFocused)
    Box(modifier) {
        // NoAccess cards are passed to the image so it can render them differently.
        val noAccess = scheduledState.value?.value == BehaviorState.NoAccess
        CardImage(card.image, width, height, Modifier.cardImage(), noAccess, overlayColor)
        ProviderLogos(
            card.logos,
            LocalDimensions.current.card.logoSize,
            Modifier.align(Alignment.TopEnd).padding(top = 8.dp, end = 8.dp)
        )
        // On TV the rating appears only for the focused card; elsewhere it is shown whenever the
        // state allows the logo and the age limit filter accepts the card.
        val showImdb = (!isTv() || isFocused) &&
            scheduledState.value.showImdbLogo() &&
            LocalAgeLimitFilter.current.isAllowed(card.contentInfo?.ageLimit)
        // takeIf turns the rating into null when it should be hidden, so one null check covers
        // both cases.
        val imdbRating = card.imdbRating.takeIf { showImdb }
        if (imdbRating != null) {
            val ratingModifier = Modifier.padding(start = 8.dp, bottom = 8.dp).align(Alignment.BottomStart)
            ImdbRating(imdbRating, ratingModifier.ratingBackground(LocalColors.current.rating), null)
        }
        // Drawn last in the Box, so the overlay sits above image, logos and rating.
        CardOverlay(card, width, height, isFocused)
    }
}

/**
 * Puts first in the high 32 bits and second in the low 32; masking second stops its sign bits
 * spreading, e.g. packInts(1, -1) is 0x00000001FFFFFFFF.
 */
fun packInts(first: Int, second: Int): Long = (second.toLong() and 0xffffffffL) or (first.toLong() shl 32)

@Composable
fun ProgramList(channel: TVChannel, title: Title, isCompact: Boolean, onClick: (Title) -> Unit) {
    // The list state is remembered here so the scroll effect below can move the same list.
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier
            .testTag("TEST_TAG_PROGRAM_LIST")
            .background(LocalColors.current.background, RectangleShape),
        state = listState
    ) {
        programItems(channel, isCompact, title, onClick)
    }
    // Keyed on the title, so the list scrolls again each time a different title is passed.
    LaunchedEffect(title) {
        scrollToTitle(title, channel, listState)
    }
}

@Composable
fun ConsentLogos(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(Spacing.large),
        verticalAlignment = Alignment.CenterVertically
    ) {
        BrandLogo()
        Divider(
            modifier = Modifier.width(1.dp).fillMaxHeight(),
            color = Color(0xFFFAFAFA),
            thickness = 0.dp,
            startIndent = 0.dp
        )
        PartnerLogo()
    }
}

@Composable
fun PinInput(modifier: Modifier, otpText: String, otpCount: Int = 4, onOtpTextChange: (String, Boolean) -> Unit) {
    // The selection is always placed at the end, so typing always appends.
    BasicTextField(
        value = TextFieldValue(otpText, selection = TextRange(otpText.length, otpText.length)),
        onValueChange = {
            if (it.text.length <= otpCount) {
                // The second argument is true exactly when the entry has reached otpCount
                // characters.
                onOtpTextChange.invoke(it.text, it.text.length == otpCount)
            }
        },
        modifier = modifier.testTag("TEST_TAG_PIN_INPUT"),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        decorationBox = {
            Row(horizontalArrangement = Arrangement.Center) {
                // The real text field content is hidden behind the decoration; only the
                // per-position digit boxes are drawn.
                repeat(otpCount) { index ->
                    PinDigit(index, otpText)
                }
            }
        }
    )
}

@Composable
fun ProgramItem(title: Title, isSelected: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Remembered so the focus state survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Neither planned, in the live buffer nor available as catch-up
    val isUnavailable = !title.isPlannedAsset() && !title.inLiveBuffer() && !title.isAvailableCatchup
    // Background priority: focus wins, then selection, then the default color.
    val backgroundTarget = if (isFocused) {
        LocalColors.current.secondary
    } else if (isSelected) {
        LocalColors.current.onSurface
    } else {
        LocalColors.current.inverseSurface
    }
    val background by animateColorAsState(backgroundTarget, label = "background")
    // Text priority: selection wins over unavailability, so a selected locked title still uses the
    // selected text color.
    val textTarget = if (isSelected) {
        LocalColors.current.inverseSurface
    } else if (isUnavailable) {
        LocalColors.current.secondary
    } else {
        LocalColors.current.onSurface
    }
    val textColor by animateColorAsState(textTarget, label = "text")
    // The time string is rebuilt only when the broadcast time changes.
    val broadcastTime = remember(title.broadcastedTime) { formatTime(title.broadcastedTime) }
    Box(
        modifier = modifier
            .padding(horizontal = Spacing.medium, vertical = Spacing.small)
            .fillMaxWidth()
            .background(background, RoundedCornerShape(themeDimensions().cornerRadius))
            .padding(5.dp)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            .testTag("TEST_TAG_PROGRAM_ITEM")
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.large)) {
            Text(broadcastTime, color = textColor, style = themeTypography().label)
            Column {
                Text(title.currentCardTitle(), color = textColor, style = themeTypography().label)
                // Only live assets get a progress bar.
                if (title.isLiveAsset()) {
                    ProgressBar(title.getProgressPercentage(), Modifier.width(100.dp))
                }
                val card = title.card
                if (card != null) {
                    CardLabels(card, isLarge = false)
                }
                // A missing description becomes an empty string, so the row keeps its height.
                val description = title.cardDescription()
                Text(
                    description ?: "",
                    color = textColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = themeTypography().body
                )
            }
        }
        // The lock icon is drawn after the row, so it sits over the top-right corner of the item.
        if (isUnavailable) {
            LockIcon(Modifier.align(Alignment.TopEnd))
        }
    }
}

@Composable
fun BrandLogo(modifier: Modifier = Modifier) {
    // Shows the brand logo drawable with a fixed accessibility description.
    Image(painterResource(R.drawable.logo_brightstream), "Brightstream", modifier)
}

@Composable
fun ConsentTitle() {
    Text(stringResource(R.string.consent_title), textAlign = TextAlign.Center, style = LocalTypography.current.heading)
}

@Composable
fun ConsentScreen(modifier: Modifier = Modifier, onDeny: () -> Unit, onAgree: () -> Unit) {
    // The content column is a fixed 400 dp wide and centered on a full-screen background.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(LocalColors.current.background, RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.width(400.dp),
            verticalArrangement = Arrangement.spacedBy(Spacing.large),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ConsentLogos()
            ConsentTitle()
            ConsentDescription()
            ConsentButtons(onDeny = onDeny, onAgree = onAgree)
        }
    }
}

@Composable
fun PartnerLogo(modifier: Modifier = Modifier) {
    // Shows the partner logo drawable with a fixed accessibility description.
    Image(painterResource(R.drawable.logo_northcast), "Northcast", modifier)
}

/**
 * A missing setting reads as 0, so animations count as disabled unless both the transition and
 * window scales are present and non-zero.
 */
fun View.areAnimationsEnabled(): Boolean =
    Settings.Global.getFloat(context.contentResolver, "transition_animation_scale", 0.0f) != 0.0f &&
        Settings.Global.getFloat(context.contentResolver, "window_animation_scale", 0.0f) != 0.0f

fun checkArgument(message: String, condition: Boolean) {
    // Throws with the given message only when the condition is false.
    if (!condition) {
        throw IllegalArgumentException(message)
    }
}

fun checkNonNegative(value: Int) {
    // Zero passes; any negative value throws an exception with no message.
    if (value < 0) {
        throw IllegalArgumentException()
    }
}

fun ensureNotNull(value: Any?, message: String) {
    // Null throws with the given message; any non-null value returns normally.
    if (value == null) {
        throw NullPointerException(message)
    }
}
