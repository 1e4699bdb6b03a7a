package app.compose.util

import android.animation.TimeInterpolator
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Path
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsInfo
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsModifierLocal
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.BeyondBoundsLayout
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.ResolvableFuture
import androidx.core.graphics.PathParser
import androidx.core.view.autofill.AutofillIdCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.fragment.findNavController
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.resources.MaterialAttributes
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.components.Component
import com.google.firebase.components.Dependency
import com.google.firebase.platforminfo.LibraryVersion
import com.google.firebase.platforminfo.LibraryVersionComponent
import common.DeviceClock
import common.Language
import common.RefreshTiming
import app.compose.ClockHolder
import components.SpacerSize
import designsystem.DesignSystem
import java.io.Serializable
import java.util.Locale
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ChainedMemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.SmartList
import messaging.NotificationPreferences
import messaging.ProxyNotificationTask
import no.midedex.api.Logo
import no.midedex.api.getChannelLogo
import no.midedex.api.models.epg.TVChannel
import refresh.RefreshAction
import text.TextValue
import theme.LocalColors
import theme.LocalDimens
import theme.rememberFocusScale
import timber.log.Timber
import typography.TypographyTone
import ui.isTablet
import widgets.IconComponent
import widgets.TextComponent

fun TVChannel.getChannelLogoUrl(): String? {
    return _links.logopack?.href?.getChannelLogo(Logo.LOGO_SVG_SQUARE)?.toString()
}

fun Array<Any?>.fillNulls(fromIndex: Int, toIndex: Int) {
    for (index in fromIndex until toIndex) {
        this[index] = null
    }
}

fun Array<Any?>.arrayRangeEquals(
    fromIndex: Int,
    toIndex: Int,
    other: List<Any?>,
): Boolean {
    // toIndex is used as an element count starting at fromIndex, so the range matches only when it
    // has exactly other.size elements.
    if (toIndex != other.size) return false
    for (index in 0 until toIndex) {
        if (this[fromIndex + index] != other[index]) return false
    }
    return true
}

fun Array<Any?>.arrayRangeToString(
    fromIndex: Int,
    toIndex: Int,
    self: MutableCollection<*>,
): String {
    // Capacity covers the two brackets plus about three characters per element for the separator
    // and a short value.
    val sb = StringBuilder(2 + 3 * toIndex)
    sb.append("[")
    for (index in 0 until toIndex) {
        if (index > 0) sb.append(", ")
        val element = this[fromIndex + index]
        // A collection that contains itself prints a placeholder instead of recursing into its own
        // toString.
        if (element === self) sb.append("(this Collection)") else sb.append(element)
    }
    sb.append("]")
    return sb.toString()
}

/**
 * Both the "name(" prefix and the closing ")" must be present, e.g. "path(M0,0)" matches but "path
 * M0,0" does not.
 */
fun isFunctionCall(value: String, functionName: String): Boolean =
    value.startsWith(functionName + "(") && value.endsWith(")")

fun parseControlPoint(controlPointStrings: Array<String>, index: Int): Float {
    // Text that is not a number throws NumberFormatException. Values outside 0..1 fail the check
    // below.
    val value = controlPointStrings[index].toFloat()
    require(!(value < 0f || value > 1f)) {
        "Motion easing control point value must be between 0 and 1; instead got: $value"
    }
    return value
}

fun throwIfFailure(value: Any?) {
    // Any value other than a failure passes through without effect.
    if (value is Result.Failure) throw value.exception
}

fun createFailure(exception: Throwable): Any = Result.Failure(exception)

/**
 * Keeps a state holding the value of [t] for as long as [key] stays the same,
 * refreshing it on every tick of the device clock.
 */
@Composable
fun <T> rememberDelayedState(
    key: Any?,
    t: () -> T,
): MutableState<T> {
    val clock = DeviceClock()
    val clockHolder = ClockHolder(clock)
    // The initial value is computed right away. The state and the loop below start over whenever
    // key changes.
    val state = remember(key) { mutableStateOf(t()) }
    val active = remember(key) { mutableStateOf(true) }
    // The effect is cancelled when key changes or the caller leaves composition, which ends the
    // loop. t is re-evaluated after every tick.
    LaunchedEffect(key) {
        while (active.value) {
            clockHolder.awaitNextTick()
            state.value = t()
        }
    }
    return state
}

fun Context.resolveIntAttribute(
    @AttrRes attrResId: Int,
    defaultValue: Int,
): Int {
    val value = MaterialAttributes.resolve(this, attrResId)
    // Only decimal integer values are accepted; any other type, including hex integers, gives the
    // default.
    return if (value != null && value.type == TypedValue.TYPE_INT_DEC) value.data else defaultValue
}

fun Context.resolveMotionEasing(
    @AttrRes attrResId: Int,
    defaultInterpolator: Interpolator,
): TimeInterpolator {
    val value = TypedValue()
    // Resolves references, so an attribute that points at another resource yields the final value.
    // A missing attribute falls back to the default.
    if (!theme.resolveAttribute(attrResId, value, true)) {
        return defaultInterpolator
    }
    // Any type other than a string, such as a number or color, is rejected with an exception.
    if (value.type != TypedValue.TYPE_STRING) {
        throw IllegalArgumentException(
            "Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.",
        )
    }
    val stringValue = value.string.toString()
    // A string in neither function form is treated as an interpolator resource and loaded by its
    // resource id.
    if (!isFunctionCall(stringValue, "cubic-bezier") && !isFunctionCall(stringValue, "path")) {
        return AnimationUtils.loadInterpolator(this, value.resourceId)
    }
    val interpolator: PathInterpolator
    if (isFunctionCall(stringValue, "cubic-bezier")) {
        // Example: "cubic-bezier(0.4,0,0.2,1)" becomes "0.4,0,0.2,1" and then four parts. Trailing
        // empty parts, as from a trailing comma, are dropped before counting.
        val controlPointStrings =
            stringValue
                .substring(
                    "cubic-bezier".length + 1,
                    stringValue.length - 1,
                )
                .split(",")
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
        require(controlPointStrings.size == 4) {
            "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: ${controlPointStrings.size}"
        }
        interpolator = PathInterpolator(
            parseControlPoint(controlPointStrings, 0),
            parseControlPoint(controlPointStrings, 1),
            parseControlPoint(controlPointStrings, 2),
            parseControlPoint(controlPointStrings, 3),
        )
    } else {
        if (!isFunctionCall(stringValue, "path")) {
            throw IllegalArgumentException("Invalid motion easing type: $stringValue")
        }
        // Example: "path(M 0,0 L 1,1)" becomes "M 0,0 L 1,1".
        val pathData = stringValue.substring("path".length + 1, stringValue.length - 1)
        val path = Path()
        val nodes = PathParser.createNodesFromPathData(pathData)
        try {
            PathParser.PathDataNode.nodesToPath(nodes, path)
        } catch (e: RuntimeException) {
            // The rethrown error carries the path text so a bad theme value can be found.
            throw RuntimeException("Error in parsing $pathData", e)
        }
        interpolator = PathInterpolator(path)
    }
    return interpolator
}

fun boundsOf(layoutCoordinates: LayoutCoordinates): Rect {
    val rect = layoutCoordinates.boundsInRoot()
    val topLeft = layoutCoordinates.localToRoot(Offset(rect.left, rect.top))
    val bottomRight = layoutCoordinates.localToRoot(Offset(rect.right, rect.bottom))
    return Rect(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y)
}

/** Packs two floats into a single long, [x] in the high and [y] in the low 32 bits. */
fun Float(x: Float, y: Float): Long {
    // Example: x = 1f (bits 0x3F800000) and y = 2f (bits 0x40000000) pack to 0x3F80000040000000.
    // The mask on y is needed because toLong sign-extends a negative bit pattern such as -1f
    // (0xBF800000), which would otherwise overwrite the x half.
    val xBits = x.toRawBits().toLong()
    return (y.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32)
}

fun isOffsetFinite(offset: Offset): Boolean =
    offset.x.isFinite() && offset.y.isFinite()

fun isOffsetSpecified(offset: Offset): Boolean = offset != Offset.Unspecified

@Composable
fun SelectionDialog(
    modifier: Modifier = Modifier,
    onClick: (String) -> Unit,
    title: String,
    groups: List<String>?,
    selectedOption: String,
    showDialog: Boolean,
    onDismiss: () -> Unit,
    dialogContent: (@Composable () -> Unit)?,
) {
    if (showDialog) {
        val configuration = LocalConfiguration.current
        val isTablet = isTablet()
        val screenWidthDp = configuration.screenWidthDp.dp
        // Example: on a 800dp-wide tablet the dialog is 400dp wide; on a 400dp phone it is 300dp.
        val width = if (isTablet) screenWidthDp / 2 else screenWidthDp * 0.75f
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(),
            content = {
                SectionContent(
                    modifier = modifier,
                    width = width,
                    title = title,
                    groups = groups,
                    onSelected = onClick,
                    onDismiss = onDismiss,
                    selectedId = selectedOption,
                    dialogContent = dialogContent,
                )
            },
        )
    }
}

@Composable
fun ScreenScaffold(
    topBar: @Composable () -> Unit,
    bottomBar: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val dimens = LocalDimens.current
    Scaffold(
        modifier = modifier
            .background(LocalColors.current.topBarBackground)
            .padding(dimens.spacing.large),
        topBar = topBar,
        bottomBar = { bottomBar() },
        backgroundColor = LocalColors.current.background,
        content = { content() },
    )
}

@Composable
fun TextLabel(
    text: String,
    modifier: Modifier = Modifier,
    tone: TypographyTone,
) {
    TextComponent(TextValue(text, true), modifier, tone)
}

@Composable
fun ClickableIconRow(
    modifier: Modifier = Modifier,
    text: String? = null,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth().height(48.dp),
        horizontalArrangement = Arrangement.spacedBy(DesignSystem.dimens.spacing.small),
    ) {
        val iconTint = DesignSystem.colors.primary
        Image(
            painter = painterResource(2131231265),
            contentDescription = stringResource(2131952068),
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(
                    bounded = false,
                    radius = 36.dp,
                    color = DesignSystem.colors.ripple,
                ),
                onClick = onClick,
            ),
            colorFilter = ColorFilter.tint(iconTint),
        )
        // With no text the row holds only the icon.
        if (text != null) {
            Text(text, style = DesignSystem.typography.body)
        }
    }
}

@Composable
fun ExpandableButton(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    @StringRes titleRes: Int,
    onClick: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    val isPressed by interactionSource.collectIsPressedAsState()
    val isHovered by interactionSource.collectIsHoveredAsState()
    val scale by rememberFocusScale(isFocused, isPressed, isHovered)

    val backgroundColor by animateColorAsState(
        targetValue =
            if (isFocused) LocalColors.current.primary else LocalColors.current.buttonBackground,
        label = "background",
    )

    val contentColor by animateColorAsState(
        targetValue =
            if (isFocused) LocalColors.current.onPrimary else LocalColors.current.primary,
        label = "content",
    )

    val title = stringResource(titleRes)

    // The title is only shown while the button has focus.
    Box(
        modifier =
            modifier
                .scale(scale)
                .background(backgroundColor, DesignSystem.dimens.button.shape.toShape())
                .animateContentSize()
                .height(DesignSystem.dimens.button.height)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick,
                )
                .semantics { contentDescription = title }
                .focusable(interactionSource = interactionSource)
                .testTag("TEST_TAG_EXPANDABLE_BUTTON"),
        contentAlignment = Alignment.Center,
    ) {
        // The focused layout shows a 16dp icon with the title; the unfocused one shows a padded
        // 24dp icon only. animateContentSize animates the width change between them.
        if (isFocused) {
            Row(
                modifier = Modifier.padding(horizontal = DesignSystem.dimens.spacing.medium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconComponent(iconRes, contentColor, Modifier.size(16.dp))
                DesignSystem.Spacer(SpacerSize.Small)
                Text(
                    text = title,
                    modifier = Modifier.testTag("TEST_TAG_EXPANDABLE_BUTTON_TEXT"),
                    color = contentColor,
                    style = DesignSystem.typography.label,
                )
            }
        } else {
            IconComponent(
                iconRes,
                contentColor,
                Modifier.padding(DesignSystem.dimens.button.iconPadding).size(24.dp),
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeRefresh(
    isRefreshing: () -> Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier,
    refreshTiming: RefreshTiming = RefreshTiming(250),
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val refreshing = remember { mutableStateOf(false) }
    // A new action is built whenever any input changes, while the refreshing flag stays the same
    // state object.
    val onRefreshAction = remember(onRefresh, scope, refreshTiming, isRefreshing) {
        RefreshAction(onRefresh, scope, refreshing, refreshTiming, isRefreshing)
    }
    val pullRefreshState = rememberPullRefreshState(
        refreshing = refreshing.value,
        onRefresh = onRefreshAction,
    )
    Box(modifier.pullRefresh(pullRefreshState).testTag("TEST_TAG_SWIPE_REFRESH")) {
        content()
        // Placed after the content so the indicator draws on top of it.
        PullRefreshIndicator(refreshing.value, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}

@Composable
fun LazySaveableStateHolderProvider(content: @Composable (SaveableStateHolder) -> Unit) {
    val currentRegistry = LocalSaveableStateRegistry.current
    // Keyed on the current registry, so a different parent registry gives a new holder. On save
    // the holder's own map is written; on restore it is rebuilt from that map.
    val holder = rememberSaveable(
        currentRegistry,
        saver = Saver(
            save = { it.performSave() },
            restore = { LazySaveableStateHolder(currentRegistry, it) },
        ),
    ) {
        LazySaveableStateHolder(currentRegistry, emptyMap())
    }
    // Content below sees the holder as its registry, so its saveable state is kept per item key.
    CompositionLocalProvider(LocalSaveableStateRegistry provides holder) {
        content(holder)
    }
}

@Composable
fun LifecycleEventEffect(
    event: Lifecycle.Event,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onEvent: () -> Unit,
) {
    if (event == Lifecycle.Event.ON_DESTROY) {
        throw IllegalArgumentException(
            "LifecycleEventEffect cannot be used to listen for Lifecycle.Event.ON_DESTROY, since Compose disposes of the composition before ON_DESTROY observers are invoked.",
        )
    }
    // The observer always calls the latest onEvent without being registered again.
    val currentOnEvent by rememberUpdatedState(onEvent)
    // A new owner removes the observer from the old lifecycle and adds it to the new one.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, lifecycleEvent ->
            if (lifecycleEvent == event) {
                currentOnEvent()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

fun requestFocusByAction(dialog: AlertDialog, whichButton: Int) {
    dialog.getButton(whichButton)?.requestFocus()
}

fun View.getAutofillIdOf(): AutofillIdCompat? {
    // autofillId exists only from API 26; earlier versions get null.
    if (Build.VERSION.SDK_INT >= 26) {
        val id = autofillId
        return AutofillIdCompat.toAutofillIdCompat(id)
    }
    return null
}

fun Fragment.isCurrentDestination(destinationId: Int): Boolean {
    val destinationIds = arrayOf(destinationId)
    var isCurrent = false
    try {
        // findNavController throws when the fragment has no NavController. That case is logged and
        // reported as not current.
        val currentId = findNavController().currentDestination?.id
        if (currentId != null && destinationIds.contains(currentId)) {
            isCurrent = true
        }
    } catch (e: Exception) {
        Timber.e(e)
    }
    return isCurrent
}

fun Fragment.navigateSafely(resId: Int, args: Bundle?) {
    try {
        // Navigation errors are logged and swallowed, so a failed navigate leaves the screen
        // unchanged.
        findNavController().navigate(resId, args)
    } catch (e: Exception) {
        Timber.e(e)
    }
}

fun Fragment.navigateUpSafely() {
    try {
        findNavController().navigateUp()
    } catch (e: Exception) {
        Timber.e(e)
    }
}

/**
 * The SDK check comes first, so HARDWARE is only compared on versions that define it.
 */
fun isHardware(config: Bitmap.Config): Boolean =
    Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE

fun getLanguageDisplayName(context: Context, language: String): String {
    val displayName = when {
        // "off" is checked before any language match; an unmatched code gets the generic fallback
        // label.
        language == "off" -> context.getString(2131952304)
        Language.LANG_NORWEGIAN.isLanguage(language) -> context.getString(2131952301)
        Language.LANG_ENGLISH.isLanguage(language) -> context.getString(2131951892)
        Language.LANG_DANISH.isLanguage(language) -> context.getString(2131951873)
        Language.LANG_SWEDISH.isLanguage(language) -> context.getString(2131952444)
        Language.LANG_FINNISH.isLanguage(language) -> context.getString(2131952062)
        Language.LANG_FRENCH.isLanguage(language) -> context.getString(2131952064)
        else -> context.getString(2131952114)
    }
    return displayName
}

/** Lets the nearest beyond-bounds layout compose items outside the viewport in [direction] until [block] finds a result. */
fun <T> FocusTargetNode.searchBeyondBounds(
    direction: FocusDirection,
    block: BeyondBoundsLayout.BeyondBoundsScope.() -> T?,
): T? {
    check(node.isAttached) { "visitAncestors called on an unattached node" }
    // Node kind mask of focus target nodes.
    val focusTargetMask = 0x400
    var current: Modifier.Node? = node.parent
    var layoutNode: LayoutNode? = requireLayoutNode()
    var ancestor: Modifier.Node? = null
    search@ while (layoutNode != null) {
        // Layout nodes whose modifier chain holds no focus target are skipped whole; only chains
        // with the focus-target bit are walked node by node.
        if (layoutNode.nodes.head.aggregateChildKindSet and focusTargetMask != 0) {
            while (current != null) {
                if (current.kindSet and focusTargetMask != 0) {
                    var candidate: Modifier.Node? = current
                    var stack: MutableVector<Modifier.Node>? = null
                    while (candidate != null) {
                        if (candidate is FocusTargetNode) {
                            ancestor = candidate
                            break@search
                        }
                        // A delegating node may hold focus targets among its delegates. When
                        // exactly one delegate matches, the walk continues with it directly; when
                        // several match, they go on a stack and are popped one at a time.
                        if (candidate.kindSet and focusTargetMask != 0 && candidate is DelegatingNode) {
                            var count = 0
                            var delegate = candidate.delegate
                            while (delegate != null) {
                                if (delegate.kindSet and focusTargetMask != 0) {
                                    count++
                                    if (count == 1) {
                                        candidate = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = MutableVector(16)
                                        }
                                        if (candidate != null) {
                                            stack.add(candidate)
                                            candidate = null
                                        }
                                        stack.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        // With no single delegate to follow, the next candidate comes off the
                        // stack, or the inner walk ends when the stack is empty.
                        candidate = if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)
                    }
                }
                current = current.parent
            }
        }
        // Moves to the parent layout node and resumes from the tail of its modifier chain, so
        // ancestors are visited from nearest to farthest.
        layoutNode = layoutNode.parent
        current = layoutNode?.nodes?.tail
    }
    val focusTarget = ancestor as FocusTargetNode?
    if (focusTarget != null) {
        // When the nearest focus-target ancestor has the same beyond-bounds layout parent, nothing
        // is searched here and null is returned.
        if (focusTarget.beyondBoundsLayoutParent as LazyLayoutBeyondBoundsModifierLocal? ==
            beyondBoundsLayoutParent as LazyLayoutBeyondBoundsModifierLocal?
        ) {
            return null
        }
    }
    val beyondBoundsLayout = beyondBoundsLayoutParent as LazyLayoutBeyondBoundsModifierLocal?
    var found: T? = null
    if (beyondBoundsLayout != null) {
        val layoutDirection = when (direction) {
            FocusDirection.Up -> BeyondBoundsLayout.LayoutDirection.Above
            FocusDirection.Down -> BeyondBoundsLayout.LayoutDirection.Below
            FocusDirection.Left -> BeyondBoundsLayout.LayoutDirection.Left
            FocusDirection.Right -> BeyondBoundsLayout.LayoutDirection.Right
            FocusDirection.Next -> BeyondBoundsLayout.LayoutDirection.After
            FocusDirection.Previous -> BeyondBoundsLayout.LayoutDirection.Before
            else -> throw IllegalStateException("Unsupported direction for beyond bounds layout")
        }
        val state = beyondBoundsLayout.state
        // An empty list, or one with nothing visible, gets a single call to block with the empty
        // scope and no extra items are composed.
        if (state.itemCount > 0 && state.hasVisibleItems) {
            // Forward directions grow from the last placed item, backward ones from the first.
            val startIndex = if (beyondBoundsLayout.isForward(layoutDirection)) {
                state.lastPlacedIndex
            } else {
                state.firstPlacedIndex
            }
            val intervals = beyondBoundsLayout.beyondBoundsInfo.beyondBoundsItems
            var interval = LazyLayoutBeyondBoundsInfo.Interval(startIndex, startIndex)
            intervals.add(interval)
            // The interval grows by one item per pass until block returns non-null or there is no
            // more content. For example, starting at index 10 going forward gives 10..11, then
            // 10..12. The new interval is added before the old one is removed, so the range is
            // never missing from the list between steps.
            while (found == null && beyondBoundsLayout.hasMoreContent(interval, layoutDirection)) {
                var start = interval.start
                var end = interval.end
                if (beyondBoundsLayout.isForward(layoutDirection)) {
                    end++
                } else {
                    start--
                }
                val nextInterval = LazyLayoutBeyondBoundsInfo.Interval(start, end)
                intervals.add(nextInterval)
                intervals.remove(interval)
                interval = nextInterval
                // Remeasure after each change so block sees the newly composed item.
                state.remeasure()
                found = block.invoke(
                    object : BeyondBoundsLayout.BeyondBoundsScope {
                        override val hasMoreContent: Boolean
                            get() = beyondBoundsLayout.hasMoreContent(interval, layoutDirection)
                    },
                )
            }
            // Dropping the interval and remeasuring again lets the extra items be released once
            // the search ends, whether or not something was found.
            intervals.remove(interval)
            state.remeasure()
        } else {
            found = block.invoke(LazyLayoutBeyondBoundsModifierLocal.emptyBeyondBoundsScope)
        }
    }
    return found
}

fun capitalizeNorwegian(value: String): String =
    value.replaceFirstChar {
        // Only a lowercase first character is changed, using Norwegian title-case rules. An empty
        // string is returned as is.
        if (it.isLowerCase()) it.titlecase(Locale("no")) else it.toString()
    }

fun toLongArrayOrNull(value: Serializable?): LongArray? {
    // Int values are widened one by one. A LongArray is returned as the same instance, and any
    // other value, including null, gives null.
    if (value is IntArray) {
        val result = LongArray(value.size)
        for (index in value.indices) {
            result[index] = value[index].toLong()
        }
        return result
    }
    if (value is LongArray) {
        return value
    }
    return null
}

fun createLibraryVersionComponent(sdkName: String, version: String): Component<LibraryVersion> {
    val libraryVersion = LibraryVersion.create(sdkName, version)
    // The factory hands out the one instance created above.
    return Component.intoSetBuilder(LibraryVersion::class.java)
        .factory { libraryVersion }
        .build()
}

fun createLibraryVersionComponentFromContext(
    sdkName: String,
    extractor: LibraryVersionComponent.VersionExtractor<Context>,
): Component<LibraryVersion> {
    // Context is a required dependency; the version is read from it when the component is created.
    return Component.intoSetBuilder(LibraryVersion::class.java)
        .add(Dependency.required(Context::class.java))
        .factory { container ->
            LibraryVersion.create(sdkName, extractor.extract(container.get(Context::class.java)))
        }
        .build()
}

fun createChainedScope(debugName: String, scopes: Iterable<MemberScope>): MemberScope {
    val flattenedScopes = SmartList<MemberScope>()
    for (scope in scopes) {
        // Empty scopes are dropped and chained ones are flattened one level. Example: [Empty, A,
        // Chain(B, C)] gives A, B, C.
        if (scope !== MemberScope.Empty) {
            if (scope is ChainedMemberScope) {
                flattenedScopes.addAll(scope.scopes)
            } else {
                flattenedScopes.add(scope)
            }
        }
    }
    // No scopes gives Empty and a single scope is returned unwrapped; only two or more are
    // chained.
    return when (flattenedScopes.size) {
        0 -> MemberScope.Empty
        1 -> flattenedScopes[0]
        else -> ChainedMemberScope(debugName, flattenedScopes.toTypedArray())
    }
}

fun allocationByteCountCompat(bitmap: Bitmap): Int {
    // A recycled bitmap throws instead of reporting a size.
    check(!bitmap.isRecycled) {
        "Cannot obtain size for recycled bitmap: $bitmap [${bitmap.width} x ${bitmap.height}] + ${bitmap.config}"
    }
    return try {
        bitmap.allocationByteCount
    } catch (e: Exception) {
        val config = bitmap.config
        // Fallback estimate: a 100 x 50 RGB_565 bitmap gives 100 * 50 * 2 = 10000 bytes. Unlisted
        // configs count as 4 bytes per pixel.
        val bytesPerPixel = when {
            config == Bitmap.Config.ALPHA_8 -> 1
            config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444 -> 2
            Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.RGBA_F16 -> 8
            else -> 4
        }
        bitmap.width * bitmap.height * bytesPerPixel
    }
}

fun <T> getFuture(resolver: CallbackToFutureAdapter.Resolver<T>): ListenableFuture<T> {
    val completer = CallbackToFutureAdapter.Completer<T>()
    completer.cancellationFuture = ResolvableFuture.create()
    val safeFuture = CallbackToFutureAdapter.SafeFuture(completer)
    completer.future = safeFuture
    // The tag defaults to the resolver's class and is replaced only when attachCompleter returns a
    // non-null tag.
    completer.tag = resolver.javaClass
    try {
        val tag = resolver.attachCompleter(completer)
        if (tag != null) {
            completer.tag = tag
        }
    } catch (e: Exception) {
        // An exception from the resolver fails the returned future instead of escaping to the
        // caller.
        safeFuture.delegate.setException(e)
    }
    return safeFuture
}

fun selectedTextOf(value: TextFieldValue): AnnotatedString {
    val selection = value.selection
    // min and max keep the range in order for a reversed selection, e.g. a selection of 5..2
    // yields 2..5.
    return value.annotatedString.subSequence(selection.min, selection.max)
}

fun textAfterSelectionOf(value: TextFieldValue, maxChars: Int): AnnotatedString {
    val selection = value.selection
    return value.annotatedString.subSequence(
        selection.max,
        minOf(selection.max + maxChars, value.annotatedString.text.length),
    )
}

fun textBeforeSelectionOf(value: TextFieldValue, maxChars: Int): AnnotatedString {
    val selection = value.selection
    // Clamped to 0. Example: with selection start 3 and maxChars 5, the range is 0..3.
    return value.annotatedString.subSequence(maxOf(0, selection.min - maxChars), selection.min)
}

fun initializeProxyNotification(context: Context) {
    // Once the initialized flag is set, nothing below runs.
    if (NotificationPreferences.getPreferences(context).getBoolean("proxy_notification_initialized", false)) {
        return
    }
    // Delegation is on unless the manifest meta-data turns it off.
    val enabled = try {
        val applicationContext = context.applicationContext
        val packageManager = applicationContext.packageManager
        if (packageManager != null) {
            val applicationInfo = packageManager.getApplicationInfo(
                applicationContext.packageName,
                PackageManager.GET_META_DATA,
            )
            if (applicationInfo != null) {
                val metaData = applicationInfo.metaData
                if (metaData != null && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                    applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                } else {
                    true
                }
            } else {
                true
            }
        } else {
            true
        }
    } catch (e: PackageManager.NameNotFoundException) {
        // A package that cannot be found keeps delegation on.
        true
    }
    // The proxy notification task runs only on API 29 and above.
    if (Build.VERSION.SDK_INT >= 29) {
        val completionSource = TaskCompletionSource<Void>()
        ProxyNotificationTask(context, enabled, completionSource).run()
    } else {
        Tasks.forResult<Void>(null)
    }
}
