package player

import app.theme.LocalFonts

import app.theme.LocalDimensions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.res.Resources
import android.os.Build
import android.util.Log
import androidx.compose.material.M0_2
import androidx.compose.material.o2
import androidx.compose.runtime.A0_2
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.o_2
import com.adobe.marketing.mobile.ExtensionApi
import com.google.android.gms.internal.measurement.Q1_2
import com.google.common.util.concurrent.s_2
import ageselector.AgeClickAction
import ageselector.AgeLabel
import ageselector.AgeRowRestart
import ageselector.AgeSelectorIcons
import ageselector.ClickRestart
import animation.ColorAnimations
import annotations.AnnotationSet
import annotations.CompositeAnnotationSet
import buttonstyle.FilledButtonSpec
import buttonstyle.OutlinedButtonSpec
import app.inapp.StringCallbackAction
import colors.ColorState
import colors.ShapeDefaults
import common.Checks
import common.PainterHelpers
import app.callbacks2.SyleLiaPageAction
import app.tv.layout.Dimens
import elements.Element
import emoji.FontQuery
import emoji.FontRequestConfig
import emoji.FontRequestLoader
import emoji.SignatureHelper
import emoji.SignatureHelperApi28
import epg.EpgButtonsRestart
import epg.EpgDetailSupplier
import epg.PrimaryButtonRestart
import app.evtetix.ButtonState
import flows.FlowSource
import focus.BeyondBoundsSearch
import focus.FocusDirections
import focus.FocusRequestHandle
import focus.FocusStatus
import focus.FocusTarget
import geometry.Bounds
import helpers.SharedHelpers
import http.HeaderList
import http.HttpUtils
import interaction.UiHelpers
import jsondata.DataObject
import lambdas.ComposableContent
import lambdas.ComposableLambdas
import layout.LayoutHelpers
import layout.ScaleModes
import app.compose.FocusComposedModifier
import nodes.DelegateHolder
import nodes.NodeFactory
import nodes.NodeTraversal
import numberpicker.DigitLabel
import numberpicker.KeyEventHandler
import numberpicker.NumberPickerIcons
import numberpicker.NumberPickerRestart
import paragraph.ParagraphLayoutInput
import paragraph.TextParagraph
import ui.compose.content.WatchPromptCallback
import zb.PlayerMode
import app.util.AppUtilsKt
import primitives.IntArrayList
import progress.ProgressBars
import ranges.NumberRange
import restart.ModifierRestart
import restart.ProgressRestart
import restart.RestartBlock
import restart.SpacerRestart
import restart.SquareButtonRestart
import rows.ComposeHelpers
import rules.ConditionDefinition
import rules.ConditionParser
import rules.ValueMappers
import saveable.SaveableHelpers
import app.ui4.ScreenHelpers
import search.FocusSearchCallback
import semantics.TestTags
import shapes.CornerShapes
import sources.InteractionSources
import sources.InteractionTracker
import app.compose.util.ComposeHelpersKt
import app.compose3.ParcelAndUiHelpers
import app.tv.compose.TvComposeUtils
import swimlane.ButtonRowRestart
import app.swimlane.StateInitializer
import app.swimlane.SwimlaneRenderer
import swimlane.SwimlaneRestart
import swimlane.SwimlaneTitle
import app.epg4.SwitchingComposable
import tasks.AllTasksListener
import tasks.AwaitLatch
import tasks.ExecutorHolder
import tasks.PendingTask
import tasks.PendingTaskImpl
import tasks.ResultsCollector
import tasks.TaskPreconditions
import tasks.TaskRunnable
import text.DensitySpec
import text.FontResolver
import text.TextStyleSpec
import app.theme.ColorScheme
import app.theme.Dimensions
import app.theme.DimensionsKt
import app.theme.Fonts
import app.theme.FontsKt
import app.theme.ThemeColors
import tvcomponents.KeyHandler
import app.tv.ui.TvComposables
import vectors.NodeVector
import no.midedex.api.IAuthenticator
import no.midedex.api.models.card.BehaviorState
import no.midedex.api.models.card.BehaviorTarget
import no.midedex.api.models.card.EpgGridDetails
import no.midedex.api.models.card.ScheduledBehavior
import no.midedex.api.models.card.ScheduledState
import no.midedex.api.models.card.ScheduledText
import no.midedex.api.models.supercoverpage.ProgressData
import no.midedex.api.models.swimlane.Swimlane
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.math.roundToInt

@Suppress("UNCHECKED_CAST")
abstract class AppUtils {

    /**
     * Defaults to true. Subclasses override it to exclude elements.
     */
    open fun isApplicable(element: com.caverock.androidsvg.A0_2): Boolean {
        return true
    }

    abstract fun matches(element: Element): Boolean

    abstract fun resolve(element: Element): Any?

    abstract fun describe(): String

    abstract fun apply(value: String)

    abstract fun createIntent(): Intent

    companion object {
        /**
         * These caches are filled on first use and kept for the life of the process, so later
         * calls ignore the Context or Resources passed in.
         */
        @JvmField
        var cachedFeatureFlag: Boolean? = null

        @JvmField
        var largeScreenCache: Boolean? = null

        @JvmField
        var cachedScreenFlag: Boolean? = null

        @JvmField
        var tabletCache: Boolean? = null

        @JvmField
        var cachedDeviceFlag: Boolean? = null

        @JvmField
        var automotiveCache: Boolean? = null

        @JvmField
        var televisionCache: Boolean? = null

        @JvmField
        var initialized: Boolean = false

        @JvmStatic
        fun checkedCast(value: Long): Int {
            // Converts only when the value round-trips. 2147483648L becomes -2147483648, which
            // differs from the input, so the check fails.
            val result = value.toInt()
            Checks.checkArgument(value, "Out of range: %s", result.toLong() == value)
            return result
        }

        /** Collects the focusable descendants of [target]; children that cannot take focus are searched further down. */
        @JvmStatic
        fun collectFocusableChildren(target: FocusTarget, result: NodeVector) {
            // Throws IllegalStateException when M is false on target's node, before anything is
            // added to result.
            val node = target.a_3
            if (!node.M) {
                throw IllegalStateException("visitChildren called on an unattached node")
            }
            // The traversal is depth-first from the end of branches. Nodes found here are appended
            // to result in that order, which is the order findBestCandidate uses to break ties.
            val branches = NodeVector(arrayOfNulls<androidx.compose.ui.k>(16))
            val child = node.r
            if (child == null) {
                NodeTraversal.addChildren(branches, node)
            } else {
                branches.add(child)
            }
            while (branches.isNotEmpty()) {
                var current: androidx.compose.ui.k? = branches.removeAt(branches.size - 1) as androidx.compose.ui.k
                // A branch whose d lacks bit 0x400 contributes only its children, which are queued
                // and examined later.
                if ((current!!.d and 0x400) == 0) {
                    NodeTraversal.addChildren(branches, current)
                    continue
                }
                while (current != null) {
                    if ((current.c and 0x400) != 0) {
                        var stack: NodeVector? = null
                        while (current != null) {
                            if (current is FocusTarget) {
                                if (current.M) {
                                    // A focus target that cannot take focus is not a candidate,
                                    // but its own children are collected through recursion, so
                                    // focusable descendants inside it still count.
                                    if (current.fetchFocusProperties().canFocus) {
                                        result.add(current)
                                    } else {
                                        collectFocusableChildren(current, result)
                                    }
                                }
                            } else if ((current.c and 0x400) != 0 && current is DelegateHolder) {
                                // A single delegate with bit 0x400 set is followed in place. Once
                                // a second one appears, all of them go on a stack that is created
                                // only then, so the common single-delegate case allocates nothing.
                                var delegate: androidx.compose.ui.k? = current.firstDelegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.c and 0x400) != 0) {
                                        count++
                                        if (count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = NodeVector(arrayOfNulls<androidx.compose.ui.k>(16))
                                            }
                                            if (current != null) {
                                                stack.add(current)
                                                current = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.r
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            current = NodeTraversal.pop(stack)
                        }
                        // Only the first node along the r chain with bit 0x400 in c is expanded.
                        // The nodes after it on that chain are not visited.
                        break
                    }
                    current = current.r
                }
            }
        }

        @JvmStatic
        fun combineHeaders(cachedHeaders: HeaderList, networkHeaders: HeaderList): HeaderList {
            var index = 0
            val builder = R0_2(1, false)
            val size = cachedHeaders.size()
            for (i in 0 until size) {
                val name = cachedHeaders.name(i)
                val value = cachedHeaders.value(i)
                // Merge rule for a cached response refreshed by a network response. Cached Warning
                // headers whose value starts with 1 are dropped. Content-Length, Content-Encoding,
                // Content-Type and hop-by-hop headers are always kept from the cache. Any other
                // cached header survives only when the network response lacks it.
                if ((!"Warning".equals(name, ignoreCase = true) || !value.startsWith("1")) &&
                    ("Content-Length".equals(name, ignoreCase = true) ||
                        "Content-Encoding".equals(name, ignoreCase = true) ||
                        "Content-Type".equals(name, ignoreCase = true) ||
                        !isEndToEnd(name) ||
                        networkHeaders.get(name) == null)
                ) {
                    builder.f(name, value)
                }
            }
            val networkSize = networkHeaders.size()
            while (index < networkSize) {
                val name = networkHeaders.name(index)
                // Network values are added for every end-to-end header except the three content
                // headers, because those describe the body, and the body is the cached one. When a
                // name appears in both responses, only the network values remain. Cached and
                // network order are kept.
                if (!"Content-Length".equals(name, ignoreCase = true) &&
                    !"Content-Encoding".equals(name, ignoreCase = true) &&
                    !"Content-Type".equals(name, ignoreCase = true) &&
                    isEndToEnd(name)
                ) {
                    builder.f(name, networkHeaders.value(index))
                }
                index++
            }
            return builder.g()
        }

        @JvmStatic
        fun combineAnnotations(first: AnnotationSet, second: AnnotationSet): AnnotationSet {
            var result = first
            // This avoids building a composite when one side is empty. When both are empty, first
            // is returned.
            if (first.isEmpty()) {
                result = second
            } else if (!second.isEmpty()) {
                result = CompositeAnnotationSet(arrayOf(first, second))
            }
            return result
        }

        /** Builds an emoji font config from the first system-installed emoji font provider, if any. */
        @JvmStatic
        fun createEmojiConfig(context: Context): FontRequestConfig? {
            // API 28 and later use SignatureHelperApi28. Older versions use the base
            // SignatureHelper.
            val signatureHelper: SignatureHelper = if (Build.VERSION.SDK_INT >= 28) SignatureHelperApi28() else SignatureHelper()
            val packageManager = context.packageManager
            TvComposeUtils.checkNotNull(packageManager, "Package manager required to locate emoji font provider")
            val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            var providerInfo: ProviderInfo? = null
            for (resolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
                val info = resolveInfo.providerInfo ?: continue
                val applicationInfo = info.applicationInfo
                // Flag bit 1 of ApplicationInfo.flags marks a system app. Only a provider from a
                // system package is used, and the first such match wins.
                if (applicationInfo != null && (applicationInfo.flags and 1) == 1) {
                    providerInfo = info
                    break
                }
            }
            val fontQuery: FontQuery? = if (providerInfo != null) {
                try {
                    val authority = providerInfo.authority
                    val packageName = providerInfo.packageName
                    val signatures = signatureHelper.getSignatures(packageManager, packageName)
                    val certificates = ArrayList<ByteArray>()
                    for (signature in signatures) {
                        certificates.add(signature.toByteArray())
                    }
                    // All signatures of the provider package go into a single certificate set,
                    // wrapped in a one-element list.
                    FontQuery(authority, packageName, "emojicompat-emoji-font", Collections.singletonList(certificates))
                } catch (e: PackageManager.NameNotFoundException) {
                    // A provider package that disappears between the query and the signature
                    // lookup is logged, and no config is built.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            } else {
                null
            }
            // Null when no system provider exists or its package cannot be read, so callers must
            // handle running without an emoji font config.
            return if (fontQuery != null) FontRequestConfig(FontRequestLoader(context, fontQuery)) else null
        }

        @JvmStatic
        fun charsEqual(first: Char, second: Char, ignoreCase: Boolean): Boolean {
            if (first == second) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val upperFirst = Character.toUpperCase(first)
            val upperSecond = Character.toUpperCase(second)
            // After uppercasing, the lowercase forms are compared as well, because some characters
            // only match once both case mappings are applied.
            return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond)
        }

        @JvmStatic
        fun findBestCandidate(candidates: NodeVector, focusedRect: Bounds, direction: Int): FocusTarget? {
            // bestRect starts as the focused rect moved one full size plus 1 to the opposite side,
            // so it can never pass isCandidate and the first real candidate replaces it. Example,
            // direction 3 with focused (0,0,100,50): the start rect is (101,0,201,50).
            var bestRect: Bounds = if (FocusDirections.matches(direction, 3)) {
                focusedRect.translate(focusedRect.width() + 1, 0.0f)
            } else if (FocusDirections.matches(direction, 4)) {
                focusedRect.translate(-(focusedRect.width() + 1), 0.0f)
            } else if (FocusDirections.matches(direction, 5)) {
                focusedRect.translate(0.0f, focusedRect.height() + 1)
            } else {
                if (!FocusDirections.matches(direction, 6)) {
                    throw IllegalStateException("This function should only be used for 2-D focus search")
                }
                focusedRect.translate(0.0f, -(focusedRect.height() + 1))
            }
            val size = candidates.size
            var best: FocusTarget? = null
            if (size > 0) {
                val content = candidates.content
                var i = 0
                do {
                    val candidate = content[i] as FocusTarget
                    // Entries for which s_2.M returns false are skipped and are never compared.
                    if (s_2.M(candidate)) {
                        val candidateRect = s_2.B(candidate)
                        // A candidate replaces the best when the best is not a candidate itself,
                        // or when it wins on the beam. If neither wins on the beam, the smaller
                        // weightedDistance decides. On a tie the earlier entry in candidates is
                        // kept.
                        if (isCandidate(direction, candidateRect, focusedRect) &&
                            (!isCandidate(direction, bestRect, focusedRect) ||
                                beamBeats(focusedRect, candidateRect, bestRect, direction) ||
                                !beamBeats(focusedRect, bestRect, candidateRect, direction) &&
                                weightedDistance(direction, focusedRect, candidateRect) < weightedDistance(direction, focusedRect, bestRect))
                        ) {
                            best = candidate
                            bestRect = candidateRect
                        }
                    }
                } while (++i < size)
            }
            return best
        }

        @JvmStatic
        fun searchInChildren(target: FocusTarget, direction: Int, onFound: (FocusTarget) -> Boolean): Boolean {
            val children = NodeVector(arrayOfNulls<FocusTarget>(16))
            collectFocusableChildren(target, children)
            val size = children.size
            // With zero or one focusable child no geometry is needed: the single child goes
            // straight to onFound, and none gives false.
            if (size <= 1) {
                val only = (if (children.isEmpty()) null else children.content[0]) as FocusTarget?
                return if (only != null) onFound.invoke(only) else false
            }
            var searchDirection = direction
            // Direction 7 is searched exactly as direction 4.
            if (FocusDirections.matches(searchDirection, 7)) {
                searchDirection = 4
            }
            // The start is a zero-size rect on the corner facing away from the search: top-left
            // for 4 and 6, bottom-right for 3 and 5. Every child inside target then lies ahead of
            // it and passes isCandidate.
            val startRect: Bounds
            if (FocusDirections.matches(searchDirection, 4) || FocusDirections.matches(searchDirection, 6)) {
                val rect = s_2.B(target)
                val top = rect.top
                val left = rect.left
                startRect = Bounds(left, top, left, top)
            } else {
                if (!FocusDirections.matches(searchDirection, 3) && !FocusDirections.matches(searchDirection, 5)) {
                    throw IllegalStateException("This function should only be used for 2-D focus search")
                }
                val rect = s_2.B(target)
                val bottom = rect.bottom
                val right = rect.right
                startRect = Bounds(right, bottom, right, bottom)
            }
            val found = findBestCandidate(children, startRect, searchDirection)
            return if (found != null) onFound.invoke(found) else false
        }

        @JvmStatic
        fun taskFromException(exception: Exception): PendingTaskImpl {
            val task = PendingTaskImpl()
            task.setException(exception)
            return task
        }

        @JvmStatic
        fun taskFromResult(result: Any?): PendingTaskImpl {
            val task = PendingTaskImpl()
            task.setResult(result)
            return task
        }

        @JvmStatic
        fun bytesToInt(bytes: ByteArray): Int {
            val length = bytes.size
            // Fewer than four bytes throws IllegalArgumentException naming the actual length.
            if (bytes.size < 4) {
                throw IllegalArgumentException(ParcelAndUiHelpers.lenientFormat("array too small: %s < %s", Integer.valueOf(length), Integer.valueOf(4)))
            }
            val first = bytes[0].toInt()
            val second = bytes[1].toInt()
            val third = bytes[2].toInt()
            // Big-endian: bytes {0x01, 0x02, 0x03, 0x04} give 0x01020304. The first byte needs no
            // mask because shl 24 pushes its sign bits out. The others are masked to stop sign
            // extension, so 0xFF in byte 3 adds 255, not -1. Bytes past index 3 are ignored.
            return (bytes[3].toInt() and 0xff) or ((first shl 24) or ((second and 0xff) shl 16) or ((third and 0xff) shl 8))
        }

        @JvmStatic
        fun generateAndSearchChildren(target: FocusTarget, focusedItem: FocusTarget, direction: Int, callback: FocusSearchCallback): Boolean {
            if (searchChildren(target, focusedItem, direction, callback)) {
                return true
            }
            // This runs only after searchChildren finds nothing inside target. A null result from
            // searchBeyondBounds counts as false.
            val found = ComposeHelpersKt.searchBeyondBounds(target, direction, BeyondBoundsSearch(target, focusedItem, direction, callback, 1)) as Boolean?
            return found ?: false
        }

        @JvmStatic
        fun indexOfType(type: Int): Int {
            // Maps a single-bit flag to its bit position: 1 gives 0 and 256 gives 8. Combined
            // flags such as 3, and 0, throw.
            return when (type) {
                1 -> 0
                2 -> 1
                4 -> 2
                8 -> 3
                16 -> 4
                32 -> 5
                64 -> 6
                128 -> 7
                256 -> 8
                else -> throw IllegalArgumentException(androidx.compose.runtime.l.h(type, "type needs to be >= FIRST and <= LAST, type="))
            }
        }

        @JvmStatic
        fun indexOf(array: IntArray, value: Int, start: Int, end: Int): Int {
            // The search covers the half-open range from start to end and returns -1 when value is
            // absent or start >= end.
            for (i in start until end) {
                if (array[i] == value) {
                    return i
                }
            }
            return -1
        }

        @JvmStatic
        fun isAutomotive(context: Context): Boolean {
            val packageManager = context.packageManager
            if (automotiveCache == null) {
                // Below API 26 the result is always false, and hasSystemFeature is not queried.
                automotiveCache = Build.VERSION.SDK_INT >= 26 && packageManager.hasSystemFeature("android.hardware.type.automotive")
            }
            return automotiveCache!!
        }

        @JvmStatic
        fun isCandidate(direction: Int, rect: Bounds, focused: Bounds): Boolean {
            val isLeft = FocusDirections.matches(direction, 3)
            val left = rect.left
            val right = rect.right
            val focusedLeft = focused.left
            val focusedRight = focused.right
            if (isLeft) {
                // For direction 3 the rect must start left of focused.left, and its right edge
                // must lie left of focused.right or at or before focused.left. The other three
                // branches mirror this on their own edge, so a rect that only reaches past the
                // focused rect is rejected.
                if (!(focusedRight > right) && !(focusedLeft >= right) || !(focusedLeft > left)) {
                    return false
                }
            } else if (FocusDirections.matches(direction, 4)) {
                if (!(focusedLeft < left) && !(focusedRight <= left) || !(focusedRight < right)) {
                    return false
                }
            } else {
                val isUp = FocusDirections.matches(direction, 5)
                val top = rect.top
                val bottom = rect.bottom
                val focusedTop = focused.top
                val focusedBottom = focused.bottom
                if (isUp) {
                    if (!(focusedBottom > bottom) && !(focusedTop >= bottom) || !(focusedTop > top)) {
                        return false
                    }
                } else {
                    if (!FocusDirections.matches(direction, 6)) {
                        throw IllegalStateException("This function should only be used for 2-D focus search")
                    }
                    if (!(focusedTop < top) && !(focusedBottom <= top) || !(focusedBottom < bottom)) {
                        return false
                    }
                }
            }
            return true
        }

        /** Distance along the search axis, weighted 13 times against the offset on the cross axis. */
        @JvmStatic
        fun weightedDistance(direction: Int, from: Bounds, to: Bounds): Long {
            val isLeft = FocusDirections.matches(direction, 3)
            val top = from.top
            val left = from.left
            val toTop = to.top
            val toLeft = to.left
            val majorAxis: Float = if (isLeft) {
                left - to.right
            } else if (FocusDirections.matches(direction, 4)) {
                toLeft - from.right
            } else if (FocusDirections.matches(direction, 5)) {
                top - to.bottom
            } else {
                if (!FocusDirections.matches(direction, 6)) {
                    throw IllegalStateException("This function should only be used for 2-D focus search")
                }
                toTop - from.bottom
            }
            // Overlapping rects give a negative gap, which is clamped to 0, so an overlapping
            // neighbour counts as distance 0 along the search axis.
            val major = Math.abs(Math.max(0.0f, majorAxis)).toLong()
            val fromCenter: Float
            val toCenter: Float
            if (FocusDirections.matches(direction, 3) || FocusDirections.matches(direction, 4)) {
                val half = 2f
                fromCenter = from.height() / half + top
                toCenter = to.height() / half + toTop
            } else {
                if (!FocusDirections.matches(direction, 5) && !FocusDirections.matches(direction, 6)) {
                    throw IllegalStateException("This function should only be used for 2-D focus search")
                }
                val half = 2f
                fromCenter = from.width() / half + left
                toCenter = to.width() / half + toLeft
            }
            val minor = Math.abs(fromCenter - toCenter).toLong()
            // The gap along the search axis weighs 13 times the cross-axis offset between centers.
            // Example: gap 10 and center offset 20 give 20*20 + 13*10*10 = 1700, while gap 20 and
            // offset 0 give 5200, so the nearer row wins.
            return minor * minor + 13 * major * major
        }

        @JvmStatic
        fun isEndToEnd(name: String): Boolean {
            // Hop-by-hop headers describe a single connection. combineHeaders keeps them only from
            // the cache, never from the network response. Names compare case-insensitively.
            return !"Connection".equals(name, ignoreCase = true) &&
                !"Keep-Alive".equals(name, ignoreCase = true) &&
                !"Proxy-Authenticate".equals(name, ignoreCase = true) &&
                !"Proxy-Authorization".equals(name, ignoreCase = true) &&
                !"TE".equals(name, ignoreCase = true) &&
                !"Trailers".equals(name, ignoreCase = true) &&
                !"Transfer-Encoding".equals(name, ignoreCase = true) &&
                !"Upgrade".equals(name, ignoreCase = true)
        }

        @JvmStatic
        fun isTablet(resources: Resources?): Boolean {
            // Null resources return false and leave the cache unset, so a later call can still
            // fill it.
            if (resources == null) {
                return false
            }
            if (tabletCache == null) {
                val configuration = resources.configuration
                // The size bits of screenLayout at 3 or below mean the size class is large or
                // smaller. Such a screen counts as a tablet when its smallest width is at least
                // 600dp.
                tabletCache = (configuration.screenLayout and 0xf) <= 3 && configuration.smallestScreenWidthDp >= 600
            }
            return tabletCache!!
        }

        @JvmStatic
        fun isLargeScreen(context: Context): Boolean {
            val resources = context.resources
            var result = false
            if (resources != null) {
                if (largeScreenCache == null) {
                    // A size class above 3, or a tablet result, both count as a large screen. Null
                    // resources return false without filling the cache.
                    if ((resources.configuration.screenLayout and 0xf) > 3 || isTablet(resources)) {
                        result = true
                    }
                    largeScreenCache = result
                }
                result = largeScreenCache!!
            }
            return result
        }

        @JvmStatic
        fun isTelevision(context: Context): Boolean {
            val packageManager = context.packageManager
            if (televisionCache == null) {
                // Any one of the three features is enough.
                televisionCache = packageManager.hasSystemFeature("com.google.android.tv") ||
                    packageManager.hasSystemFeature("android.hardware.type.television") ||
                    packageManager.hasSystemFeature("android.software.leanback")
            }
            return televisionCache!!
        }

        @JvmStatic
        fun isWhitespace(c: Char): Boolean {
            // Character.isWhitespace excludes no-break spaces such as U+00A0, and isSpaceChar
            // covers them. The union treats both kinds as whitespace.
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        @JvmStatic
        fun ageOption(age: Int, onClick: () -> Unit, composer: o_2, changed: Int) {
            composer.U(-379653068)
            // Each parameter has a 3-bit slot in changed. A clear slot is filled with 4 when the
            // check on the argument returns true and with 2 otherwise.
            var dirty = if ((changed and 6) == 0) (if (composer.d(age)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onClick)) 32 else 16)
            }
            // 18 is 0x12: both slots read 2 and bit 0 is clear.
            if ((dirty and 0x13) == 18 && composer.z()) {
                composer.N()
            } else {
                pillButton(onClick, ComposableLambdas.create(185130576, AgeLabel(age), composer), composer, ((dirty shr 3) and 0xe) or 0x30)
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = RestartBlock(age, changed, onClick)
            }
        }

        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float {
            // Fraction 0 gives start and 1 gives stop. Values outside 0..1 extrapolate and are not
            // clamped.
            return fraction * stop + (1 - fraction) * start
        }

        @JvmStatic
        fun backButton(onClick: () -> Unit, composer: o_2, changed: Int) {
            composer.U(2038592782)
            val dirty = if ((changed and 6) == 0) (if (composer.h(onClick)) 4 else 2) or changed else changed
            if ((dirty and 3) == 2 && composer.z()) {
                composer.N()
            } else {
                composer.T(693286680)
                val rowModifier = androidx.compose.ui.i_2.a
                val measurePolicy = androidx.compose.foundation.layout.e0_2.a(androidx.compose.foundation.layout.g_2.a, androidx.compose.ui.a_2.J, composer)
                composer.T(-1323940314)
                val keyHash = composer.P
                val localMap = composer.m()
                val factory = NodeFactory.createNode
                val materializer = LayoutHelpers.materializerOf(rowModifier)
                composer.W()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.f0()
                }
                androidx.compose.runtime.d_2.R(composer, measurePolicy, NodeFactory.setMeasurePolicy)
                androidx.compose.runtime.d_2.R(composer, localMap, NodeFactory.setCompositionLocalMap)
                val setKeyHash = NodeFactory.setCompositeKeyHash
                if (composer.O_3 || composer.I() != keyHash) {
                    SharedHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                SharedHelpers.applyMaterializer(0, materializer, A0_2(composer), composer, 2058660585)
                pillButton(onClick, AgeSelectorIcons.back, composer, (dirty and 0xe) or 0x30)
                SharedHelpers.closeGroups(composer, false, true, false, false)
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = ClickRestart(changed, 0, onClick)
            }
        }

        @JvmStatic
        fun lerpInt(fraction: Float, start: Int, stop: Int): Int {
            // Rounds the scaled span, then adds start. Fraction 0.5 from 10 to 15 gives 2.5, which
            // rounds to 3, so the result is 13. Fractions outside 0..1 extrapolate.
            return ((stop - start).toDouble() * fraction).roundToInt() + start
        }

        @JvmStatic
        fun appLogo(modifier: androidx.compose.ui.l?, composer: o_2, changed: Int) {
            var logoModifier = modifier
            composer.U(1887524550)
            if (((changed or 6) and 3) == 2 && composer.z()) {
                composer.N()
            } else {
                logoModifier = androidx.compose.ui.i_2.a
                val painter = PainterHelpers.painterResource(2131231314, composer)
                val description = ParcelAndUiHelpers.stringResource(2131951817, composer)
                val imageModifier = TestTags.testTag(
                    androidx.compose.foundation.layout.g0_2.d(androidx.compose.foundation.layout.g0_2.m(logoModifier, 160f), 42f),
                    "TEST_TAG_APP_LOGO",
                )
                val scale = ScaleModes.defaultScale
                androidx.compose.foundation.m_2.b(painter, description, imageModifier, androidx.compose.ui.a_2.d, scale, 0.0f, null, composer, 27648, 96)
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = ModifierRestart(logoModifier, changed, 4)
            }
        }

        @JvmStatic
        fun wrapFlow(source: Function2<*, *, *>, transform: Function1<*, *>): Q1_2 {
            val flowSource = FlowSource(source)
            return Q1_2(flowSource, 5, transform)
        }

        @JvmStatic
        fun deleteButton(onClick: () -> Unit, composer: o_2, changed: Int) {
            composer.U(-778111565)
            val dirty = if ((changed and 6) == 0) (if (composer.h(onClick)) 4 else 2) or changed else changed
            if ((dirty and 3) == 2 && composer.z()) {
                composer.N()
            } else {
                squareButton(
                    onClick,
                    TestTags.testTag(androidx.compose.ui.i_2.a, "TEST_TAG_DELETE_BUTTON"),
                    NumberPickerIcons.delete,
                    composer,
                    (dirty and 0xe) or 0x1b0,
                )
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = ClickRestart(changed, 1, onClick)
            }
        }

        @JvmStatic
        fun headersOf(vararg namesAndValues: String?): HeaderList {
            // Names and values alternate. An odd count fails before any element is read.
            if (namesAndValues.size % 2 != 0) {
                throw IllegalArgumentException("Expected alternating header names and values")
            }
            // The varargs are copied, so trimming never changes the caller's array.
            val trimmed: Array<String?> = arrayOf(*namesAndValues)
            for (i in trimmed.indices) {
                val value = trimmed[i] ?: throw IllegalArgumentException("Headers cannot be null")
                // Whitespace is trimmed from every entry before validation, so " Accept " is
                // stored and checked as "Accept". A null entry throws.
                trimmed[i] = value.trim()
            }
            // Validation runs on the trimmed pairs. Index 0 is a name, index 1 its value, and so
            // on.
            for (i in trimmed.indices step 2) {
                val name = trimmed[i]!!
                val value = trimmed[i + 1]!!
                checkHeaderName(name)
                checkHeaderValue(value, name)
            }
            return HeaderList(trimmed)
        }

        @JvmStatic
        fun epgButtons(
            details: EpgGridDetails,
            isWatching: Boolean,
            authenticator: IAuthenticator,
            externalButton: ButtonState?,
            onPrimaryButtonClick: () -> Unit,
            onLoginClick: () -> Unit,
            navigateToCoverPage: () -> Unit,
            playChannel: Function1<*, *>,
            composer: o_2,
            changed: Int,
        ) {
            composer.U(-1909067015)
            var dirty = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) composer.f(details) else composer.h(details)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.g(isWatching)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(authenticator)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(externalButton)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.h(onPrimaryButtonClick)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.h(onLoginClick)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.h(navigateToCoverPage)) 1048576 else 524288)
            }
            val allDirty = if ((changed and 0xc00000) == 0) dirty or (if (composer.h(playChannel)) 8388608 else 4194304) else dirty
            // 0x492493 masks the middle bit of each of eight 3-bit parameter slots plus bit 0.
            // 4793490 is 0x492492, which means every slot reads 2 and bit 0 is clear. Only then,
            // together with composer.z(), is the body skipped.
            if ((allDirty and 0x492493) == 4793490 && composer.z()) {
                composer.N()
            } else {
                val isAuthenticated = androidx.compose.runtime.d_2.u(
                    authenticator.isAuthenticatedAsFlow(),
                    authenticator.isAuthenticated(),
                    null,
                    composer,
                    0,
                    2,
                )
                val saveKeys = arrayOf<Any?>(details)
                composer.S(-870646858)
                var initializer = composer.I()
                val empty = androidx.compose.runtime.k.a
                if (initializer == empty) {
                    initializer = StateInitializer(8)
                    composer.c0(initializer)
                }
                val initialValue = initializer as Function0<*>
                composer.q(false)
                // The saved flag is keyed on details, so a new program resets it and the focus
                // effect below can run again for it.
                val focusRequested = SaveableHelpers.rememberSaveable(saveKeys, null, initialValue, composer, 3072, 6) as androidx.compose.runtime.Y_2
                composer.S(-870645221)
                var requester = composer.I()
                if (requester == empty) {
                    requester = FocusRequestHandle()
                    composer.c0(requester)
                }
                val focusRequester = requester as FocusRequestHandle
                composer.q(false)
                composer.S(-870642623)
                val detailsBits = allDirty and 0xe
                // The three suppliers are rebuilt whenever details is flagged as changed, so
                // behavior, state and text always follow the current program, never a cached one.
                val behaviorChanged = !(detailsBits != 4 && ((allDirty and 8) == 0 || !composer.h(details)))
                var behaviorSupplier = composer.I()
                if (behaviorChanged || behaviorSupplier == empty) {
                    behaviorSupplier = EpgDetailSupplier(details, 0)
                    composer.c0(behaviorSupplier)
                }
                val behaviorSource = behaviorSupplier as Function0<*>
                composer.q(false)
                val behavior = ComposeHelpersKt.rememberScheduledState(details, behaviorSource, composer, detailsBits)
                composer.S(-870639972)
                val stateChanged = !(detailsBits != 4 && ((allDirty and 8) == 0 || !composer.h(details)))
                var stateSupplier = composer.I()
                if (stateChanged || stateSupplier == empty) {
                    stateSupplier = EpgDetailSupplier(details, 1)
                    composer.c0(stateSupplier)
                }
                val stateSource = stateSupplier as Function0<*>
                composer.q(false)
                val scheduledState = ComposeHelpersKt.rememberScheduledState(details, stateSource, composer, detailsBits)
                composer.S(-870637476)
                val textChanged = !(detailsBits != 4 && ((allDirty and 8) == 0 || !composer.h(details)))
                var textSupplier = composer.I()
                if (textChanged || textSupplier == empty) {
                    textSupplier = EpgDetailSupplier(details, 2)
                    composer.c0(textSupplier)
                }
                val textSource = textSupplier as Function0<*>
                composer.q(false)
                val scheduledText = ComposeHelpersKt.rememberScheduledState(details, textSource, composer, detailsBits)
                val currentState = scheduledState.value as ScheduledState?
                // A planned program with a text focuses the "more info" button instead of the primary one
                val focusMoreInfo = if (currentState?.value == BehaviorState.Planned) {
                    val text = scheduledText.value as ScheduledText?
                    text?.value != null && isAuthenticated.value as Boolean
                } else {
                    false
                }
                val hasExternalButton = details.isExternal && externalButton != null
                val rowArrangement = androidx.compose.foundation.layout.g_2.g(Dimens.medium)
                composer.T(693286680)
                val rowModifier = androidx.compose.ui.i_2.a
                val measurePolicy = androidx.compose.foundation.layout.e0_2.a(rowArrangement, androidx.compose.ui.a_2.J, composer)
                composer.T(-1323940314)
                val keyHash = composer.P
                val localMap = composer.m()
                val factory = NodeFactory.createNode
                val materializer = LayoutHelpers.materializerOf(rowModifier)
                composer.W()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.f0()
                }
                androidx.compose.runtime.d_2.R(composer, measurePolicy, NodeFactory.setMeasurePolicy)
                androidx.compose.runtime.d_2.R(composer, localMap, NodeFactory.setCompositionLocalMap)
                val setKeyHash = NodeFactory.setCompositeKeyHash
                if (composer.O_3 || composer.I() != keyHash) {
                    SharedHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                SharedHelpers.applyMaterializer(0, materializer, A0_2(composer), composer, 2058660585)
                var buttonModifier: androidx.compose.ui.l
                if (isAuthenticated.value as Boolean) {
                    composer.S(43145479)
                    val behaviorState = (scheduledState.value as ScheduledState?)?.value
                    if (behaviorState == BehaviorState.Planned) {
                        composer.S(43147184)
                        val plannedText = (scheduledText.value as ScheduledText?)?.value
                        composer.S(1525413179)
                        if (plannedText == null) {
                            buttonModifier = rowModifier
                        } else {
                            // Locale.ROOT keeps the lowercased text independent of the device
                            // locale. Under a Turkish locale, for example, "I" would become a
                            // dotless i.
                            val label = ParcelAndUiHelpers.formattedStringResource(
                                2131951902,
                                arrayOf<Any?>(plannedText.lowercase(Locale.ROOT)),
                                composer,
                            )
                            val plannedModifier = TestTags.testTag(rowModifier, "TEST_TAG_BUTTON_BUTTON_PLANNED")
                            buttonModifier = rowModifier
                            primaryButton(2131231247, ((allDirty shr 3) and 0x1c00) or 0x6180, 0, composer, plannedModifier, label, onPrimaryButtonClick, false)
                            buttonSpacer(0, composer)
                        }
                        composer.q(false)
                        val watchIcon = if (isWatching) 2131231237 else 2131231304
                        val watchModifier = TestTags.testTag(buttonModifier, "TEST_TAG_BUTTON_WATCH_CHANNEL")
                        composer.S(1525440047)
                        // The watch callback is rebuilt only when playChannel's slot in allDirty
                        // reads 4 (0x800000 within the 0x1C00000 mask).
                        val playChanged = (allDirty and 0x1c00000) == 8388608
                        var watchAction = composer.I()
                        if (playChanged || watchAction == empty) {
                            watchAction = WatchPromptCallback(11, playChannel)
                            composer.c0(watchAction)
                        }
                        val onWatch = watchAction as () -> Unit
                        composer.q(false)
                        secondaryButton(2131951898, watchIcon, 384, composer, watchModifier, onWatch)
                        buttonSpacer(0, composer)
                        composer.q(false)
                    } else {
                        buttonModifier = rowModifier
                        composer.S(44350542)
                        val behaviorValue = behavior.value as ScheduledBehavior?
                        val playLabel: String
                        val playIcon: Int
                        // A PlayChannel target takes precedence over the external button. Its
                        // label and icon match the fallback branch.
                        if (behaviorValue?.target == BehaviorTarget.PlayChannel) {
                            composer.S(44471163)
                            playLabel = ParcelAndUiHelpers.stringResource(2131951901, composer)
                            composer.q(false)
                            playIcon = 2131231278
                        } else if (details.isExternal && externalButton != null) {
                            composer.S(44764268)
                            composer.q(false)
                            val icon = externalButton.iconRes
                            // An external button without an icon falls back to the same icon used
                            // for watching.
                            playIcon = icon ?: 2131231237
                            playLabel = externalButton.label
                        } else {
                            composer.S(45015771)
                            playLabel = ParcelAndUiHelpers.stringResource(2131951901, composer)
                            composer.q(false)
                            playIcon = 2131231278
                        }
                        // Only Expired disables play. A null state keeps the button enabled.
                        val playEnabled = (scheduledState.value as ScheduledState?)?.value != BehaviorState.Expired
                        primaryButton(
                            playIcon,
                            (allDirty shr 3) and 0x1c00,
                            0,
                            composer,
                            TestTags.testTag(androidx.compose.ui.focus.a_2.b(buttonModifier, focusRequester), "TEST_TAG_BUTTON_PLAY"),
                            playLabel,
                            onPrimaryButtonClick,
                            playEnabled,
                        )
                        composer.S(1525494004)
                        // The spacer after play appears only when an external button exists.
                        if (hasExternalButton) {
                            buttonSpacer(0, composer)
                        }
                        composer.q(false)
                        composer.S(1525498091)
                        // Start over is offered only for a Live program that is not already being
                        // watched.
                        if ((scheduledState.value as ScheduledState?)?.value == BehaviorState.Live && !isWatching) {
                            val startOverModifier = TestTags.testTag(buttonModifier, "TEST_TAG_BUTTON_START_OVER")
                            composer.S(1525508246)
                            val playChanged = (allDirty and 0x1c00000) == 8388608
                            var startOverAction = composer.I()
                            if (playChanged || startOverAction == empty) {
                                startOverAction = WatchPromptCallback(12, playChannel)
                                composer.c0(startOverAction)
                            }
                            val onStartOver = startOverAction as () -> Unit
                            composer.q(false)
                            secondaryButton(2131951899, 2131231299, 384, composer, startOverModifier, onStartOver)
                        }
                        composer.q(false)
                        // A null isInMyList counts as not in the list.
                        val inMyList = details.isInMyList ?: false
                        val href = details._links?.myList?.href
                        ScreenHelpers.myListButton(
                            inMyList,
                            href,
                            details.title,
                            PlayerMode.PLAYER,
                            TestTags.testTag(buttonModifier, "TEST_TAG_DETAIL_VIEW_BUTTON_MY_LIST"),
                            null,
                            composer,
                            27648,
                        )
                        composer.q(false)
                    }
                    composer.q(false)
                } else {
                    buttonModifier = rowModifier
                    composer.S(46837300)
                    val loginLabel = ParcelAndUiHelpers.stringResource(2131951904, composer)
                    // Defaults bit 16 forces enabled inside primaryButton, so the false passed
                    // here never disables the login button.
                    primaryButton(
                        2131231229,
                        (allDirty shr 6) and 0x1c00,
                        16,
                        composer,
                        TestTags.testTag(androidx.compose.ui.focus.a_2.b(buttonModifier, focusRequester), "TEST_TAG_BUTTON_LOG_IN"),
                        loginLabel,
                        onLoginClick,
                        false,
                    )
                    composer.q(false)
                }
                // This moves the focusRequester to the more-info button. focusMoreInfo is true
                // only in the authenticated Planned branch, where neither the play button nor the
                // login button carries it, so at most one button holds the requester.
                if (focusMoreInfo) {
                    buttonModifier = androidx.compose.ui.focus.a_2.b(buttonModifier, focusRequester)
                }
                secondaryButton(
                    2131951896,
                    2131231269,
                    (allDirty shr 9) and 0x1c00,
                    composer,
                    TestTags.testTag(buttonModifier, "TEST_TAG_BUTTON_MORE_INFO"),
                    navigateToCoverPage,
                )
                composer.S(1525559113)
                val focusChanged = composer.f(focusRequested)
                var requestFocus = composer.I()
                if (focusChanged || requestFocus == empty) {
                    requestFocus = SyleLiaPageAction(focusRequester, 21, focusRequested)
                    composer.c0(requestFocus)
                }
                val effect = requestFocus as () -> Unit
                composer.q(false)
                androidx.compose.runtime.d_2.g(effect, composer)
                composer.q(false)
                composer.q(true)
                composer.q(false)
                composer.q(false)
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = EpgButtonsRestart(details, isWatching, authenticator, externalButton, onPrimaryButtonClick, onLoginClick, navigateToCoverPage, playChannel, changed)
            }
        }

        @JvmStatic
        fun primaryButton(
            iconRes: Int,
            changed: Int,
            defaults: Int,
            composer: o_2,
            modifier: androidx.compose.ui.l,
            text: String,
            onClick: () -> Unit,
            enabled: Boolean,
        ) {
            var isEnabled = enabled
            composer.U(1638493261)
            var dirty = if ((changed and 6) == 0) (if (composer.f(text)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.d(iconRes)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(onClick)) 2048 else 1024)
            }
            // With bit 0x10 of defaults set, enabled is ignored and treated as true. Its slot is
            // marked 0x6000 and so never compared.
            val enabledDefault = defaults and 0x10
            if (enabledDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.g(isEnabled)) 16384 else 8192)
            }
            // 9362 is 0x2492: all five slots read 2 and bit 0 is clear.
            if ((dirty and 0x2493) == 9362 && composer.z()) {
                composer.N()
            } else {
                if (enabledDefault != 0) {
                    isEnabled = true
                }
                TvComposables.actionButton(FilledButtonSpec(text, iconRes, isEnabled), modifier, onClick, composer, (dirty shr 3) and 0x3f0, 0)
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = PrimaryButtonRestart(text, iconRes, modifier, onClick, isEnabled, changed, defaults)
            }
        }

        @JvmStatic
        fun saturatedCast(value: Long): Int {
            // Clamps instead of wrapping: 3_000_000_000L gives Int.MAX_VALUE and -3_000_000_000L
            // gives Int.MIN_VALUE.
            if (value > 2147483647L) {
                return Int.MAX_VALUE
            }
            if (value < -2147483648L) {
                return Int.MIN_VALUE
            }
            return value.toInt()
        }

        @JvmStatic
        fun secondaryButton(textRes: Int, iconRes: Int, changed: Int, composer: o_2, modifier: androidx.compose.ui.l, onClick: () -> Unit) {
            composer.U(1510047727)
            var dirty = if ((changed and 6) == 0) (if (composer.d(textRes)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.d(iconRes)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(onClick)) 2048 else 1024)
            }
            // 1170 is 0x492: all four slots read 2 and bit 0 is clear.
            if ((dirty and 0x493) == 1170 && composer.z()) {
                composer.N()
            } else {
                val label = ParcelAndUiHelpers.stringResource(textRes, composer)
                // The outlined or filled style depends on Checks.prefersOutlinedButton. The button
                // is always enabled.
                val spec: Any = if (Checks.prefersOutlinedButton(composer)) OutlinedButtonSpec(label, iconRes, true) else FilledButtonSpec(label, iconRes, true)
                TvComposables.styledButton(spec, modifier, onClick, composer, (dirty shr 3) and 0x3f0, 0)
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = SwitchingComposable(textRes, iconRes, modifier, onClick, changed, 1)
            }
        }

        @JvmStatic
        fun searchChildren(target: FocusTarget, focusedItem: FocusTarget, direction: Int, callback: FocusSearchCallback): Boolean {
            val candidates = NodeVector(arrayOfNulls<FocusTarget>(16))
            val node = target.a_3
            if (!node.M) {
                throw IllegalStateException("visitChildren called on an unattached node")
            }
            val branches = NodeVector(arrayOfNulls<androidx.compose.ui.k>(16))
            val child = node.r
            if (child == null) {
                NodeTraversal.addChildren(branches, node)
            } else {
                branches.add(child)
            }
            while (branches.isNotEmpty()) {
                var current: androidx.compose.ui.k? = branches.removeAt(branches.size - 1) as androidx.compose.ui.k
                if ((current!!.d and 0x400) == 0) {
                    NodeTraversal.addChildren(branches, current)
                    continue
                }
                while (current != null) {
                    if ((current.c and 0x400) != 0) {
                        var stack: NodeVector? = null
                        while (current != null) {
                            // Unlike collectFocusableChildren, any FocusTarget is taken here
                            // whether or not it can focus. Non-focusable ones are searched inside
                            // later, in the loop below.
                            if (current is FocusTarget) {
                                candidates.add(current)
                            } else if ((current.c and 0x400) != 0 && current is DelegateHolder) {
                                var delegate: androidx.compose.ui.k? = current.firstDelegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.c and 0x400) != 0) {
                                        count++
                                        if (count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = NodeVector(arrayOfNulls<androidx.compose.ui.k>(16))
                                            }
                                            if (current != null) {
                                                stack.add(current)
                                                current = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.r
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            current = NodeTraversal.pop(stack)
                        }
                        break
                    }
                    current = current.r
                }
            }
            // Each pass takes the best remaining candidate. A focusable one ends the search
            // through callback. A non-focusable one is searched inside and then beyond its bounds
            // before the next best is tried.
            while (candidates.isNotEmpty()) {
                val next = findBestCandidate(candidates, s_2.B(focusedItem), direction) ?: return false
                if (next.fetchFocusProperties().canFocus) {
                    return callback.invoke(next) as Boolean
                }
                if (generateAndSearchChildren(next, focusedItem, direction, callback)) {
                    return true
                }
                // Removing the failed candidate guarantees the loop shrinks and ends. A null from
                // findBestCandidate means nothing left lies in the direction, so the loop stops at
                // once with false.
                candidates.remove(next)
            }
            return false
        }

        @JvmStatic
        fun swimlaneSection(
            swimlane: Swimlane,
            selectedItem: Any?,
            onClick: Function<*>,
            itemModifier: androidx.compose.ui.l?,
            modifier: androidx.compose.ui.l?,
            onShowMore: Function1<*, *>,
            focusRequesters: List<*>?,
            composer: o_2,
            changed: Int,
            defaults: Int,
        ) {
            composer.U(-1926400781)
            var dirty = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) composer.f(swimlane) else composer.h(swimlane)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(selectedItem)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(onClick)) 256 else 128)
            }
            // Defaults bit 8 replaces itemModifier with the base modifier, and bit 0x40 replaces
            // focusRequesters with null. Their slots are marked 0xC00 and 0x180000 and are never
            // compared.
            val itemModifierDefault = defaults and 8
            var contentModifier = itemModifier
            if (itemModifierDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(itemModifier)) 2048 else 1024)
            }
            // The modifier slot is always marked 0x6000, so modifier never takes part in the skip
            // check.
            var allDirty = dirty or 0x6000
            if ((changed and 0x30000) == 0) {
                allDirty = allDirty or (if (composer.h(onShowMore)) 131072 else 65536)
            }
            val requestersDefault = defaults and 0x40
            var requesters = focusRequesters
            if (requestersDefault != 0) {
                allDirty = allDirty or 0x180000
            } else if ((changed and 0x180000) == 0) {
                allDirty = allDirty or (if (composer.h(focusRequesters)) 1048576 else 524288)
            }
            val resultModifier: androidx.compose.ui.l?
            if ((allDirty and 0x92493) == 599186 && composer.z()) {
                composer.N()
                resultModifier = modifier
            } else {
                val baseModifier = androidx.compose.ui.i_2.a
                if (itemModifierDefault != 0) {
                    contentModifier = baseModifier
                }
                if (requestersDefault != 0) {
                    requesters = null
                }
                // The accessibility description combines the swimlane name with its asset count.
                val description = ParcelAndUiHelpers.formattedStringResource(
                    2131951847,
                    arrayOf<Any?>(swimlane.name, swimlane.assets.size),
                    composer,
                )
                ComposeHelpers.swimlaneRow(
                    swimlane.name,
                    TestTags.testTag(baseModifier, "TEST_TAG_SWIMLANE"),
                    description,
                    ComposableLambdas.create(1483586293, SwimlaneTitle(swimlane, 0, onShowMore), composer),
                    ComposableLambdas.create(1747283318, SwimlaneRenderer(swimlane, contentModifier, requesters, onClick, selectedItem, onShowMore), composer),
                    composer,
                    27648,
                    0,
                )
                resultModifier = baseModifier
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = SwimlaneRestart(swimlane, selectedItem, onClick, contentModifier, resultModifier, onShowMore, requesters, changed, defaults)
            }
        }

        @JvmStatic
        fun toIntArray(collection: Collection<*>): IntArray {
            // IntArrayList copies only its start to end window of the backing array, so the result
            // never includes unused slots.
            if (collection is IntArrayList) {
                val start = collection.start
                val end = collection.end
                return Arrays.copyOfRange(collection.array, start, end)
            }
            val items = collection.toTypedArray()
            val length = items.size
            val result = IntArray(length)
            for (i in 0 until length) {
                val item = items[i]
                // Every other element must be a non-null Number. A null throws and any other type
                // fails the cast. Values are converted with toInt, so 3.9 gives 3 and a Long past
                // the Int range wraps.
                result[i] = (item!! as Number).toInt()
            }
            return result
        }

        @JvmStatic
        fun pillButton(onClick: () -> Unit, content: ComposableContent, composer: o_2, changed: Int) {
            composer.U(992461236)
            val dirty = if ((changed and 6) == 0) (if (composer.h(onClick)) 4 else 2) or changed else changed
            val allDirty = if ((changed and 0x30) == 0) dirty or (if (composer.h(content)) 32 else 16) else dirty
            // 18 is 0x12: both slots read 2 and bit 0 is clear.
            if ((allDirty and 0x13) == 18 && composer.z()) {
                composer.N()
            } else {
                composer.S(263651107)
                val remembered = composer.I()
                val interactionSource = (if (remembered == androidx.compose.runtime.k.a) InteractionSources.create(composer) else remembered) as InteractionTracker
                composer.q(false)
                val isFocused = UiHelpers.collectFocusState(interactionSource, composer, 6)
                val isHovered = s_2.t(interactionSource, composer, 6)
                val isPressed = AppUtilsKt.collectPressState(interactionSource, composer, 6)
                // Hover and press both feed the scale. Focus changes only the colours below.
                val scale = DimensionsKt.animateScale(false, isHovered.value as Boolean, isPressed.value as Boolean, composer, 1)
                val background: Long
                // On focus the colours invert: a light background with dark content. Unfocused
                // buttons use subtleBackground with light content.
                if (isFocused.value as Boolean) {
                    composer.S(263664077)
                    composer.S(-437290076)
                    val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
                    composer.q(false)
                    background = colors.light
                } else {
                    composer.S(263665322)
                    composer.S(-437290076)
                    val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
                    composer.q(false)
                    background = colors.subtleBackground
                }
                composer.q(false)
                val animatedBackground = ColorAnimations.animateColor(background, null, "background", composer, 384, 10)
                val foreground: Long
                if (isFocused.value as Boolean) {
                    composer.S(263669775)
                    composer.S(-437290076)
                    val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
                    composer.q(false)
                    foreground = colors.dark
                } else {
                    composer.S(263671085)
                    composer.S(-437290076)
                    val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
                    composer.q(false)
                    foreground = colors.light
                }
                composer.q(false)
                val animatedForeground = ColorAnimations.animateColor(foreground, null, "foreground", composer, 384, 10)
                val centerAlignment = androidx.compose.ui.a_2.K
                val baseModifier = androidx.compose.ui.i_2.a
                val scaleValue = (scale.value as Number).toFloat()
                val scaledModifier = androidx.compose.foundation.layout.N_2.u(TvComposeUtils.scale(baseModifier, scaleValue, scaleValue), 0.0f, 4f, 1)
                val backgroundColor = (animatedBackground.value as ColorState).value
                composer.S(1664688455)
                val localDimensions = LocalDimensions
                val dimensions = composer.k(localDimensions) as Dimensions
                composer.q(false)
                val buttonModifier = androidx.compose.foundation.m_2.g(
                    androidx.compose.foundation.layout.g0_2.c(
                        androidx.compose.foundation.layout.N_2.v(
                            androidx.compose.foundation.layout.g0_2.d(
                                androidx.compose.foundation.m_2.d(scaledModifier, backgroundColor, CornerShapes.rounded(dimensions.cornerRadius)),
                                40f,
                            ),
                            12f,
                            0.0f,
                            0.0f,
                            0.0f,
                            14,
                        ),
                        1.0f,
                    ),
                    interactionSource,
                    null,
                    false,
                    null,
                    onClick,
                    28,
                )
                composer.S(1664688455)
                composer.k(localDimensions)
                composer.q(false)
                val arrangement = androidx.compose.foundation.layout.g_2.g(Dimens.medium)
                composer.T(693286680)
                val measurePolicy = androidx.compose.foundation.layout.e0_2.a(arrangement, centerAlignment, composer)
                composer.T(-1323940314)
                val keyHash = composer.P
                val localMap = composer.m()
                val factory = NodeFactory.createNode
                val materializer = LayoutHelpers.materializerOf(buttonModifier)
                composer.W()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.f0()
                }
                androidx.compose.runtime.d_2.R(composer, measurePolicy, NodeFactory.setMeasurePolicy)
                androidx.compose.runtime.d_2.R(composer, localMap, NodeFactory.setCompositionLocalMap)
                val setKeyHash = NodeFactory.setCompositeKeyHash
                if (composer.O_3 || composer.I() != keyHash) {
                    SharedHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                SharedHelpers.applyMaterializer(0, materializer, A0_2(composer), composer, 2058660585)
                val contentColor = (animatedForeground.value as ColorState).value
                // Only the content parameter's slot (allDirty and 0x70) is passed on to content.
                content.invoke(ColorState(contentColor), composer, Integer.valueOf(allDirty and 0x70))
                composer.q(false)
                composer.q(true)
                composer.q(false)
                composer.q(false)
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = ButtonRowRestart(onClick, content, changed, 7)
            }
        }

        @JvmStatic
        fun loadingIndicator(modifier: androidx.compose.ui.l?, composer: o_2, changed: Int, defaults: Int) {
            var indicatorModifier = modifier
            composer.U(-272243209)
            val modifierDefault = defaults and 1
            // Bit 1 of defaults replaces modifier with the base modifier and marks its slot 6, so
            // it is never compared.
            val dirty = if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composer.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((dirty and 3) == 2 && composer.z()) {
                composer.N()
            } else {
                if (modifierDefault != 0) {
                    indicatorModifier = androidx.compose.ui.i_2.a
                }
                composer.S(-437290076)
                val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
                composer.q(false)
                M0_2.a(5, 0, 384, colors.accent, 0L, composer, TestTags.testTag(indicatorModifier, "TEST_TAG_LOADING_INDICATOR"))
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = RestartBlock(indicatorModifier, changed, defaults, 1)
            }
        }

        @JvmStatic
        fun twoDimensionalFocusSearch(target: FocusTarget, direction: Int, callback: FocusSearchCallback): Boolean? {
            // The search starts from the focused leaf. Each ActiveParent level recurses first and
            // handles the search at its own level only when the deeper level returned false.
            return when (target.focusState) {
                FocusStatus.ActiveParent -> {
                    val focusedChild = s_2.C(target) ?: throw IllegalStateException("ActiveParent must have a focusedChild")
                    when (focusedChild.focusState) {
                        FocusStatus.ActiveParent -> {
                            val result = twoDimensionalFocusSearch(focusedChild, direction, callback)
                            // A null or true result from the deeper level is passed up unchanged.
                            // Only false moves the search to this level.
                            if (result != false) {
                                return result
                            }
                            if (focusedChild.focusState != FocusStatus.ActiveParent) {
                                throw IllegalStateException("Searching for active node in inactive hierarchy")
                            }
                            // After a failed deeper search, focusedChild must still be
                            // ActiveParent. The search at this level then measures from the active
                            // node s_2.A returns, not from focusedChild.
                            val activeNode = s_2.A(focusedChild) ?: throw IllegalStateException("ActiveParent must have a focusedChild")
                            generateAndSearchChildren(target, activeNode, direction, callback)
                        }
                        FocusStatus.Active, FocusStatus.Captured -> generateAndSearchChildren(target, focusedChild, direction, callback)
                        FocusStatus.Inactive -> throw IllegalStateException("ActiveParent must have a focusedChild")
                    }
                }
                // A target holding focus itself searches among its own focusable children.
                FocusStatus.Active, FocusStatus.Captured -> searchInChildren(target, direction, callback)
                // An inactive target becomes the result itself when its properties allow focus.
                // Otherwise the search ends with false.
                FocusStatus.Inactive -> if (target.fetchFocusProperties().canFocus) callback.invoke(target) as Boolean else false
            }
        }

        @JvmStatic
        fun buttonSpacer(changed: Int, composer: o_2) {
            composer.U(1521141717)
            if (changed == 0 && composer.z()) {
                composer.N()
            } else {
                // The spacer is 2 wide and 0 high, so it adds horizontal space only.
                androidx.compose.foundation.layout.N_2.d(
                    composer,
                    androidx.compose.foundation.layout.g0_2.d(androidx.compose.foundation.layout.g0_2.m(androidx.compose.ui.i_2.a, 2f), 0f),
                )
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = SpacerRestart(changed, 6)
            }
        }

        @JvmStatic
        fun whenAll(tasks: List<*>?): PendingTaskImpl {
            // A null or empty list gives a task already completed with a null result.
            if (tasks != null && !tasks.isEmpty()) {
                val iterator = tasks.iterator()
                while (iterator.hasNext()) {
                    // Every element is checked before any listener is attached, so a null fails
                    // without leaving listeners on the other tasks.
                    if (iterator.next() as PendingTask? == null) {
                        throw NullPointerException("null tasks are not accepted")
                    }
                }
                val result = PendingTaskImpl()
                // The shared listener is given the count up front. Each task registers for
                // success, failure and cancellation, so every outcome is reported once per task.
                val listener = AllTasksListener(tasks.size, result)
                for (task in tasks as List<PendingTask>) {
                    val executor = ExecutorHolder.direct
                    task.addOnSuccessListener(executor, listener)
                    task.addOnFailureListener(executor, listener)
                    task.addOnCanceledListener(executor, listener)
                }
                return result
            }
            return taskFromResult(null)
        }

        @JvmStatic
        fun numberPicker(
            modifier: androidx.compose.ui.l?,
            focusId: String?,
            digits: String?,
            add: Function1<*, *>,
            delete: () -> Unit,
            composer: o_2,
            changed: Int,
            defaults: Int,
        ) {
            composer.U(-283934220)
            var dirty = changed or 6
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(focusId)) 32 else 16)
            }
            val digitsDefault = defaults and 4
            var pickerDigits = digits
            if (digitsDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(digits)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(add)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.h(delete)) 16384 else 8192)
            }
            val resultModifier: androidx.compose.ui.l?
            if ((dirty and 0x2493) == 9362 && composer.z()) {
                composer.N()
                resultModifier = modifier
            } else {
                val baseModifier = androidx.compose.ui.i_2.a
                if (digitsDefault != 0) {
                    // Without explicit digits the picker shows ten buttons in the order 1 to 9,
                    // then 0.
                    pickerDigits = "1234567890"
                }
                val centerAlignment = androidx.compose.ui.a_2.K
                val taggedModifier = TestTags.testTag(baseModifier, "TEST_TAG_NUMBER_PICKER")
                composer.S(1017860387)
                val addBits = dirty and 0x1c00
                // The key handler is rebuilt when delete's slot reads 16384 or add's slot reads
                // 2048.
                val handlerChanged = ((dirty and 0xe000) == 16384) or (addBits == 2048)
                var keyHandler = composer.I()
                val empty = androidx.compose.runtime.k.a
                if (handlerChanged || keyHandler == empty) {
                    keyHandler = KeyEventHandler(delete, add)
                    composer.c0(keyHandler)
                }
                val handler = keyHandler as KeyHandler
                composer.q(false)
                val pickerModifier = androidx.compose.ui.input.key.a_2.a(taggedModifier, handler as Function1<Any?, Boolean>)
                composer.T(693286680)
                val measurePolicy = androidx.compose.foundation.layout.e0_2.a(androidx.compose.foundation.layout.g_2.a, centerAlignment, composer)
                composer.T(-1323940314)
                val keyHash = composer.P
                val localMap = composer.m()
                val factory = NodeFactory.createNode
                val materializer = LayoutHelpers.materializerOf(pickerModifier)
                composer.W()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.f0()
                }
                androidx.compose.runtime.d_2.R(composer, measurePolicy, NodeFactory.setMeasurePolicy)
                androidx.compose.runtime.d_2.R(composer, localMap, NodeFactory.setCompositionLocalMap)
                val setKeyHash = NodeFactory.setCompositeKeyHash
                if (composer.O_3 || composer.I() != keyHash) {
                    SharedHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                SharedHelpers.applyMaterializer(0, materializer, A0_2(composer), composer, 2058660585)
                composer.S(-393933214)
                // Explicit digits must not be null, or this throws.
                val length = pickerDigits!!.length
                for (index in 0 until length) {
                    val digit = pickerDigits[index].toString()
                    composer.S(-393929843)
                    // Each digit's callback is rebuilt when add changes or the digit text changes.
                    val digitChanged = (addBits == 2048) or composer.f(digit)
                    var onDigit = composer.I()
                    if (digitChanged || onDigit == empty) {
                        onDigit = StringCallbackAction(add, digit, 2)
                        composer.c0(onDigit)
                    }
                    val onDigitClick = onDigit as () -> Unit
                    composer.q(false)
                    // Only the first digit, index 0, gets true in FocusComposedModifier. Every
                    // button gets focusId.
                    squareButton(
                        onDigitClick,
                        TestTags.testTag(UiHelpers.attach(baseModifier, FocusComposedModifier(focusId, index == 0)), "TEST_TAG_NUMBER_INPUT_$digit"),
                        ComposableLambdas.create(1095626043, DigitLabel(digit, 0), composer),
                        composer,
                        384,
                    )
                }
                composer.q(false)
                deleteButton(delete, composer, (dirty shr 12) and 0xe)
                composer.q(false)
                composer.q(true)
                composer.q(false)
                composer.q(false)
                resultModifier = baseModifier
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = NumberPickerRestart(resultModifier, focusId, pickerDigits, add, delete, changed, defaults)
            }
        }

        @JvmStatic
        fun whenAllResults(vararg tasks: PendingTask): PendingTaskImpl {
            // No tasks give a task already completed with an empty list.
            if (tasks.isEmpty()) {
                return taskFromResult(Collections.emptyList<Any?>())
            }
            val taskList: Collection<PendingTask> = Arrays.asList(*tasks)
            val executor = ExecutorHolder.mainThread
            val result: PendingTaskImpl
            if (!taskList.isEmpty()) {
                val list = taskList as List<PendingTask>
                // ResultsCollector runs on the main-thread executor only after whenAll has
                // completed, and it receives the tasks in the order they were passed.
                result = whenAll(list).continueWithTask(executor, ResultsCollector(list))
            } else {
                result = taskFromResult(Collections.emptyList<Any?>())
            }
            return result
        }

        @JvmStatic
        fun createParagraph(
            text: String,
            style: TextStyleSpec,
            constraints: Long,
            density: DensitySpec,
            fontResolver: FontResolver,
            spanStyles: List<Any?>?,
            maxLines: Int,
            defaults: Int,
        ): TextParagraph {
            val emptyItems = emptyList<Any?>()
            // Bit 0x20 of defaults replaces spanStyles with an empty list. The placeholder list
            // passed on is always empty.
            val styles = if ((defaults and 0x20) != 0) emptyItems else spanStyles
            return TextParagraph(ParagraphLayoutInput(text, style, styles, emptyItems, fontResolver, density), maxLines, false, constraints)
        }

        @JvmStatic
        @Throws(ExecutionException::class)
        fun getResultOrThrow(task: PendingTask): Any? {
            // Call only on a completed task. Success returns the result. Cancellation throws
            // CancellationException, and failure wraps the task's exception in ExecutionException.
            if (task.isSuccessful()) {
                return task.getResult()
            }
            // The cast requires task to be a PendingTaskImpl. Any other implementation that is not
            // successful throws ClassCastException here.
            if ((task as PendingTaskImpl).canceled) {
                throw CancellationException("Task is already canceled")
            }
            throw ExecutionException(task.getException())
        }

        @JvmStatic
        fun ageSelector(
            selectedAge: Int,
            changed: Int,
            composer: o_2,
            modifier: androidx.compose.ui.l?,
            ages: List<Int>,
            onClick: Function1<*, *>,
        ) {
            composer.U(-151572418)
            val dirty = if ((changed and 6) == 0) (if (composer.d(selectedAge)) 4 else 2) or changed else changed
            // The modifier slot is always marked 0x180 and never compared.
            var allDirty = (if ((changed and 0x30) == 0) dirty or (if (composer.h(ages)) 32 else 16) else dirty) or 0x180
            if ((changed and 0xc00) == 0) {
                allDirty = allDirty or (if (composer.h(onClick)) 2048 else 1024)
            }
            val resultModifier: androidx.compose.ui.l?
            if ((allDirty and 0x493) != 1170 || !composer.z()) {
                val baseModifier = androidx.compose.ui.i_2.a
                composer.T(693286680)
                val rowPolicy = androidx.compose.foundation.layout.e0_2.a(androidx.compose.foundation.layout.g_2.a, androidx.compose.ui.a_2.J, composer)
                composer.T(-1323940314)
                val rowKeyHash = composer.P
                val rowLocalMap = composer.m()
                val factory = NodeFactory.createNode
                val rowMaterializer = LayoutHelpers.materializerOf(baseModifier)
                composer.W()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.f0()
                }
                val setMeasurePolicy = NodeFactory.setMeasurePolicy
                androidx.compose.runtime.d_2.R(composer, rowPolicy, setMeasurePolicy)
                val setLocalMap = NodeFactory.setCompositionLocalMap
                androidx.compose.runtime.d_2.R(composer, rowLocalMap, setLocalMap)
                val setKeyHash = NodeFactory.setCompositeKeyHash
                if (composer.O_3 || composer.I() != rowKeyHash) {
                    SharedHelpers.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                SharedHelpers.applyMaterializer(0, rowMaterializer, A0_2(composer), composer, 2058660585)
                composer.T(-483455358)
                val columnArrangement = androidx.compose.foundation.layout.g_2.c
                val startAlignment = androidx.compose.ui.a_2.L
                val stepsPolicy = androidx.compose.foundation.layout.s_2.a(columnArrangement, startAlignment, composer)
                composer.T(-1323940314)
                val stepsKeyHash = composer.P
                val stepsLocalMap = composer.m()
                val stepsMaterializer = LayoutHelpers.materializerOf(baseModifier)
                composer.W()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.f0()
                }
                androidx.compose.runtime.d_2.R(composer, stepsPolicy, setMeasurePolicy)
                androidx.compose.runtime.d_2.R(composer, stepsLocalMap, setLocalMap)
                if (composer.O_3 || composer.I() != stepsKeyHash) {
                    SharedHelpers.updateCompositeKeyHash(stepsKeyHash, composer, stepsKeyHash, setKeyHash)
                }
                SharedHelpers.applyMaterializer(0, stepsMaterializer, A0_2(composer), composer, 2058660585)
                // One leading indicator is drawn before the ages, so the column holds ages.size +
                // 1 indicators.
                ScreenHelpers.stepIndicator(true, false, true, 0.0f, 0L, 0L, composer, 390, 58)
                composer.S(-1434990430)
                var stepIndex = 0
                for (age in ages) {
                    // An age counts as reached when it is at or below selectedAge. The ages are
                    // not sorted here, so their list order decides the display.
                    val reached = age <= selectedAge
                    // The last age has no following step. An empty ages list draws only the
                    // leading indicator.
                    val hasNext = stepIndex < ages.size - 1
                    ScreenHelpers.stepIndicator(reached, true, hasNext, 0.0f, 0L, 0L, composer, 48, 56)
                    stepIndex++
                }
                SharedHelpers.closeGroups(composer, false, false, true, false)
                composer.q(false)
                composer.S(-437290076)
                val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
                composer.q(false)
                val panelModifier = androidx.compose.foundation.m_2.d(baseModifier, colors.dark, ShapeDefaults.rectangle)
                composer.T(-483455358)
                val panelPolicy = androidx.compose.foundation.layout.s_2.a(androidx.compose.foundation.layout.g_2.c, startAlignment, composer)
                composer.T(-1323940314)
                val panelKeyHash = composer.P
                val panelLocalMap = composer.m()
                val panelFactory = NodeFactory.createNode
                val panelMaterializer = LayoutHelpers.materializerOf(panelModifier)
                composer.W()
                if (composer.O_3) {
                    composer.l(panelFactory)
                } else {
                    composer.f0()
                }
                androidx.compose.runtime.d_2.R(composer, panelPolicy, NodeFactory.setMeasurePolicy)
                androidx.compose.runtime.d_2.R(composer, panelLocalMap, NodeFactory.setCompositionLocalMap)
                val setPanelKeyHash = NodeFactory.setCompositeKeyHash
                if (composer.O_3 || composer.I() != panelKeyHash) {
                    SharedHelpers.updateCompositeKeyHash(panelKeyHash, composer, panelKeyHash, setPanelKeyHash)
                }
                SharedHelpers.applyMaterializer(0, panelMaterializer, A0_2(composer), composer, 2058660585)
                composer.S(-1434981027)
                val clickBits = allDirty and 0x1c00
                // The back and age callbacks are rebuilt only when onClick's slot reads 2048.
                val clickChanged = clickBits == 2048
                var backAction = composer.I()
                val empty = androidx.compose.runtime.k.a
                if (clickChanged || backAction == empty) {
                    backAction = WatchPromptCallback(4, onClick)
                    composer.c0(backAction)
                }
                val onBack = backAction as () -> Unit
                composer.q(false)
                backButton(onBack, composer, 0)
                composer.S(-1434979022)
                for (age in ages) {
                    composer.S(756124166)
                    val onClickChanged = clickBits == 2048
                    val ageChanged = composer.d(age) or onClickChanged
                    var ageAction = composer.I()
                    if (ageChanged || ageAction == empty) {
                        ageAction = AgeClickAction(age, onClick)
                        composer.c0(ageAction)
                    }
                    val onAgeClick = ageAction as () -> Unit
                    composer.q(false)
                    ageOption(age, onAgeClick, composer, 0)
                }
                SharedHelpers.closeGroups(composer, false, false, true, false)
                SharedHelpers.closeGroups(composer, false, false, true, false)
                composer.q(false)
                resultModifier = baseModifier
            } else {
                composer.N()
                resultModifier = modifier
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = AgeRowRestart(selectedAge, ages, resultModifier, onClick, changed)
            }
        }

        @JvmStatic
        fun progressIndicator(data: ProgressData?, modifier: androidx.compose.ui.l?, composer: o_2, changed: Int, defaults: Int) {
            composer.U(830612169)
            var dirty = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) composer.f(data) else composer.h(data)) 4 else 2) or changed
            } else {
                changed
            }
            val modifierDefault = 2 and defaults
            var indicatorModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && composer.z()) {
                composer.N()
            } else {
                val baseModifier = androidx.compose.ui.i_2.a
                if (modifierDefault != 0) {
                    indicatorModifier = baseModifier
                }
                // Null data draws nothing, but the restart block below is still registered with
                // the resolved modifier.
                if (data != null) {
                    val taggedModifier = TestTags.testTag(indicatorModifier, "TEST_TAG_Progress_Indicator")
                    composer.S(1664688455)
                    composer.k(LocalDimensions)
                    composer.q(false)
                    val arrangement = androidx.compose.foundation.layout.g_2.g(Dimens.small)
                    composer.T(-483455358)
                    val measurePolicy = androidx.compose.foundation.layout.s_2.a(arrangement, androidx.compose.ui.a_2.L, composer)
                    composer.T(-1323940314)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val factory = NodeFactory.createNode
                    val materializer = LayoutHelpers.materializerOf(taggedModifier)
                    composer.W()
                    if (composer.O_3) {
                        composer.l(factory)
                    } else {
                        composer.f0()
                    }
                    androidx.compose.runtime.d_2.R(composer, measurePolicy, NodeFactory.setMeasurePolicy)
                    androidx.compose.runtime.d_2.R(composer, localMap, NodeFactory.setCompositionLocalMap)
                    val setKeyHash = NodeFactory.setCompositeKeyHash
                    if (composer.O_3 || composer.I() != keyHash) {
                        SharedHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    SharedHelpers.applyMaterializer(0, materializer, A0_2(composer), composer, 2058660585)
                    ProgressBars.linear(
                        data.progressRatio.toFloat(),
                        androidx.compose.foundation.layout.g0_2.m(baseModifier, 100f),
                        0L,
                        0L,
                        composer,
                        48,
                    )
                    val progressLabel = data.progressLabel
                    composer.S(-317096974)
                    // The caption row appears only when progressLabel is non-null.
                    if (progressLabel != null) {
                        composer.S(-1056156758)
                        val fonts = composer.k(LocalFonts) as Fonts
                        composer.q(false)
                        val textStyle = fonts.caption
                        composer.S(-437290076)
                        val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
                        composer.q(false)
                        o2.b(progressLabel, null, colors.light, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530)
                    }
                    SharedHelpers.closeGroups(composer, false, false, true, false)
                    composer.q(false)
                }
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = ProgressRestart(data, indicatorModifier, changed, defaults)
            }
        }

        @JvmStatic
        fun squareButton(onClick: () -> Unit, modifier: androidx.compose.ui.l, content: ComposableContent, composer: o_2, changed: Int) {
            composer.U(-1712887994)
            var dirty = if ((changed and 6) == 0) (if (composer.h(onClick)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 32 else 16)
            }
            val allDirty = if ((changed and 0x180) == 0) dirty or (if (composer.h(content)) 256 else 128) else dirty
            // 146 is 0x92: all three slots read 2 and bit 0 is clear.
            if ((allDirty and 0x93) == 146 && composer.z()) {
                composer.N()
            } else {
                composer.S(-869486539)
                val remembered = composer.I()
                val interactionSource = (if (remembered == androidx.compose.runtime.k.a) InteractionSources.create(composer) else remembered) as InteractionTracker
                composer.q(false)
                val isFocused = UiHelpers.collectFocusState(interactionSource, composer, 6)
                val isPressed = AppUtilsKt.collectPressState(interactionSource, composer, 6)
                val isHovered = s_2.t(interactionSource, composer, 6)
                // Unlike pillButton, the scale here ignores the pressed state and reacts to hover
                // only.
                val scale = DimensionsKt.animateScale(false, isHovered.value as Boolean, false, composer, 5)
                val background: Long
                // Background priority is focused, then pressed, then hovered, then default.
                // Focused and pressed share the light colour.
                if (isFocused.value as Boolean) {
                    composer.S(-869474881)
                    composer.S(-437290076)
                    val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
                    composer.q(false)
                    background = colors.light
                    composer.q(false)
                } else if (isPressed.value as Boolean) {
                    composer.S(-869473121)
                    composer.S(-437290076)
                    val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
                    composer.q(false)
                    background = colors.light
                    composer.q(false)
                } else if (isHovered.value as Boolean) {
                    composer.S(-869471360)
                    composer.S(-437290076)
                    val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
                    composer.q(false)
                    background = colors.hoverBackground
                    composer.q(false)
                } else {
                    composer.S(-869469735)
                    composer.S(-437290076)
                    val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
                    composer.q(false)
                    background = colors.defaultBackground
                    composer.q(false)
                }
                val foreground: Long
                // The content colour is dark on the light focused or pressed background and light
                // otherwise, which keeps contrast against the background.
                if (isFocused.value as Boolean) {
                    composer.S(-869466911)
                    composer.S(-437290076)
                    val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
                    composer.q(false)
                    foreground = colors.dark
                    composer.q(false)
                } else if (isPressed.value as Boolean) {
                    composer.S(-869465087)
                    composer.S(-437290076)
                    val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
                    composer.q(false)
                    foreground = colors.dark
                    composer.q(false)
                } else {
                    composer.S(-869463425)
                    composer.S(-437290076)
                    val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
                    composer.q(false)
                    foreground = colors.light
                    composer.q(false)
                }
                val sizedModifier = androidx.compose.foundation.layout.g0_2.j(modifier, 34f)
                val scaleValue = (scale.value as Number).toFloat()
                val scaledModifier = TvComposeUtils.scale(sizedModifier, scaleValue, scaleValue)
                composer.S(1664688455)
                val dimensions = composer.k(LocalDimensions) as Dimensions
                composer.q(false)
                val buttonModifier = androidx.compose.foundation.m_2.g(
                    androidx.compose.foundation.m_2.d(scaledModifier, background, dimensions.shapes.button.asShape()),
                    interactionSource,
                    null,
                    false,
                    null,
                    onClick,
                    28,
                )
                val centerAlignment = androidx.compose.ui.a_2.g
                composer.T(733328855)
                val measurePolicy = androidx.compose.foundation.layout.k.c(centerAlignment, false, composer)
                composer.T(-1323940314)
                val keyHash = composer.P
                val localMap = composer.m()
                val factory = NodeFactory.createNode
                val materializer = LayoutHelpers.materializerOf(buttonModifier)
                composer.W()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.f0()
                }
                androidx.compose.runtime.d_2.R(composer, measurePolicy, NodeFactory.setMeasurePolicy)
                androidx.compose.runtime.d_2.R(composer, localMap, NodeFactory.setCompositionLocalMap)
                val setKeyHash = NodeFactory.setCompositeKeyHash
                if (composer.O_3 || composer.I() != keyHash) {
                    SharedHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                materializer.invoke(A0_2(composer), composer, Integer.valueOf(0))
                composer.T(2058660585)
                content.invoke(ColorState(foreground), composer, Integer.valueOf((allDirty shr 3) and 0x70))
                composer.q(false)
                composer.q(true)
                composer.q(false)
                composer.q(false)
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = SquareButtonRestart(onClick, modifier, content, changed)
            }
        }

        @JvmStatic
        fun intListOf(vararg values: Int): List<Int> {
            // No arguments give the shared immutable empty list.
            if (values.isEmpty()) {
                return Collections.emptyList()
            }
            return IntArrayList(0, values.size, values)
        }

        @JvmStatic
        fun awaitTask(task: PendingTask): Any? {
            // Blocking is rejected on the main thread and on handler threads, where waiting would
            // stall the thread the task may need in order to finish.
            TaskPreconditions.checkNotMainThread("Must not be called on the main application thread")
            TaskPreconditions.checkNotHandlerThread()
            TaskPreconditions.checkNotNull(task, "Task must not be null")
            // A completed task returns or throws immediately without registering listeners.
            if (task.isComplete()) {
                return getResultOrThrow(task)
            }
            val latch = AwaitLatch()
            val executor = ExecutorHolder.direct
            // The listeners run on the direct executor, so the latch is released on whichever
            // thread completes the task. Success, failure and cancellation all release it.
            task.addOnSuccessListener(executor, latch)
            task.addOnFailureListener(executor, latch)
            task.addOnCanceledListener(executor, latch)
            // Waits without a limit. An interrupt propagates as InterruptedException.
            latch.latch.await()
            return getResultOrThrow(task)
        }

        @JvmStatic
        @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
        fun awaitTaskTimeout(task: PendingTaskImpl, timeout: Long, unit: TimeUnit): Any? {
            TaskPreconditions.checkNotMainThread("Must not be called on the main application thread")
            TaskPreconditions.checkNotHandlerThread()
            TaskPreconditions.checkNotNull(task, "Task must not be null")
            TaskPreconditions.checkNotNull(unit, "TimeUnit must not be null")
            if (task.isComplete()) {
                return getResultOrThrow(task)
            }
            val latch = AwaitLatch()
            val executor = ExecutorHolder.direct
            task.addOnSuccessListener(executor, latch)
            task.addOnFailureListener(executor, latch)
            task.addOnCanceledListener(executor, latch)
            // When the wait expires first, TimeoutException is thrown and the task keeps running.
            if (!latch.latch.await(timeout, unit)) {
                throw TimeoutException("Timed out waiting for Task")
            }
            return getResultOrThrow(task)
        }

        /** Whether [first] is a better candidate than [second] for a search from [source]. */
        @JvmStatic
        fun beamBeats(source: Bounds, first: Bounds, second: Bounds, direction: Int): Boolean {
            // A candidate wins outright only when it overlaps the source on the cross axis and the
            // current best does not. When both or neither overlap, this returns false and
            // findBestCandidate falls back to weightedDistance.
            if (!inSourceBeam(direction, second, source) && inSourceBeam(direction, first, source)) {
                val isLeft = FocusDirections.matches(direction, 3)
                val secondTop = second.top
                val secondBottom = second.bottom
                val secondLeft = second.left
                val secondRight = second.right
                val sourceBottom = source.bottom
                val sourceTop = source.top
                val sourceRight = source.right
                val sourceLeft = source.left
                if (isLeft) {
                    // If second does not lie wholly beyond the source's leading edge (for
                    // direction 3, sourceLeft >= secondRight fails), the in-beam first candidate
                    // is preferred without comparing distances.
                    if (!(sourceLeft >= secondRight)) {
                        return true
                    }
                } else if (FocusDirections.matches(direction, 4)) {
                    if (!(sourceRight <= secondLeft)) {
                        return true
                    }
                } else if (FocusDirections.matches(direction, 5)) {
                    if (!(sourceTop >= secondBottom)) {
                        return true
                    }
                } else {
                    if (!FocusDirections.matches(direction, 6)) {
                        throw IllegalStateException("This function should only be used for 2-D focus search")
                    }
                    if (!(sourceBottom <= secondTop)) {
                        return true
                    }
                }
                // Directions 3 and 4 skip this block and return true, so on that axis any in-beam
                // candidate beats an out-of-beam one. The inner branches for 3 and 4 are therefore
                // never taken.
                if (!FocusDirections.matches(direction, 3) && !FocusDirections.matches(direction, 4)) {
                    val distance: Float = if (FocusDirections.matches(direction, 3)) {
                        sourceLeft - first.right
                    } else if (FocusDirections.matches(direction, 4)) {
                        first.left - sourceRight
                    } else if (FocusDirections.matches(direction, 5)) {
                        sourceTop - first.bottom
                    } else {
                        if (!FocusDirections.matches(direction, 6)) {
                            throw IllegalStateException("This function should only be used for 2-D focus search")
                        }
                        first.top - sourceBottom
                    }
                    val majorDistance = Math.max(0.0f, distance)
                    val farEdge: Float = if (FocusDirections.matches(direction, 3)) {
                        sourceLeft - secondLeft
                    } else if (FocusDirections.matches(direction, 4)) {
                        secondRight - sourceRight
                    } else if (FocusDirections.matches(direction, 5)) {
                        sourceTop - secondTop
                    } else {
                        if (!FocusDirections.matches(direction, 6)) {
                            throw IllegalStateException("This function should only be used for 2-D focus search")
                        }
                        secondBottom - sourceBottom
                    }
                    // Only for directions 5 and 6, first must be nearer than second's far edge,
                    // with at least 1 required. Example for direction 5: source.top 100,
                    // first.bottom 80, second.top 50 gives 20 < 50, so first wins.
                    if (!(majorDistance < Math.max(1.0f, farEdge))) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun inSourceBeam(direction: Int, rect: Bounds, source: Bounds): Boolean {
            if (FocusDirections.matches(direction, 3) || FocusDirections.matches(direction, 4)) {
                // The comparisons are strict: a rect that only touches the source's top or bottom
                // edge (or left and right for 5 and 6) is outside the beam.
                if (rect.bottom > source.top && rect.top < source.bottom) {
                    return true
                }
            } else {
                if (!FocusDirections.matches(direction, 5) && !FocusDirections.matches(direction, 6)) {
                    throw IllegalStateException("This function should only be used for 2-D focus search")
                }
                if (rect.right > source.left && rect.left < source.right) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun parseCondition(json: DataObject, extensionApi: ExtensionApi): ConditionDefinition {
            // Every field is optional. A missing key, or a value of another type, yields null
            // because of the as? casts.
            val logic = json.opt("logic") as? String
            val conditionsArray = json.optArray("conditions")
            val conditions = if (conditionsArray != null) {
                com.adobe.marketing.mobile.internal.util.d_2.g(conditionsArray, ConditionParser(extensionApi, 0))
            } else {
                null
            }
            val key = json.opt("key") as? String
            val matcher = json.opt("matcher") as? String
            val valuesArray = json.optArray("values")
            val values = if (valuesArray != null) com.adobe.marketing.mobile.internal.util.d_2.g(valuesArray, ValueMappers.values) else null
            val eventsArray = json.optArray("events")
            val events = if (eventsArray != null) com.adobe.marketing.mobile.internal.util.d_2.g(eventsArray, ValueMappers.events) else null
            val value = json.opt("value")
            // from and to are kept only when stored as Long. Any other numeric type yields null.
            val from = json.opt("from") as? Long
            val to = json.opt("to") as? Long
            val searchType = json.opt("searchType") as? String
            return ConditionDefinition(logic, conditions, key, matcher, values, events, value, from, to, searchType)
        }

        @JvmStatic
        fun callTask(executor: Executor, callable: Callable<*>): PendingTaskImpl {
            TaskPreconditions.checkNotNull(executor, "Executor must not be null")
            val task = PendingTaskImpl()
            // The returned task completes on executor's thread, with the callable's result or
            // exception.
            executor.execute(TaskRunnable(task, 14, callable))
            return task
        }

        @JvmStatic
        fun checkHeaderName(name: String) {
            if (name.length <= 0) {
                throw IllegalArgumentException("name is empty")
            }
            val length = name.length
            for (index in 0 until length) {
                val c = name[index]
                // Header names may contain only visible ASCII, from '!' to '~' (0x21 to 0x7E).
                // Spaces, control characters and non-ASCII characters throw with their code and
                // position.
                if ('!' > c || c >= '\u007f') {
                    val message = HttpUtils.format("Unexpected char %#04x at %d in header name: %s", c.code, index, name)
                    throw IllegalArgumentException(message.toString())
                }
            }
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // The valid range is 2 to 36 inclusive, the bases that the digits 0 to 9 plus the
            // letters a to z can express.
            if (2 > radix || radix >= 37) {
                throw IllegalArgumentException(
                    SharedHelpers.newBuilder(radix, "radix ", " was not in valid range ").append(NumberRange(2, 36, 1)).toString(),
                )
            }
        }

        @JvmStatic
        fun checkHeaderValue(value: String, name: String) {
            var index = 0
            while (index < value.length) {
                val c = value[index]
                // Values allow tab, space and visible ASCII. Other control characters, DEL and
                // non-ASCII throw.
                if (c != '\t' && (c < ' ' || c >= '\u007f')) {
                    throw IllegalArgumentException(
                        buildString {
                            append(HttpUtils.format("Unexpected char %#04x at %d in %s value", Integer.valueOf(c.code), Integer.valueOf(index), name))
                            // The offending value is left out of the message for headers
                            // HttpUtils.isSensitiveHeader reports, so their content does not end
                            // up in exceptions or logs.
                            if (!HttpUtils.isSensitiveHeader(name)) {
                                append(": $value")
                            }
                        },
                    )
                }
                index++
            }
        }
    }
}
