package app.home

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.text.InputFilter
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.allViews
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.m0_2
import androidx.lifecycle.x0_2
import app.card.ui.CardDetails
import app.card.ui.CardLogo
import app.card.ui.LiveProgress
import app.card.ui.LockedBadge
import app.card.ui.PlayIndicator
import app.card.ui.PlayIndicatorWithText
import app.card.ui.RentalPriceBadge
import app.card.ui.ScheduledLabel
import app.card.ui.UpcomingLabel
import app.card.ui.rememberCardState
import app.card.ui.rememberLiveProgress
import app.cards.CardActions
import app.cards.CardList
import app.clock.Clock
import app.schedule.ScheduleDropdown
import app.schedule.TimeslotRow
import app.schedule.TvScheduleSelector
import app.schedule.handleScheduleListKey
import gb.player.PlayerData
import gb.player.StreamData
import app.theme.AppTheme
import app.theme.LocalDimensions
import app.theme.LocalFonts
import app.theme.LocalThemeColors
import app.theme.ThemeManager
import app.time.DateFormatter
import app.tv.isTvDevice
import app.tv.layout.Dimens
import app.ui.dialog.showDialog
import app.ui.scaffold.ScreenScaffold
import com.google.common.util.concurrent.s_2
import F8.P_2
import layout.node.o0
import app.accessibility.G0_2
import app.accessibility.J_2
import O8.G_2
import Y.C_2
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Callable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.jvm.internal.impl.types.B_2
import kotlin.reflect.jvm.internal.impl.types.M_2
import kotlin.reflect.jvm.internal.impl.types.O_2
import kotlin.reflect.jvm.internal.impl.types.Q_2
import kotlin.reflect.jvm.internal.impl.types.Y_2
import kotlin.reflect.jvm.internal.impl.types.b0_2
import kotlin.reflect.jvm.internal.impl.types.d0_2
import kotlin.reflect.jvm.internal.impl.types.e0_2
import kotlin.reflect.jvm.internal.impl.types.x_2
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.api.models.card.BehaviorState
import no.midedex.api.models.card.Card
import no.midedex.api.models.schedule.BroadcastSchedule
import no.midedex.api.models.schedule.Schedule
import no.midedex.api.models.schedule.Timeslot
import org.koin.android.ext.android.get

abstract class UiHelpers {

    abstract fun setPrimaryEnabled(enabled: Boolean)

    abstract fun setSecondaryEnabled(enabled: Boolean)

    abstract fun applyInputFilters(inputFilters: Array<InputFilter>): Array<InputFilter>

    companion object {

        // Reflection cache for media3's ScaleAndRotateTransformation.Builder
        @JvmField
        var rotationBuilderConstructor: Constructor<*>? = null

        @JvmField
        var setRotationDegreesMethod: Method? = null

        @JvmField
        var buildMethod: Method? = null

        @JvmStatic
        fun getViewTag(view: View): n1.a_2 {
            // The tag object is created on first request and stored on the view, so every later
            // call for the same view returns the same instance.
            var tag = view.getTag(R.id.saveRestoreStateTag) as n1.a_2?
            if (tag == null) {
                tag = n1.a_2()
                view.setTag(R.id.saveRestoreStateTag, tag)
            }
            return tag
        }

        @JvmStatic
        fun Fragment.getWindowSize(): Point {
            val point = Point()

            // API 30+ reads the current window bounds. Older versions use the deprecated display
            // size. When the fragment has no activity, the point stays (0, 0).
            if (Build.VERSION.SDK_INT >= 30) {
                activity?.windowManager?.currentWindowMetrics?.bounds?.let { rect ->
                    point.set(rect.width(), rect.height())
                }
            } else {
                @Suppress("DEPRECATION")
                activity?.windowManager?.defaultDisplay?.getSize(point)
            }

            return point
        }

        // Equal to 1 shl 32, the unit-type field value 1 used by packDouble and packInt.
        private const val TRUE: Long = 0x100000000

        @JvmStatic
        fun Double.packDouble(): Long = packTextUnit(this.toFloat(), TRUE)

        @JvmStatic
        fun Int.packInt(): Long = packTextUnit(this.toFloat(), TRUE)

        /**
         * Walks the superclasses of this class, skipping Java classes, and checks whether one of them
         * has the class that declares [specialCallableDescriptor] among its supertypes.
         */
        @JvmStatic
        fun F8.f_2.hasKotlinSuperClassWithSpecialMember(specialCallableDescriptor: F8.d_2): Boolean {
            // Finds the supertype of this class's superclasses that matches the class declaring
            // specialCallableDescriptor, and returns as soon as the first Q8.c_2-free superclass
            // with such a supertype is found. Superclasses after that one are never examined.
            val containingClass = specialCallableDescriptor.t_4() as F8.f_2
            val specialClassType: x_2 = containingClass.n()
            var superClass = g9.d_2.j(this)
            while (superClass != null) {
                if (superClass !is Q8.c_2) {
                    val superClassType: B_2 = superClass.n()
                    // Breadth-first search over the supertype graph. Each queued node keeps a link
                    // to the node it was reached from, so the path can be walked back once a match
                    // is found.
                    val queue = ArrayDeque<u9.n_2>()
                    var correspondingSupertype: d0_2? = null
                    queue.add(u9.n_2(superClassType, null))
                    val targetConstructor: M_2 = specialClassType.s()
                    while (!queue.isEmpty()) {
                        val pathNode = queue.poll()
                        var substituted: x_2 = pathNode.a
                        val constructor: M_2 = substituted.s()
                        // A type whose constructor doesn't match only enqueues its immediate
                        // supertypes. A type reached by several paths can therefore be queued more
                        // than once.
                        if (!constructor.equals(targetConstructor)) {
                            for (immediateSupertype in constructor.d() as Collection<x_2>) {
                                queue.add(u9.n_2(immediateSupertype, pathNode))
                            }
                            continue
                        }
                        // The matched type is nullable if it or any type on the path back to the
                        // start is nullable.
                        var nullable = substituted.w()
                        var parent = pathNode.b
                        // Walks back from the match toward the starting superclass type,
                        // substituting each parent's type arguments into the matched type.
                        while (parent != null) {
                            val parentType = parent.a
                            val arguments = parentType.m() as Iterable<Q_2>
                            val substitution = O_2.b
                            // If any argument of a parent uses a non-invariant projection, the
                            // substitution is built through na.b_2.U and its result is unwrapped.
                            // Otherwise the plain substitution is applied directly.
                            if (arguments.any { it.a() != e0_2.INVARIANT }) {
                                val capturing = na.b_2.U(substitution.f(parentType.s(), parentType.m()))
                                substituted = s_2.n(Y_2(capturing).g(substituted, e0_2.INVARIANT)).b as x_2
                            } else {
                                val plain = substitution.f(parentType.s(), parentType.m())
                                substituted = Y_2(plain).g(substituted, e0_2.INVARIANT)
                            }
                            nullable = nullable || parentType.w()
                            parent = parent.b
                        }
                        val substitutedConstructor: M_2 = substituted.s()
                        // Substitution must never change the type constructor. If it does, the
                        // search results are inconsistent, and the method throws rather than
                        // returning a wrong answer.
                        if (!substitutedConstructor.equals(targetConstructor)) {
                            throw AssertionError(
                                "Type constructors should be equals!\nsubstitutedSuperType: " +
                                    u9.g_2.n(substitutedConstructor) + ", \n\nsupertype: " +
                                    u9.g_2.n(targetConstructor) + " \n" +
                                    substitutedConstructor.equals(targetConstructor)
                            )
                        }
                        correspondingSupertype = b0_2.g(substituted, nullable)
                        break
                    }
                    if (correspondingSupertype != null) {
                        // At this point the answer depends only on C8.i_2.z for this superclass.
                        // The substituted supertype is not inspected further.
                        return !C8.i_2.z(superClass)
                    }
                }
                superClass = g9.d_2.j(superClass)
            }
            return false
        }

        @JvmStatic
        fun indexSegment(hash: Int, shift: Int): Int = (hash shr shift) and 0x1f

        @JvmStatic
        fun isLandscape(config: Configuration): Boolean = config.orientation == 2

        @JvmStatic
        fun isPhone(config: Configuration): Boolean =
            config.smallestScreenWidthDp < 600 && !isTelevision(config)

        // Masks the UI mode type bits and compares them with the television type.
        @JvmStatic
        fun isTelevision(config: Configuration): Boolean = (config.uiMode and 0xf) == 4

        // True when bits 32 to 39, the unit-type byte written by packTextUnit, are all zero. For
        // example, packTextUnit(x, TRUE) is never unspecified.
        @JvmStatic
        fun isUnspecifiedUnit(packed: Long): Boolean = (packed and 0xff00000000L) == 0L

        @JvmStatic
        fun Fragment.doOnConnected(onConnected: () -> Unit) {
            // Resolved through Koin on first use, which is the line below.
            val connectivityManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<IConnectivityManager>() }
            // Bound to the fragment's view lifecycle, so this must be called while the view
            // exists.
            observeConnectivity(viewLifecycleOwner, connectivityManager, onConnected)
        }

        @JvmStatic
        fun observeConnectivity(
            lifecycleOwner: LifecycleOwner,
            connectivityManager: IConnectivityManager,
            onConnected: () -> Unit
        ) {
            connectivityManager.state.observe(lifecycleOwner) {
                // Runs on every state emission while connected, so onConnected can fire more than
                // once.
                if (connectivityManager.isConnected()) onConnected()
            }
        }

        @JvmStatic
        fun startImeController(context: Context) {
            val configuration = context.resources.configuration
            // Non-TV devices on API 29+ get the internet connectivity panel. TVs and older
            // versions open the Wi-Fi settings screen.
            if (!isTelevision(configuration) && Build.VERSION.SDK_INT >= 29) {
                context.startActivity(Intent("android.settings.panel.action.INTERNET_CONNECTIVITY"), null)
            } else {
                context.startActivity(Intent("android.settings.WIFI_SETTINGS"), null)
            }
        }

        // Packs a float value together with a unit type into a single Long
        @JvmStatic
        fun packTextUnit(value: Float, unitType: Long): Long =
            unitType or (java.lang.Float.floatToIntBits(value).toLong() and 0xffffffffL)

        @JvmStatic
        @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
        fun initRotationReflection() {
            // Lookups run only while any cached member is still null. A missing media3 class or
            // method throws from here, and fields set before the failure keep their values.
            if (rotationBuilderConstructor == null || setRotationDegreesMethod == null || buildMethod == null) {
                val builderClass = Class.forName("androidx.media3.effect.ScaleAndRotateTransformation\$Builder")
                rotationBuilderConstructor = builderClass.getConstructor()
                setRotationDegreesMethod = builderClass.getMethod("setRotationDegrees", Float::class.javaPrimitiveType)
                buildMethod = builderClass.getMethod("build")
            }
        }

        @JvmStatic
        fun singletonSetOf(element: Any?): Set<Any?> = Collections.singleton(element)

        @JvmStatic
        fun setDrawableTint(drawable: Drawable, tint: Int) {
            drawable.setTint(tint)
        }

        @JvmStatic
        fun Modifier.shadowLayer(elevation: Float, shape: Y.Q_2, clip: Boolean): Modifier {
            val shadowColor = C_2.a
            // Float.compare treats NaN as greater than 0, so a NaN elevation also adds the
            // graphics layer. With no elevation and no clipping, the modifier is returned
            // unchanged.
            return if (java.lang.Float.compare(elevation, 0f) > 0 || clip) {
                J_2.o(
                    this,
                    androidx.compose.ui.graphics.a_2.a(Modifier, V.j_2(elevation, shape, clip, shadowColor, shadowColor))
                )
            } else {
                this
            }
        }

        @JvmStatic
        fun Fragment.showMessageDialog(
            titleRes: Int,
            body: String,
            positiveRes: Int,
            negativeRes: Int?,
            listener: DialogActionListener
        ) {
            // Does nothing when the fragment is not attached to a context.
            val context = context ?: return
            val builder = F5.b_2(context)
            builder.f(context.getString(titleRes))
            builder.a.f = body
            // The negative button is only added when negativeRes is non-null.
            if (negativeRes != null) {
                builder.c(context.getString(negativeRes)) { _, _ -> listener.onNegative() }
            }
            builder.e(context.getString(positiveRes)) { _, _ -> listener.onPositive() }
            showDialog(builder.a(), -1)
        }

        @JvmStatic
        fun openPlayback(context: Context, message: String?, listener: DialogActionListener) {
            val builder = F5.b_2(context).f(context.getString(2131952428))
            builder.a.f = message

            builder.c(context.getString(2131951782)) { _, _ -> listener.onNegative() }

            builder.e(context.getString(2131952460)) { _, _ -> listener.onPositive() }

            showDialog(builder.a(), -1)
        }

        @JvmStatic
        fun Fragment.showThrowableDialog(error: Throwable, listener: DialogActionListener) {
            val message = error.message
            val context = context
            if (context != null) {
                openPlayback(context, message, listener)
            }
        }

        @JvmStatic
        fun showRetryDialog(context: Context, listener: DialogActionListener?): j.f_2 {
            val builder = F5.b_2(context)
            builder.f(context.getString(2131952299))

            val message = context.getString(2131952298)
            val params = builder.a
            params.f = message

            builder.c(context.getString(2131951782)) { _, _ -> listener?.onNegative() }

            // The neutral button exists only when a listener is given. The negative and positive
            // callbacks tolerate a null listener.
            if (listener != null) {
                val text = context.getString(2131952460)
                params.k = text
                params.l = DialogInterface.OnClickListener { _, _ -> listener.onNeutral() }
            }

            // Opens the system's internet settings
            builder.e(context.getString(2131952312)) { _, _ ->
                startImeController(context)
                listener?.onPositive()
            }

            val dialog = builder.a()
            showDialog(dialog, -1)
            // Returned so callers can dismiss it later, as showNoConnectionDialog does.
            return dialog
        }

        @JvmStatic
        fun Fragment.showNoConnectionDialog(onConnected: (() -> Unit)? = null) {
            val context = context ?: return
            // Shown without a listener, so its buttons only dismiss it or open settings. It is
            // dismissed, and onConnected invoked, each time connectivity reports connected.
            val dialog = showRetryDialog(context, null)
            doOnConnected {
                dialog.dismiss()
                onConnected?.invoke()
            }
        }

        @JvmStatic
        fun Fragment.showErrorToast() {
            val message = getString(2131952013)
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        }

        @Composable
        @JvmStatic
        fun CardListScreen(title: String, onBack: () -> Unit, actions: CardActions, cards: List<Card>) {
            ScreenScaffold(title, stringResource(2131952044), onBack) {
                CardList(cards, actions)
            }
        }

        @JvmStatic
        fun buildContentMetadata(streamData: StreamData): G7.h {
            val metadata = G7.h()
            // Only non-null fields are written, so absent stream data leaves those keys out
            // entirely.
            streamData.id?.let { metadata.a.y(it, "vid") }
            streamData.title?.let { metadata.a.y(it, "vtt") }
            streamData.streamType.value?.let { metadata.a.y(it, "vsmty") }
            streamData.source?.let { metadata.a.y(it, "vsour") }
            streamData.contentType?.value?.let { metadata.a.y(it, "vctty") }
            streamData.series?.let { metadata.a.y(it, "vsr") }
            streamData.programId?.let { metadata.a.y(it, "vpd") }
            return metadata
        }

        @Composable
        @JvmStatic
        fun ClockRow(modifier: Modifier = Modifier) {
            Row(
                modifier = modifier.testTag("CLOCK_TEST_TAG_CONTAINER"),
                horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(2131231247),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp).testTag("CLOCK_TEST_TAG_ICON")
                )
                // Remembered so Clock receives the same formatter instance across recompositions.
                val formatTime: (Date) -> String = remember { { date -> DateFormatter.format(date, "HH:mm") } }
                Clock(formatTime)
            }
        }

        @JvmStatic
        fun Bundle.toCreationExtras(viewModelStoreOwner: x0_2): E1.b_2? {
            // An empty bundle yields null rather than extras.
            if (keySet().isEmpty()) {
                return null
            }
            return runCatching {
                val extras = E1.c_2(0)
                val values = extras.a
                values.put(m0_2.c, this)
                values.put(m0_2.b, viewModelStoreOwner)
                // If the owner is not an n3.e_2, this cast throws and runCatching turns the whole
                // result into null.
                values.put(m0_2.a, viewModelStoreOwner as n3.e_2)
                extras
            }.getOrNull()
        }

        @Composable
        @JvmStatic
        fun BoxScope.ImageOverlay(card: Card, width: Dp, height: Dp, isFocused: Boolean) {
            val scheduledState = rememberCardState(card, remember(card) { { card.scheduledState } })
            val scheduledText = rememberCardState(card, remember(card) { { card.scheduledText } })
            val rentalPrice = card.rentalPrice
            if (rentalPrice != null) {
                RentalPriceBadge(rentalPrice, Modifier.align(Alignment.TopEnd))
            }
            val indicatorModifier = Modifier.width(width).height(height).align(Alignment.Center)
            // A null state is treated the same as Default.
            when (scheduledState.value?.value) {
                null, BehaviorState.Default -> {
                    val text = scheduledText.value?.value
                    if (text != null) {
                        ScheduledLabel(text)
                    }
                }
                BehaviorState.Play -> PlayIndicator(modifier = indicatorModifier, isFocused = isFocused)
                BehaviorState.PlayWithLabel -> PlayIndicatorWithText(
                    modifier = indicatorModifier,
                    text = scheduledText.value?.value,
                    isFocused = isFocused
                )
                BehaviorState.Live -> LiveProgress(
                    rememberLiveProgress(scheduledState.value).value.progress,
                    indicatorModifier
                )
                BehaviorState.Locked -> LockedBadge(Modifier.align(Alignment.TopEnd))
                BehaviorState.Upcoming -> {
                    val text = scheduledText.value?.value
                    if (text != null) {
                        UpcomingLabel(text)
                    }
                }
            }
            val padding = 8.dp
            CardLogo(
                card,
                Modifier.padding(
                    start = padding,
                    bottom = if (scheduledState.value?.value != BehaviorState.Live) padding else 20.dp
                ).align(Alignment.BottomStart)
            )
        }

        @JvmStatic
        fun Modifier.toggleableWith(
            value: Boolean,
            interactionSource: w.l,
            indication: G.e_2,
            enabled: Boolean,
            role: s0.g_2,
            onValueChange: (Boolean) -> Unit
        ): Modifier {
            val state = if (value) t0.a_2.On else t0.a_2.Off
            return J_2.o(
                this,
                J_2.o(
                    Modifier,
                    s0.l.a(
                        androidx.compose.foundation.m_2.g(
                            Modifier, interactionSource, indication, enabled, role,
                            A.c_2(onValueChange, value, 0), 8
                        ),
                        false,
                        A.d_2(state, 0)
                    )
                )
            )
        }

        @Composable
        @JvmStatic
        fun CardInfoRow(card: Card, modifier: Modifier = Modifier) {
            Row(modifier = modifier.fillMaxWidth(1.0f).padding(2.dp).fillMaxHeight()) {
                val dimensions = LocalDimensions.current
                Spacer(Modifier.width(dimensions.card.iconSpacing))
                CardDetails(card)
            }
        }

        @Composable
        @JvmStatic
        fun EmptyScheduleMessage() {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                val text = stringResource(2131952408)
                val fonts = LocalFonts.current
                val colors = LocalThemeColors.current
                Text(text = text, color = colors.secondaryText, style = fonts.body)
            }
        }

        @Composable
        @JvmStatic
        fun ScheduleOverview(
            title: String?,
            schedule: BroadcastSchedule,
            modifier: Modifier,
            onChangeSchedule: (Schedule) -> Unit,
            onClick: (Timeslot, Int) -> Unit
        ) {
            Column(modifier = modifier.padding(8.dp).testTag("TEST_TAG_SCHEDULE_OVERVIEW")) {
                if (title != null) {
                    Text(text = title, style = LocalFonts.current.heading)
                }
                val schedules = schedule.schedules
                if (schedules != null) {
                    // Picks the first schedule marked selected. If none is, the labels below fall
                    // back to empty text.
                    val selectedSchedule = remember(schedules) { schedules.firstOrNull { it.selected == true } }
                    Row(modifier = Modifier.fillMaxWidth(1.0f)) {
                        if (isTvDevice()) {
                            val selectedDateUtc = selectedSchedule?.dateUtc
                            val formattedDate = remember(selectedDateUtc) {
                                val dateUtc = selectedSchedule?.dateUtc
                                if (dateUtc != null) {
                                    val date: Date? = try {
                                        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                                        format.timeZone = TimeZone.getTimeZone("Europe/Oslo")
                                        format.parse(dateUtc)
                                    } catch (e: Exception) {
                                        Vc.b_2.a.f(e, "Error parsing date")
                                        null
                                    }
                                    if (date != null) DateFormatter.format(date, "d. MMMM") else ""
                                } else {
                                    ""
                                }
                            }
                            val dayLabel = selectedSchedule?.dayLabel ?: ""
                            val label = stringResource(2131952335, dayLabel, formattedDate)
                            val selectedDayLabel = selectedSchedule?.dayLabel
                            val dayLabels = schedules.map { it.dayLabel }
                            // The index comes from the selector built over this same schedules
                            // list, so positions line up with dayLabels and options.
                            val onSelect = remember(schedules, onChangeSchedule) {
                                { index: Int -> onChangeSchedule(schedules[index]) }
                            }
                            TvScheduleSelector(label, selectedDayLabel, dayLabels, null, onSelect)
                        } else {
                            val selectedDayLabel = selectedSchedule?.dayLabel
                            val options = schedules.map { Pair(it.dayLabel, it.dateLabel) }
                            val label = stringResource(2131952332)
                            val dropdownModifier = Modifier.width(200.dp)
                            val onSelect = remember(schedules, onChangeSchedule) {
                                { index: Int -> onChangeSchedule(schedules[index]) }
                            }
                            ScheduleDropdown(label, selectedDayLabel, options, dropdownModifier, null, false, onSelect)
                        }
                    }
                }
                // A null or empty timeslot list shows EmptyScheduleMessage.
                val timeslots = schedule.timeslots?.takeIf { it.isNotEmpty() }
                if (timeslots != null) {
                    val coroutineScope = rememberCoroutineScope()
                    val focusRequester = remember { FocusRequester() }
                    val listState = rememberLazyListState()
                    val onKeyEvent = remember(listState, coroutineScope) {
                        { event: KeyEvent -> handleScheduleListKey(event, listState, coroutineScope, focusRequester) }
                    }
                    var listModifier = Modifier.focusRequester(focusRequester).testTag("TEST_TAG_SCHEDULE_LIST")
                    // Custom key handling for the list is attached only on TV devices.
                    if (isTvDevice()) {
                        listModifier = listModifier.onKeyEvent(onKeyEvent)
                    }
                    val dimensions = LocalDimensions.current
                    val verticalArrangement = Arrangement.spacedBy(dimensions.schedule.itemSpacing)
                    val contentPadding = PaddingValues(vertical = dimensions.schedule.itemSpacing)
                    LazyColumn(
                        modifier = listModifier,
                        state = listState,
                        contentPadding = contentPadding,
                        verticalArrangement = verticalArrangement
                    ) {
                        itemsIndexed(timeslots) { index, timeslot ->
                            TimeslotRow(timeslot, onClick = { onClick(timeslot, index) })
                        }
                    }
                } else {
                    EmptyScheduleMessage()
                }
            }
        }

        @JvmStatic
        fun createSemanticsNode(layoutNode: androidx.compose.ui.node.a_2, mergingEnabled: Boolean): s0.o_2 {
            // Walks the modifier node chain from its head looking for the first o0 node. Bit 8 of
            // a node's own mask c marks it as a candidate. Bit 8 of the aggregate mask d tells
            // whether any node from here on can still match.
            var head = layoutNode.Y.f as androidx.compose.ui.k?
            var semanticsModifier: androidx.compose.ui.k? = null
            // If the head's aggregate mask lacks bit 8, no search happens and the !! below throws.
            // Callers must pass a node that has such a modifier.
            if ((head!!.d and 8) != 0) {
                search@ while (head != null) {
                    if ((head.c and 8) != 0) {
                        var node: androidx.compose.ui.k? = head
                        var stack: I.d_2? = null
                        while (node != null) {
                            if (node is o0) {
                                semanticsModifier = node
                                break@search
                            }
                            if ((node.c and 8) != 0 && node is m0.m_2) {
                                // A delegating node with exactly one matching delegate simply
                                // continues with that delegate, without allocating. The stack is
                                // created lazily, with capacity 16, only when two or more
                                // delegates match. In that case the current node and every further
                                // match are pushed.
                                var delegate = node.O
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.c and 8) != 0) {
                                        count++
                                        if (count == 1) {
                                            node = delegate
                                        } else {
                                            val pending = stack
                                                ?: I.d_2(arrayOfNulls<androidx.compose.ui.k>(16)).also { stack = it }
                                            if (node != null) {
                                                pending.b(node)
                                                node = null
                                            }
                                            pending.b(delegate)
                                        }
                                    }
                                    delegate = delegate.r
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            // Pops the next pending delegate. A null result ends the inner walk
                            // and moves on along the chain.
                            node = m0.f_2.f(stack)
                        }
                    }
                    // Stops early once the aggregate mask shows no later node can match.
                    if ((head.d and 8) == 0) {
                        break
                    }
                    head = head.r
                }
            }
            // Throws a NullPointerException when no o0 node was found, and also when the layout
            // node has no configuration.
            val outerNode = semanticsModifier!!.a_3
            val configuration = layoutNode.n()!!
            return s0.o_2(outerNode, mergingEnabled, layoutNode, configuration)
        }

        @OptIn(ExperimentalFoundationApi::class)
        @Composable
        @JvmStatic
        fun LazyLayoutItem(itemProvider: LazyLayoutItemProvider, saveableStateHolder: Any, index: Int, key: Any) {
            (saveableStateHolder as SaveableStateHolder).SaveableStateProvider(key) {
                itemProvider.Item(index, key)
            }
        }

        @JvmStatic
        fun insertEntryAtIndex(keyIndex: Int, key: Any?, value: Any?, buffer: Array<Any?>): Array<Any?> {
            // The buffer holds keys and values interleaved, so keyIndex should be an even position
            // in 0..buffer.size. For example, inserting into a size-4 buffer at index 2 yields
            // [k0, v0, key, value, k1, v1].
            val newBuffer = arrayOfNulls<Any?>(buffer.size + 2)
            buffer.copyInto(newBuffer, 0, 0, keyIndex)
            buffer.copyInto(newBuffer, keyIndex + 2, keyIndex, buffer.size)
            newBuffer[keyIndex] = key
            newBuffer[keyIndex + 1] = value
            return newBuffer
        }

        @JvmStatic
        fun removeEntryAtIndex(keyIndex: Int, buffer: Array<Any?>): Array<Any?> {
            // Drops the key at keyIndex and the value after it. The buffer must hold at least 2
            // elements, and keyIndex + 2 must not exceed its size.
            val newBuffer = arrayOfNulls<Any?>(buffer.size - 2)
            buffer.copyInto(newBuffer, 0, 0, keyIndex)
            buffer.copyInto(newBuffer, keyIndex, keyIndex + 2, buffer.size)
            return newBuffer
        }

        @JvmStatic
        fun removeElementAtIndex(index: Int, buffer: Array<Any?>): Array<Any?> {
            // Returns a copy one element shorter. The original buffer is left unchanged.
            val newBuffer = arrayOfNulls<Any?>(buffer.size - 1)
            buffer.copyInto(newBuffer, 0, 0, index)
            buffer.copyInto(newBuffer, index, index + 1, buffer.size)
            return newBuffer
        }

        @JvmStatic
        fun DialogFragment.resizeDialogWidth() {
            // Phones in portrait get a wrap-content width. Tablets in portrait get 75% of the
            // window width, everything else 60%. For example, a 1600 px wide landscape window
            // gives 960 px, and a 1200 px wide tablet portrait window gives 900 px.
            val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            val screenSize = getWindowSize()
            val calculatedWidth: Int = if (isPortrait && isPhone(resources.configuration)) {
                WindowManager.LayoutParams.WRAP_CONTENT
            } else {
                // Uses the inverse of isPhone, so televisions always take the 0.6 ratio.
                val isTabletPortrait = isPortrait &&
                    resources.configuration.run { smallestScreenWidthDp >= 600 && !isTelevision(this) }
                val ratio = if (isTabletPortrait) 0.75f else 0.6f
                (screenSize.x * ratio).toInt()
            }

            dialog?.window?.setLayout(calculatedWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        }

        @JvmStatic
        fun finishSetBuilder(set: g8.g_2): g8.g_2 {
            val backing = set.a
            backing.c()
            // After backing.c(), a set with no elements (H <= 0) is replaced by the shared
            // g8.g_2.b instance.
            return if (backing.H <= 0) g8.g_2.b else set
        }

        @JvmStatic
        fun View.releasePoolingContainers() {
            // allViews includes this view itself as well as all descendants.
            for (child in allViews) {
                val listeners = getViewTag(child).a
                // Listeners are called from last to first. An entry removed from the end during
                // its own callback then does not shift entries still to be visited.
                for (i in listeners.lastIndex downTo 0) {
                    (listeners[i] as G0_2).a.c()
                }
            }
        }

        @JvmStatic
        fun Fragment.createComposeView(content: @Composable () -> Unit): ComposeView {
            val context = context
            // Theme loading is started at most once per process. isInitialized is set right after
            // launching, before loading finishes, so later calls do not start another load. A null
            // context skips loading, but requireContext below then throws.
            if (!ThemeManager.isInitialized && context != null) {
                ThemeManager.launch { ThemeManager.loadTheme(context) }
                ThemeManager.isInitialized = true
            }
            val themeState = ThemeManager.themeState
            val composeView = ComposeView(requireContext())
            composeView.setContent {
                AppTheme(themeState, content)
            }
            return composeView
        }

        @JvmStatic
        fun createEnabledConfig(): v1.b_2 = v1.b_2(true)

        @JvmStatic
        fun buildSessionMetadata(sessionId: String?, playerData: PlayerData, streamData: StreamData): G7.f_2 {
            // Every section is set to an empty instance first, so none stays null. The content,
            // session and custom sections are then replaced below.
            val metadata = G7.f_2()
            metadata.c = G7.g_2()
            metadata.d = G7.h()
            metadata.e = G7.i_2()
            metadata.f = G7.j_2()
            metadata.g = G7.e_2()
            metadata.d = buildContentMetadata(streamData)
            val session = G7.g_2()
            // sessionId is written even when null, unlike the optional fields below.
            session.a.y(sessionId, "uusid")
            session.a.y("Android mobile Player", "pnm")
            playerData.version?.let { session.a.y(it, "pve") }
            session.a.y("ExampleTV", "ypyid")
            session.a.y("YOUR_APP_KEY", "ake")
            metadata.c = session
            val custom = G7.e_2()
            streamData.category?.let { custom.a.y(it, "c1") }
            streamData.programId?.let { custom.a.y(it, "c2") }
            metadata.g = custom
            return metadata
        }

        @OptIn(DelicateCoroutinesApi::class)
        @JvmStatic
        suspend fun <T> runQuery(
            database: k3.t_2,
            cancellationSignal: CancellationSignal?,
            callable: Callable<T>
        ): T {
            // Runs the query inline on the caller's thread when both database checks pass, with no
            // dispatcher switch.
            if (database.l() && database.g().U0().g()) {
                return callable.call()
            }
            // Uses the dispatcher held by a transaction element in the current coroutine context
            // if there is one. This keeps work inside a transaction on that transaction's
            // dispatcher. Otherwise it falls back to Ra.r_2.z(database).
            val transactionElement = coroutineContext[k3.A_2.c]
            val dispatcher: CoroutineContext = transactionElement?.a ?: Ra.r_2.z(database)
            return suspendCancellableCoroutine { continuation ->
                val job = GlobalScope.launch(dispatcher) {
                    try {
                        continuation.resume(callable.call())
                    } catch (exception: Throwable) {
                        continuation.resumeWithException(exception)
                    }
                }
                // Cancelling the caller cancels the launched job and signals cancellationSignal
                // when one was given.
                continuation.invokeOnCancellation {
                    cancellationSignal?.cancel()
                    job.cancel()
                }
            }
        }

        @JvmStatic
        suspend fun <T> runInTransaction(database: k3.t_2, callable: Callable<T>): T {
            if (database.l() && database.g().U0().g()) {
                return callable.call()
            }
            val transactionElement = coroutineContext[k3.A_2.c]
            val dispatcher: CoroutineContext = transactionElement?.a ?: run {
                // The transaction dispatcher is created once from the executor database.c and
                // cached in database.k_2 under "TransactionDispatcher". Later calls reuse it.
                val backingFields = database.k_2
                var transactionDispatcher = backingFields["TransactionDispatcher"]
                if (transactionDispatcher == null) {
                    transactionDispatcher = database.c.asCoroutineDispatcher()
                    backingFields["TransactionDispatcher"] = transactionDispatcher
                }
                transactionDispatcher as CoroutineContext
            }
            // Unlike runQuery, this suspends on withContext, so it stays a child of the caller's
            // coroutine.
            return withContext(dispatcher) { callable.call() }
        }

        @JvmStatic
        fun toMemberSignature(signature: Ra.s_2): W8.q_2 = when (signature) {
            is c9.e_2 -> W8.q_2(signature.g + signature.h)
            is c9.d_2 -> W8.q_2(signature.g + "#" + signature.h)
            else -> throw NoWhenBranchMatchedException()
        }

        @JvmStatic
        fun F3.o_2.toGenerationalId(): F3.j_2 = F3.j_2(a, t)

        @JvmStatic
        fun jvmNameOfSpecialBuiltin(callableMember: F8.v): String? {
            // Only members passing C8.i_2.z are checked for an overridden special builtin. All
            // others return null.
            val overridden = if (C8.i_2.z(callableMember)) callableMember.overriddenSpecialBuiltin() else null
            if (overridden != null) {
                val original = k9.d_2.k(overridden)
                if (original is P_2) {
                    C8.i_2.z(original)
                    val builtinProperty = k9.d_2.b(k9.d_2.k(original), O8.e_2.g)
                    if (builtinProperty != null) {
                        val jvmName = (O8.g_2.a as Map<*, *>)[k9.d_2.g(builtinProperty)] as d9.g_2?
                        if (jvmName != null) {
                            return jvmName.b()
                        }
                    }
                } else if (original is I8.L_2) {
                    val signature = Ra.s_2.I(original)
                    val jvmName = if (signature == null) null else G_2.i[signature] as d9.g_2?
                    if (jvmName != null) {
                        return jvmName.b()
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun findActiveSemanticsModifier(layoutNode: androidx.compose.ui.node.a_2): o0? {
            // Same chain walk as createSemanticsNode, except an o0 node only counts when b0() is
            // true. Inactive ones are skipped and the search goes on.
            var head = layoutNode.Y.f as androidx.compose.ui.k?
            var semanticsModifier: androidx.compose.ui.k? = null
            // Returns null when the head's aggregate mask lacks bit 8, instead of throwing.
            if ((head!!.d and 8) != 0) {
                search@ while (head != null) {
                    if ((head.c and 8) != 0) {
                        var node: androidx.compose.ui.k? = head
                        var stack: I.d_2? = null
                        while (node != null) {
                            if (node is o0) {
                                if (node.b0()) {
                                    semanticsModifier = node
                                    break@search
                                }
                            } else if ((node.c and 8) != 0 && node is m0.m_2) {
                                var delegate = node.O
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.c and 8) != 0) {
                                        count++
                                        if (count == 1) {
                                            node = delegate
                                        } else {
                                            val pending = stack
                                                ?: I.d_2(arrayOfNulls<androidx.compose.ui.k>(16)).also { stack = it }
                                            if (node != null) {
                                                pending.b(node)
                                                node = null
                                            }
                                            pending.b(delegate)
                                        }
                                    }
                                    delegate = delegate.r
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            node = m0.f_2.f(stack)
                        }
                    }
                    if ((head.d and 8) == 0) {
                        break
                    }
                    head = head.r
                }
            }
            return semanticsModifier as o0?
        }

        @JvmStatic
        fun F8.d_2.overriddenSpecialBuiltin(): F8.d_2? {
            // Cheap name check first: members whose name is in neither set never walk their
            // overrides.
            if (!G_2.j.contains(name) && !O8.g_2.d.contains(k9.d_2.k(this).name)) {
                return null
            }
            return when (this) {
                is P_2, is F8.O_2 -> k9.d_2.b(this, O8.e_2.x)
                is I8.L_2 -> k9.d_2.b(this, O8.e_2.y)
                else -> null
            }
        }

        @JvmStatic
        fun F8.d_2.overriddenBuiltinOrSpecial(): F8.d_2? {
            // Special builtins take priority. The O8.e_2.H lookup is tried only if none is found
            // and the name passes O8.f_2.b.
            val overridden = overriddenSpecialBuiltin()
            if (overridden != null) {
                return overridden
            }
            val name = this.name
            if (!O8.f_2.b(name)) {
                return null
            }
            return k9.d_2.b(this, O8.e_2.H)
        }
    }
}
