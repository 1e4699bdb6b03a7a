/*
 * Holds top-level helpers shared by screens: Fragment extensions that get an AnalyticsTracker
 * through Koin and log provider events, small checks, lookup, duration formatting and float
 * packing utilities, and Compose pieces such as message dialogs, bordered and cornered boxes, lazy
 * list wrappers, a My List button backed by PlayerViewModel, a section dispatcher and a skeleton
 * marker. The three tracking extensions follow one path: do nothing for a null service, log a
 * message instead of an event when providerId is null, and two of them first ask the package
 * manager for the install state through getInstallState. Each composable keeps only the state it
 * remembers itself.
 */
package app.ui4

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.drawable.Drawable
import app.analytics.AnalyticsTracker
import app.analytics2.InstallState
import app.analytics2.NavigationSource
import app.analytics2.ServiceActivatedEvent
import app.analytics2.ServiceActivationEvent
import app.analytics2.WidgetEvent
import app.buttons.ButtonContent
import app.buttons.CompactIconTextContent
import app.buttons.IconTextContent
import app.buttons.TextContent
import app.common.ProgressLine
import app.common.currentDimensions
import app.components.CornerIcon
import app.components.PlayerButton
import app.components.SecondaryButton
import app.components.TagLabel
import app.components.TitleLabel
import app.details.ExtendedMetadataSection
import app.devices.isCompactLayout
import app.dialogs.MessageDialog
import dimens.Spacing
import app.evtetix.EvteTixInfo
import app.layouts.TitledSection
import app.logging.Logger
import app.mylist.channels.PlayerViewModel
import app.providers.ProviderVariantsSection
import app.sheets.ActionSheetOptions
import app.sheets.ActionSheetScaffold
import app.status.Corners
import app.status.StatusIcons
import app.sylelia.SeasonsContent
import app.sylelia.SyleLiaViewModel
import zb.PlayerMode
import app.swimlanes.SwimlaneItems
import app.swimlanes.SwimlaneSection
import theme.LocalColors
import theme.LocalDimensions
import theme.LocalTypography

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.work.impl.WorkDatabase

import java.util.ArrayList
import java.util.TreeMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import no.midedex.api.RequestStatus
import no.midedex.api.models.page.PageShallow
import no.midedex.api.models.supercoverpage.Section
import no.midedex.api.models.title.EvteTixProvider

import org.koin.android.ext.android.inject
import org.koin.androidx.compose.getViewModel
import com.strimmobile.R
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow

/**
 * Adds a graphics layer only when alpha is not exactly 1, so fully opaque content gets no extra
 * layer; clip = true also clips the content to the layer bounds when a layer is added.
 */
fun Modifier.applyAlpha(alpha: Float): Modifier = if (alpha != 1f) {
    graphicsLayer(alpha = alpha, clip = true)
} else {
    this
}
/**
 * Returns twice the theme's small size, so it must be read inside composition, where
 * LocalDimensions resolves.
 */
@Composable
fun getDoubleSpacing(): Dp = LocalDimensions.current.sizes.small * 2
fun Fragment.trackActivation(
    activationSource: NavigationSource,
    externalService: EvteTixInfo?,
) {
    // A null service means no provider to report, so nothing is logged and no tracker is resolved.
    if (externalService != null) {
        // inject returns a lazy Koin lookup; reading value resolves the tracker at once, inside
        // the null check, so it is only fetched when an event may be sent.
        val analyticsTracker = inject<AnalyticsTracker>().value
        val provider: EvteTixProvider = externalService.provider
        val providerId = provider.providerId
        if (providerId != null) {
            analyticsTracker.logEvent(WidgetEvent(providerId, activationSource))
        } else {
            // The event needs a non-null providerId, so a missing id is written to the log instead
            // of being sent.
            Logger.log("Tried to track ${WidgetEvent::class.java.simpleName} for provider with null providerId.")
        }
    }
}
/**
 * Throws IllegalArgumentException with the name and value in its message for any negative value;
 * zero passes.
 */
fun requireNonNegative(name: String, value: Long) {
    require(value >= 0) { "$name ($value) must be >= 0" }
}
/**
 * Unlike trackActivation, this also sends the install state of the provider's Android app, found
 * through getInstallState, so the Fragment must be attached to a context.
 */
fun Fragment.trackInstalledActivation(
    activationSource: NavigationSource,
    externalService: EvteTixInfo?,
) {
    if (externalService != null) {
        val analyticsTracker = inject<AnalyticsTracker>().value
        val installState = getInstallState(externalService)
        val provider: EvteTixProvider = externalService.provider
        val providerId = provider.providerId
        if (providerId != null) {
            analyticsTracker.logEvent(
                ServiceActivatedEvent(
                    installState,
                    providerId,
                    activationSource,
                )
            )
        } else {
            Logger.log("Tried to track ${ServiceActivatedEvent::class.java.simpleName} for provider with null providerId.")
        }
    }
}
/**
 * toIndex is an exclusive end, so toIndex equal to size is accepted and only a larger value
 * throws; negative values are not checked here.
 */
fun checkToIndex(toIndex: Int, size: Int) {
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}
fun intsEqual(first: Int, second: Int) = first == second
/**
 * An exact slug match wins; otherwise the first page whose slug begins with the given slug is
 * returned, pages with a null slug are skipped, and null means no page matched.
 */
fun findPageBySlug(slug: String, pages: List<PageShallow>): PageShallow? {
    return pages.find { it.slug == slug } ?: pages.firstOrNull { it.slug?.startsWith(slug) == true }
}
/**
 * Turns a nanosecond count into a rounded µs, ms or s string, rounding half away from zero; for
 * example 1_234_567 takes the ms branch, (1_234_567 + 500_000) / 1_000_000 = 1, giving "1 ms"
 * padded to "  1 ms".
 */
fun formatDuration(d: Long): String {
    return when {
        // The negative branches subtract the half unit before dividing because integer division
        // truncates toward zero; -1_500_000 gives (-2_000_000) / 1_000_000 = -2 ms.
        d <= -999_500_000 -> "${(d - 500_000_000) / 1_000_000_000} s "
        d <= -999_500 -> "${(d - 500_000) / 1_000_000} ms"
        d <= 0 -> "${(d - 500) / 1000} \u00b5s"
        // The bounds sit at 999_500 rather than 1_000_000 so a value that would round up to 1000
        // µs moves to the next unit: 999_499 gives 999 µs, while 999_500 gives 1 ms.
        d < 999_500 -> "${(d + 500) / 1000} \u00b5s"
        d < 999_500_000 -> "${(d + 500_000) / 1_000_000} ms"
        else -> "${(d + 500_000_000) / 1_000_000_000} s "
    }.let {
        // Pads on the left to width six so the units line up; the seconds suffix has a trailing
        // space to match the two-character "ms" and "µs", and longer strings are not cut.
        java.lang.String.format("%6s", it)
    }
}
/**
 * getPackageInfo throws NameNotFoundException when no package has androidAppId, which is turned
 * into NOT_INSTALLED; any returned info means INSTALLED. requireContext throws if the Fragment is
 * not attached.
 */
fun Fragment.getInstallState(externalService: EvteTixInfo): InstallState {
    val context = requireContext()
    val packageName = externalService.androidAppId
    val appInfo: PackageInfo? = try {
        context.packageManager.getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
    return when (appInfo) {
        null -> InstallState.NOT_INSTALLED
        else -> InstallState.INSTALLED
    }
}
/**
 * Same path as trackInstalledActivation but sends a ServiceActivationEvent instead of a
 * ServiceActivatedEvent.
 */
fun Fragment.trackProviderEvent(
    activationSource: NavigationSource,
    externalService: EvteTixInfo?,
) {
    if (externalService != null) {
        val analyticsTracker = inject<AnalyticsTracker>().value
        val installState = getInstallState(externalService)
        val provider: EvteTixProvider = externalService.provider
        val providerId = provider.providerId
        if (providerId != null) {
            analyticsTracker.logEvent(
                ServiceActivationEvent(
                    installState,
                    providerId,
                    activationSource,
                )
            )
        } else {
            Logger.log("Tried to track ${ServiceActivationEvent::class.java.simpleName} for provider with null providerId.")
        }
    }
}
/**
 * Puts the raw IEEE bits of val1 in the upper 32 bits and those of val2 in the lower 32; for
 * example 1f and 2f pack to 0x3F80000040000000.
 */
fun packSizeFloats(val1: Float, val2: Float): Long {
    val v1 = val1.toRawBits().toLong()
    val v2 = val2.toRawBits().toLong()
    // The mask is needed because toLong sign-extends a negative Int, as for any float with its
    // sign bit set, and those extra ones would otherwise overwrite val1's bits.
    return (v1 shl 32) or (v2 and 0xffffffffL)
}
/**
 * Same packing as packSizeFloats; shl and or are infix functions of equal precedence evaluated
 * left to right, so this matches the parenthesised form.
 */
fun packOffsetFloats(val1: Float, val2: Float): Long {
    val v1 = val1.toRawBits().toLong()
    val v2 = val2.toRawBits().toLong()
    return v1 shl 32 or (v2 and 0xffffffffL)
}
/**
 * A null count leaves the badge slot empty, while zero still shows a "0" badge.
 */
@Composable
fun ShowBadge(count: Int?, content: @Composable () -> Unit) {
    BadgedBox(
        badge = {
            if (count != null) {
                Badge { Text(count.toString()) }
            }
        },
    ) {
        content()
    }
}
/**
 * Dismissing the dialog is the only action passed, so onSelectEvent runs on dismiss.
 */
@Composable
fun ConfirmDialog(isOpen: Boolean, onSelectEvent: () -> Unit) {
    MessageDialog(
        title = stringResource(R.string.blacklist_title),
        isOpen = isOpen,
        message = stringResource(R.string.blacklist_message),
        onDismiss = onSelectEvent,
    )
}
@Composable
fun TagText(tag: String) {
    // Offsets the tag 8dp from the start and top edges of its parent.
    TagLabel(tag, Modifier.padding(start = 8.dp, top = 8.dp))
}
/**
 * Start padding comes from the theme's layout margins so the button lines up with swimlane
 * content; the test tag lets UI tests find it.
 */
@Composable
fun FetchEarlierEpisodesButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val text = stringResource(R.string.swimlane_fetch_earlier_episodes)
    SecondaryButton(
        TextContent(text, true),
        modifier = modifier
            .padding(start = LocalDimensions.current.layout.margins.start)
            .testTag("TAG_FETCH_EARLIER_EPISODES"),
        onClick = onClick
    )
}
@Composable
fun FetchMoreEpisodesButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val text = stringResource(R.string.swimlane_fetch_more_episodes)
    SecondaryButton(
        TextContent(text, true),
        modifier = modifier
            .padding(start = LocalDimensions.current.layout.margins.start)
            .testTag("TAG_FETCH_MORE_EPISODES"),
        onClick = onClick
    )
}
@Composable
fun BorderedBox(
    isOpen: Boolean,
    isBeingHeld: Boolean,
    modifier: Modifier = Modifier,
    radius: Boolean = false,
    content: @Composable BoxScope.() -> Unit,
) {
    // Open and held both use the accent colour; otherwise the border stays in place but
    // transparent, so the layout size does not change when the state flips.
    val borderColor = when {
        isOpen -> LocalColors.current.accent
        isBeingHeld -> LocalColors.current.accent
        else -> LocalColors.current.transparent
    }
    // Animates between the accent and transparent colours rather than switching at once.
    val borderColorState by animateColorAsState(borderColor, label = "Border color")
    // Used as the corner radius of the rounded shape, not as the stroke width, which comes from
    // sizes.borderWidth below.
    val borderWidth = currentDimensions().cornerRadius + currentDimensions().sizes.small
    // Cached so the shape is not recreated on every recomposition.
    val roundShapeEdge = remember(radius, borderWidth) {
        if (radius) {
            CircleShape
        } else {
            RoundedCornerShape(borderWidth)
        }
    }
    // The padding comes after the border, so content sits a small size inside the stroke.
    Box(
        modifier = modifier
            .border(
                width = currentDimensions().sizes.borderWidth,
                brush = SolidColor(borderColorState),
                shape = roundShapeEdge,
            )
            .padding(currentDimensions().sizes.small),
        content = content,
    )
}
@Composable
fun StatusDialog(isOpen: Boolean, onSelectEvent: () -> Unit) {
    MessageDialog(
        title = stringResource(R.string.status),
        isOpen = isOpen,
        onDismiss = onSelectEvent,
    )
}
@Composable
fun SwimlaneRow(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit,
) {
    // The two wrappers are the foundation's LazyRow and LazyColumn with the same parameters.
    LazyRow(
        modifier,
        state,
        contentPadding,
        reverseLayout,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        verticalAlignment = verticalAlignment,
        horizontalArrangement = horizontalArrangement,
        content = content,
    )
}
/**
 * Each call without a state argument gets its own remembered LazyListState, so the scroll position
 * survives recomposition.
 */
@Composable
fun ScrollableColumn(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit,
) {
    LazyColumn(
        modifier,
        state,
        contentPadding,
        reverseLayout,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        horizontalAlignment = horizontalAlignment,
        verticalArrangement = verticalArrangement,
        content = content,
    )
}
@Composable
fun DividerWithPadding(pos: Float, modifier: Modifier) {
    // The corner icon sits at the top start and the progress line across the bottom, inset 12dp at
    // the sides and bottom.
    Box(modifier) {
        CornerIcon(Modifier.padding(start = 8.dp, top = 8.dp).align(Alignment.TopStart))
        ProgressLine(
            pos,
            Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 12.dp, bottom = 12.dp)
                .align(Alignment.BottomStart),
        )
    }
}
@Composable
fun MyListButton(
    enabled: Boolean,
    mediaId: String?,
    searchText: String?,
    buttonState: PlayerMode,
    modifier: Modifier,
    playerViewModel: PlayerViewModel = getViewModel(),
) {
    // The constant key runs load once when the button enters composition; later changes to
    // enabled, mediaId or searchText do not reload.
    LaunchedEffect("INIT") {
        playerViewModel.load(enabled, mediaId, searchText)
    }
    // Keyed on the current list membership, so the label id is recomputed only when isInList
    // changes.
    val resourceState = remember(playerViewModel.isInList()) {
        if (playerViewModel.isInList()) {
            R.string.tv_detail_button_added
        } else {
            R.string.tv_detail_button_to_list
        }
    }
    val iconId = remember(playerViewModel.isInList()) {
        if (playerViewModel.isInList()) {
            R.drawable.des_checkmark
        } else {
            R.drawable.ic_add_circle
        }
    }
    // A local lazy delegate, so the lambda calling toggleMyList is built the first time onClick is
    // read in this composition.
    val onClick: () -> Unit by lazy { { playerViewModel.toggleMyList() } }
    // In compact layout the text is always the add-to-list string and only the icon shows
    // membership; the full layout switches both.
    val buttonContent: ButtonContent = if (isCompactLayout()) {
        CompactIconTextContent(stringResource(R.string.widget_switcher_add_to_list), iconId, true)
    } else {
        IconTextContent(stringResource(resourceState), iconId, true)
    }
    val buttonModifier = modifier.testTag("MY_LIST_BUTTON_TEST_TAG")
    // The same content, modifier and click handler go to either button style, chosen by
    // buttonState.
    when (buttonState) {
        PlayerMode.SECONDARY -> SecondaryButton(
            buttonContent,
            modifier = buttonModifier,
            onClick = onClick,
        )
        PlayerMode.PLAYER -> PlayerButton(
            buttonContent,
            buttonModifier,
            onClick,
        )
    }
}
@Composable
fun NotInArchiveMessage(
    enabled: Boolean,
    text: String?,
    modifier: Modifier,
    cornerRadius: Corners = LocalDimensions.current.sizes.cornerRadius.let { Corners(it, it, it, it) },
) {
    // enabled maps to isBeingHeld, so the title text shows only when enabled; the default corners
    // give all four the theme's corner radius.
    CornerBox(
        isBeingHeld = enabled,
        modifier = modifier.testTag("TEST_TAG_NOT_IN_ARCHIVE"),
        title = text,
        cornerRadius = cornerRadius,
        content = StatusIcons.notInArchive,
    )
}
@Composable
fun NotInSubscriptionMessage(
    enabled: Boolean,
    modifier: Modifier,
    availabilityText: String? = null,
    cornerRadius: Corners = LocalDimensions.current.sizes.cornerRadius.let { Corners(it, it, it, it) },
) {
    // Without availabilityText the title falls back to the blocked-programs string, upper-cased
    // with the current locale.
    CornerBox(
        isBeingHeld = enabled,
        modifier = modifier.testTag("TEST_TAG_NOT_IN_SUBSCRIPTION"),
        title = availabilityText
            ?: stringResource(R.string.search_programs_blocked_warning).toUpperCase(Locale.current),
        cornerRadius = cornerRadius,
        content = StatusIcons.notInSubscription,
    )
}
@Composable
fun OptionSelector(
    title: String,
    selectedOption: String?,
    options: ArrayList<String>,
    modifier: Modifier = Modifier,
    onItemSelected: (String) -> Unit,
) {
    // Remembered once with no keys, so later changes to options or selectedOption do not reset the
    // index; indexOf gives -1 when selectedOption is not in options.
    var optionSelectedIndex by remember { mutableIntStateOf(options.indexOf(selectedOption)) }

    Row(
        modifier = modifier.testTag("TEST_TAG_OPTION_SELECTOR"),
        horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // options must be non-empty, because first() and last() throw on an empty list; the left
        // button is disabled when selectedOption is the first option.
        SecondaryButton(
            IconTextContent(
                stringResource(R.string.blacklist_select_reason_error),
                R.drawable.ic_arrow_left,
                options.first() != selectedOption,
            ),
            modifier = Modifier.testTag("TEST_TAG_OPTION_SELECTOR_LEFT"),
            onClick = {
                optionSelectedIndex = (optionSelectedIndex - 1).coerceAtLeast(0)
                onItemSelected(options[optionSelectedIndex])
            },
        )
        Text(
            title,
            style = LocalTypography.current.body,
        )
        // The right button is disabled when selectedOption is the last option; its click moves the
        // index up by one and reports the option at that index.
        SecondaryButton(
            IconTextContent(
                stringResource(R.string.blacklist_select_reason_other),
                R.drawable.ic_arrow_right,
                options.last() != selectedOption,
            ),
            modifier = Modifier.testTag("TEST_TAG_OPTION_SELECTOR_RIGHT"),
            onClick = {
                optionSelectedIndex += 1
                onItemSelected(options[optionSelectedIndex])
            },
        )
    }
}
@Composable
fun CornerBox(
    isBeingHeld: Boolean,
    modifier: Modifier,
    title: String?,
    cornerRadius: Corners,
    content: @Composable (Modifier) -> Unit,
) {
    // The background animates between the two overlay colours as the held state flips.
    val backgroundColor = if (isBeingHeld) {
        LocalColors.current.overlayPrimary
    } else {
        LocalColors.current.overlaySecondary
    }
    val colorState by animateColorAsState(backgroundColor, label = "background overlay")
    // Corners are passed in the order RoundedCornerShape takes them: top start, top end, bottom
    // end, bottom start.
    Box(
        modifier = modifier.background(
            color = colorState,
            shape = RoundedCornerShape(
                cornerRadius.topStart,
                cornerRadius.topEnd,
                cornerRadius.bottomEnd,
                cornerRadius.bottomStart,
            ),
        ),
    ) {
        // While held, the content and optional title are stacked and centred; otherwise only the
        // content is drawn, centred, and the title is never shown.
        if (isBeingHeld) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                content(Modifier)
                if (title != null) {
                    Text(
                        text = title,
                        textAlign = TextAlign.Center,
                        style = LocalTypography.current.caption,
                    )
                }
            }
        } else {
            content(Modifier.align(Alignment.Center))
        }
    }
}
@Composable
fun ReminderDialog(isOpen: Boolean, onSelectEvent: () -> Unit) {
    MessageDialog(
        title = stringResource(R.string.notifications_dialog_title),
        isOpen = isOpen,
        message = stringResource(R.string.notifications_dialog_message),
        onDismiss = onSelectEvent,
    )
}
@Composable
fun SimpleText(text: String) {
    TitleLabel(text, Modifier.padding(start = 8.dp, top = 8.dp))
}
@Composable
fun SectionContent(
    title: String,
    section: Section,
    externalButtonState: (EvteTixProvider) -> Any?,
    onProviderClick: (EvteTixProvider) -> Unit,
    onSwimlaneClick: (Any?, Any?, Any?) -> Unit,
    viewModel: SyleLiaViewModel,
    item: Any?,
    onShowMore: (Any?) -> Unit,
    modifier: Modifier,
) {
    // Branches are checked in order, so a section with both provider variants and a swimlane
    // renders only the provider variants.
    when {
        // The !! after the null check is needed because smart casts do not apply to a property
        // that may be read twice, such as one from another module.
        section.providerVariants != null -> ProviderVariantsSection(
            section.providerVariants!!,
            externalButtonState,
            modifier,
            onProviderClick,
        )
        section.extendedMetadata != null -> ExtendedMetadataSection(
            title,
            section.extendedMetadata!!,
            modifier,
        )
        section.swimlane != null -> {
            // Read into a local and checked again so the value used below cannot differ from the
            // one checked.
            val swimlane = section.swimlane
            if (swimlane != null) {
                // A swimlane renders nothing until its id has a status in swimlaneItems.
                val status = viewModel.swimlaneItems.value[swimlane.id] as RequestStatus<*>?
                if (status != null) {
                    SwimlaneSection(
                        swimlane.name,
                        swimlane.style,
                        status,
                    ) {
                        SwimlaneItems(swimlane, item, onSwimlaneClick, modifier, onShowMore)
                    }
                }
            }
        }
        else -> section.series()?.let { series ->
            if (series.seasons.isNotEmpty()) {
                TitledSection(
                    series.name
                        ?: stringResource(R.string.seasons_default_season_name),
                    modifier,
                ) {
                    SeasonsContent(viewModel, series, onSwimlaneClick)
                }
            }
        }
    }
}
@Composable
fun ShowDialog(isOpen: Boolean, onSelectEvent: () -> Unit) {
    MessageDialog(
        title = stringResource(R.string.bridge_offline),
        isOpen = isOpen,
        onDismiss = onSelectEvent,
    )
}
/**
 * With the default 48dp size, flag draws a 2dp by 24dp line from the top centre, compact draws one
 * to the bottom centre, and a ring and optional dot sit in the middle.
 */
@Composable
fun SkeletonItem(
    enabled: Boolean,
    flag: Boolean = false,
    compact: Boolean,
    size: Dp = 48.dp,
    color: Color = LocalColors.current.accent,
    innerColor: Color = LocalColors.current.surface,
) {
    Box(Modifier.size(size)) {
        if (flag) {
            Box(
                Modifier
                    .width(2.dp)
                    .height(size / 2)
                    .background(color, RectangleShape)
                    .align(Alignment.TopCenter)
            )
        }
        if (compact) {
            Box(
                Modifier
                    .width(2.dp)
                    .height(size / 2)
                    .background(color, RectangleShape)
                    .align(Alignment.BottomCenter)
            )
        }
        // outerSize is three times size, so 48dp gives 144dp, an outer circle of 144 / 6 = 24dp
        // and an inner circle of 144 / 7, about 20.6dp, leaving a ring under 2dp thick in color.
        val outerSize = 3 * size
        Box(
            modifier = Modifier
                .size(outerSize / 6)
                .background(color, CircleShape)
                .align(Alignment.Center),
            contentAlignment = Alignment.Center,
        ) {
            Box(Modifier.size(outerSize / 7).background(innerColor, CircleShape))
            // When enabled a filled dot of size / 4, 12dp for 48dp, is drawn on top of the inner
            // circle, both centred by contentAlignment.
            if (enabled) {
                Box(Modifier.size(size / 4).background(color, CircleShape))
            }
        }
    }
}
@Composable
fun ActionSheet(
    title: String,
    onDismiss: () -> Unit,
    checked: Boolean,
    firstVisible: Boolean,
    onFirst: () -> Unit,
    secondVisible: Boolean,
    onSecond: () -> Unit,
    thirdVisible: Boolean,
    onThird: () -> Unit,
    fourthVisible: Boolean,
    onFourth: () -> Unit,
) {
    // The scaffold gets the title, the share string and the dismiss callback; the options are
    // built inside it.
    ActionSheetScaffold(
        title,
        stringResource(R.string.action_share),
        onDismiss,
    ) {
        // These arguments are positional and not in the order of this function's parameters, so
        // reordering them here changes which visibility flag pairs with which callback.
        ActionSheetOptions(
            fourthVisible,
            onFourth,
            firstVisible,
            onFirst,
            checked,
            secondVisible,
            onSecond,
            thirdVisible,
            onThird,
        )
    }
}
