package app.ui.compose2

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.layout.N_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.g0_2
import androidx.compose.material.o2
import androidx.compose.runtime.A0_2
import androidx.compose.runtime.S_2
import androidx.compose.runtime.Y_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.navigation.fragment.NavHostFragment
import animation.ColorAnimation
import app.base.ComposeBase
import app.buttons.ButtonKit
import app.cards.BehaviorStateSwitch
import app.compose3.ParcelAndUiHelpers
import app.configuration.ConfigurationUtils
import app.core.TwoValues
import app.cornershape.CornerShape
import app.expandable.zoomRange
import app.holder.ValueHolder
import app.imagemodifiers.ImageModifiers
import app.images.RemoteImage
import app.render.DispatchLambda
import app.lambdas.IndexedAction
import app.lambdas.IndexedContentRestart
import app.lambdas.IndexedReceiverAction
import app.lambdas.IndexedStateSetter
import app.lambdas.ObjectRestartLambda
import app.loading.LoadingIndicator
import app.miniplayer.ExpandedPlayerRestart
import app.miniplayer.PlayerContextAction
import app.modal.ModalDialogs
import app.onboarding.SectionSlotLambda
import app.onboarding.SectionState
import app.onboarding.barCodeScanner
import app.onboarding.barCodeScanner2
import app.playback.PlaybackState
import app.player.PlayerActionLambda
import app.player.PlayerController
import app.playercontrols.NextControl
import app.playercontrols.PlayerControlsKit
import app.previouscontrol.PreviousControl
import app.progress.PlayerProgress
import app.seekforward.SeekForwardControl
import app.slots.SlotLayouts
import app.compose.SpacingSize
import app.sylelia.DialogLambda
import app.sylelia.IndexedTextRestart
import app.sylelia.TitleToggleRestart
import app.textexpansion.ExpandableTextEffect
import app.theme.ColorScheme
import app.theme.ThemeColors
import app.theme.Dimensions
import app.theme.DimensionsLocals
import app.theme.LocalDimensions
import app.theme.Fonts
import app.theme.LocalFonts
import app.themeaccess.ThemeAccess
import app.variants.ComposeUtils2
import channels.BoundedQueue
import channels.ChannelDefaults
import channels.DroppingQueue
import channels.OverflowPolicy
import composablecontent.ComposableLambdaWithParam
import composablecontent.ContentLambda
import composeshortcuts.ComposeShortcuts
import composeshortcuts.MapValueLambda
import dividers.Dividers
import emptylayout.EmptyPolicy
import emptylayout.LayoutRestart
import focus.FocusNode
import focus.FocusOwnerState
import focus.FocusStateKind
import focus.ViewRoot
import geometry.Bounds
import geometry.OffsetMath
import geometry.SizeMath
import graphics.ColorHelper
import graphics.ShapeDefaults
import app.swimlane.StateInitializer
import groups.GroupHelpers
import imagesize.ScaleMode
import interaction.InteractionTracker
import layers.Layers
import migrations.MigrationApi
import migrations.MigrationStep
import navigation.RouteController
import no.midedex.api.models.card.BehaviorState
import no.midedex.api.models.title.Title
import platform.ParcelContext
import platform.PlatformLocals
import platform.TestTags
import app.tv.ui.CallableDescriptorBase
import reflection.CallableRef
import app.tv.ui.FunctionMember
import reflection.FunctionRef
import reflection.ModifierKit
import reflection.MutablePropertyRef
import reflection.PropertyRef
import reflectioncalls.AnnotationValueLambda
import app.injection.Callable2
import reflectionimpl.CallableImpls
import reflectjvm.JvmHelpers
import roundshapes.RoundShapes
import app.pipeline.ItemProvider
import text.LayoutResult
import text.RichTextBuilder
import text.SpanAttributes
import text.SpanRange
import uilayout.LayoutMaterializer
import uinode.ChainTail
import layout.ComposeNodeHelper
import uinode.NodeDelegator
import uinode.NodeWalk
import units.DpValue
import vectors.NodeStack
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Proxy
import java.util.Collections

/**
 * Compose and reflection helpers used by the compose screens.
 */
abstract class ComposeUtils : ComposeBase {
    /**
     * Both mode flags default to false, and subclasses opt in by overriding them.
     */
    open fun supportsPrimaryMode(): Boolean = false

    open fun supportsSecondaryMode(): Boolean = false

    open fun isSpecialized(): Boolean {
        // This is true for ComposeUtils2 and any of its subclasses, and for nothing else.
        return this is ComposeUtils2
    }

    abstract fun describe(): String

    companion object {
        /**
         * In the code shown, these fields are only written by getDynamiteClassLoader while it
         * holds the ComposeUtils class lock.
         */
        @JvmField
        var dynamiteClassLoader: ClassLoader? = null

        @JvmField
        var dynamiteLoaderThread: Thread? = null

        @JvmStatic
        fun ValueHolder.hasNoValue(): Boolean {
            // true only when currentValue() returns null.
            return currentValue() == null
        }

        @JvmStatic
        fun editDistance(first: String, second: String): Int {
            // Each call uses a fresh memo, so nothing is shared between calls. Recursion depth
            // grows with the sum of the two lengths.
            return editDistanceMemo(LinkedHashMap(), first, second, first.length, second.length)
        }

        @JvmStatic
        fun editDistanceMemo(
            memo: LinkedHashMap<TwoValues, Int>,
            first: String,
            second: String,
            firstLength: Int,
            secondLength: Int
        ): Int {
            // Memo key: the two prefix lengths still to compare. Hits depend on two TwoValues
            // built from equal lengths being equal map keys. A full run fills at most
            // (first.length + 1) × (second.length + 1) entries.
            val key = TwoValues(firstLength, secondLength)
            var distance = memo[key]
            if (distance == null) {
                // Base cases: an empty first prefix costs secondLength insertions. An empty second
                // prefix costs firstLength deletions, which is why result starts at firstLength.
                var result = firstLength
                if (firstLength == 0) {
                    result = secondLength
                } else if (secondLength != 0) {
                    val firstIndex = firstLength - 1
                    val secondIndex = secondLength - 1
                    // Equal last characters cost nothing, so both prefixes shrink by one.
                    // Otherwise the cost is 1 plus the cheapest of deleting, inserting or
                    // substituting. For example, "kitten" and "sitting" give 3, and "ab" and "b"
                    // give 1.
                    result = if (first[firstIndex] == second[secondIndex]) {
                        editDistanceMemo(memo, first, second, firstIndex, secondIndex)
                    } else {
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
                memo[key] = distance
            }
            return distance
        }

        @JvmStatic
        fun behaviorColor(state: BehaviorState?, isFocused: Boolean, composer: o_2): StateInitializer? {
            composer.S(-81428795)
            val tinted = PlayerControlsKit.isLandscapeLayout(composer)
            var color: StateInitializer? = null
            // A colour is only ever produced when isLandscapeLayout returns true. Otherwise, and
            // whenever isFocused is true, the result is null.
            if (tinted) {
                // A null state is sent to the same branch as case 4. Cases 1 to 3 leave the colour
                // null. Any case number outside 1 to 6 throws NoWhenBranchMatchedException.
                when (if (state == null) -1 else BehaviorStateSwitch.`$SwitchMap$no$midedex$api$models$card$BehaviorState`[state.ordinal]) {
                    -1, 4 -> {
                        composer.S(1154352688)
                        if (!isFocused) {
                            composer.S(-437290076)
                            val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
                            composer.q(false)
                            // Cases 4, 5, 6 and null all give the accent colour, and only when not
                            // focused.
                            color = StateInitializer(colors.accent)
                        }
                        composer.q(false)
                    }
                    1, 2, 3 -> {
                        composer.S(1154317161)
                        composer.q(false)
                    }
                    5, 6 -> {
                        composer.S(1154443952)
                        if (!isFocused) {
                            composer.S(-437290076)
                            val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
                            composer.q(false)
                            color = StateInitializer(colors.accent)
                        }
                        composer.q(false)
                    }
                    else -> {
                        composer.S(-1486786128)
                        composer.q(false)
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            composer.q(false)
            return color
        }

        /** Sends a focus event to every focus event node among the ancestors of [target]. */
        @JvmStatic
        fun visitAncestors(target: ViewRoot) {
            // The walk only uses the 0x1400 mask, which joins the two bits tested below. Bit 0x400
            // ends the walk at the first such node other than start. Bit 0x1000 marks nodes whose
            // FocusNode instances get onFocusEvent. start must report M as true or this throws
            // before anything is visited.
            val start: androidx.compose.ui.k = target.a_3
            if (!start.M) {
                throw IllegalStateException("visitAncestors called on an unattached node")
            }
            var layoutNode: androidx.compose.ui.node.a_2? = NodeWalk.requireLayoutNode(target)
            var node: androidx.compose.ui.k? = start
            while (layoutNode != null) {
                // A whole layout node is passed over when the d of its Y.f shares no bit with
                // 0x1400. Its chain is then never walked, and the loop moves straight to q().
                if (((layoutNode.Y.f as androidx.compose.ui.k).d and 0x1400) != 0) {
                    while (node != null) {
                        val kind = node.c
                        if ((kind and 0x1400) != 0) {
                            // start itself may carry 0x400 without stopping the walk. Any later
                            // node with that bit returns at once, so events never pass beyond the
                            // nearest other such node.
                            if (node !== start && (kind and 0x400) != 0) {
                                return
                            }
                            if ((kind and 0x1000) != 0) {
                                var current: androidx.compose.ui.k? = node
                                var stack: NodeStack? = null
                                while (current != null) {
                                    if (current is FocusNode) {
                                        current.onFocusEvent(findFocusState(current))
                                    } else if ((current.c and 0x1000) != 0 && current is NodeDelegator) {
                                        // Delegate walk: a lone matching delegate replaces current
                                        // and the loop restarts on it with no stack use. With
                                        // three matching delegates d1, d2 and d3, d1 first becomes
                                        // current. On d2, d1 and d2 are pushed and current becomes
                                        // null, then d3 is pushed too. All three are then handled
                                        // through popNode.
                                        var delegate = current.firstDelegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.c and 0x1000) != 0) {
                                                count++
                                                if (count == 1) {
                                                    current = delegate
                                                } else {
                                                    // The stack is only allocated, with room for 16,
                                                    // once a node has two or more matching delegates.
                                                    // Most walks never allocate it.
                                                    val vector = stack ?: NodeStack(arrayOfNulls<androidx.compose.ui.k>(16)).also { stack = it }
                                                    if (current != null) {
                                                        vector.push(current)
                                                        current = null
                                                    }
                                                    vector.push(delegate)
                                                }
                                            }
                                            delegate = delegate.r
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    current = NodeWalk.popNode(stack)
                                }
                            }
                        }
                        node = node.g
                    }
                }
                layoutNode = layoutNode.q()
                // After the first layout node, each ancestor's chain is entered from chain.e, not
                // from start. If q() returns a node without Y, node stays null and that layout
                // node's chain is passed over.
                node = null
                if (layoutNode != null) {
                    val chain = layoutNode.Y
                    if (chain != null) {
                        node = chain.e as ChainTail
                    }
                }
            }
        }

        @JvmStatic
        fun makeAccessible(callable: CallableRef) {
            // MutablePropertyRef must be checked before PropertyRef because it is also handled as
            // a PropertyRef here. If the branches were swapped, its setter would never be made
            // accessible.
            if (callable is MutablePropertyRef) {
                val property = callable as PropertyRef
                // Members that JvmHelpers cannot resolve come back as null and are passed over.
                // Only the ones it finds are changed.
                JvmHelpers.javaField(property)?.isAccessible = true
                JvmHelpers.javaMethod(property.getter())?.isAccessible = true
                JvmHelpers.javaMethod(callable.setter())?.isAccessible = true
            } else if (callable is PropertyRef) {
                JvmHelpers.javaField(callable)?.isAccessible = true
                JvmHelpers.javaMethod(callable.getter())?.isAccessible = true
            } else if (callable is FunctionMember) {
                JvmHelpers.javaField(callable.property())?.isAccessible = true
                JvmHelpers.javaMethod(callable as FunctionRef)?.isAccessible = true
            } else if (callable is CallableDescriptorBase) {
                JvmHelpers.javaField(callable.property())?.isAccessible = true
                JvmHelpers.javaMethod(callable as FunctionRef)?.isAccessible = true
            } else {
                // Any callable that is none of the listed kinds and not a FunctionRef throws
                // UnsupportedOperationException. For a plain FunctionRef, the method, the default
                // caller's member when it is an AccessibleObject, and the constructor are all
                // opened.
                if (callable !is FunctionRef) {
                    throw UnsupportedOperationException("Unknown callable: " + callable + " (" + callable.javaClass + ")")
                }
                JvmHelpers.javaMethod(callable)?.isAccessible = true
                val member = CallableImpls.asImpl(callable)?.defaultCaller()?.member()
                (member as? AccessibleObject)?.isAccessible = true
                JvmHelpers.javaConstructor(callable)?.isAccessible = true
            }
        }

        @JvmStatic
        fun immutableList(list: List<*>): List<*> {
            // Lists of size 0 and 1 get the shared empty list or a one-element singleton. Larger
            // lists are copied first, so later changes to the argument do not show through the
            // unmodifiable view.
            return when (list.size) {
                0 -> emptyList<Any?>()
                1 -> Collections.singletonList(list.first())
                else -> Collections.unmodifiableList(ArrayList(list))
            }
        }

        @JvmStatic
        fun immutableMap(map: Map<*, *>): Map<*, *> {
            // Maps of size 2 or more are copied into a LinkedHashMap. The result keeps the
            // argument's iteration order and is unaffected by later changes to it.
            return when (map.size) {
                0 -> emptyMap<Any?, Any?>()
                1 -> {
                    val entry = map.entries.first()
                    Collections.singletonMap(entry.key, entry.value)
                }
                else -> Collections.unmodifiableMap(LinkedHashMap(map))
            }
        }

        @JvmStatic
        fun toUnitDouble(value: Long): Double {
            // value is read as an unsigned 64-bit number. The part above bit 11 fits in 53 bits
            // and converts to double exactly. It is scaled back by 2048, and the low 11 bits are
            // added on. For example, 5000L gives 2 × 2048 + 904 = 5000.0. -1L gives (2^53 − 1) ×
            // 2048 + 2047 = 2^64 − 1, which rounds to 1.8446744073709552E19.
            return (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)
        }

        /** Finds or starts the shared GmsDynamite thread and returns its context class loader. */
        @JvmStatic
        fun getDynamiteClassLoader(): ClassLoader? {
            // All reads and writes of the two cached fields happen under the ComposeUtils class
            // lock. Concurrent first calls therefore enumerate and start the thread at most once
            // between them.
            synchronized(ComposeUtils::class.java) {
                if (dynamiteClassLoader == null) {
                    var thread = dynamiteLoaderThread
                    var loader: ClassLoader? = null
                    var lookUp = true
                    // The thread search runs only while no thread is cached. Once one is stored,
                    // later calls skip straight to reading its context loader.
                    if (thread == null) {
                        val parentGroup = Looper.getMainLooper().thread.threadGroup
                        // Without a thread group on the main looper's thread there is nothing to
                        // search. The thread stays null, no loader is looked up, and the next call
                        // tries again.
                        if (parentGroup == null) {
                            thread = null
                        } else {
                            // Void::class.java serves as a second, process-wide lock around
                            // finding or creating the group and thread. Any other code that locks
                            // the same class object is serialised against this block.
                            synchronized(Void::class.java) {
                                try {
                                    val groupCount = parentGroup.activeGroupCount()
                                    val groups = arrayOfNulls<ThreadGroup>(groupCount)
                                    parentGroup.enumerate(groups)
                                    var group: ThreadGroup? = null
                                    var groupIndex = 0
                                    while (groupIndex < groupCount) {
                                        val candidate = groups[groupIndex]!!
                                        // An existing group named "dynamiteLoader" under the main
                                        // thread's group is reused. Only when none is found is a
                                        // new one created under that parent.
                                        if ("dynamiteLoader" == candidate.name) {
                                            group = candidate
                                            break
                                        }
                                        groupIndex++
                                    }
                                    val dynamiteGroup = group ?: ThreadGroup(parentGroup, "dynamiteLoader")
                                    val threadCount = dynamiteGroup.activeCount()
                                    val threads = arrayOfNulls<Thread>(threadCount)
                                    dynamiteGroup.enumerate(threads)
                                    var found: Thread? = null
                                    var threadIndex = 0
                                    while (threadIndex < threadCount) {
                                        val candidate = threads[threadIndex]!!
                                        if ("GmsDynamite" == candidate.name) {
                                            found = candidate
                                            break
                                        }
                                        threadIndex++
                                    }
                                    if (found != null) {
                                        thread = found
                                    } else {
                                        // A new thread is only started when none with that name is
                                        // active in the group. Its context class loader is cleared
                                        // before start, so its first read may return null.
                                        val created = DynamiteThread(dynamiteGroup, "GmsDynamite")
                                        thread = created
                                        created.contextClassLoader = null
                                        created.start()
                                    }
                                } catch (e: SecurityException) {
                                    // A SecurityException during enumeration leaves thread null.
                                    // That in turn skips the loader lookup and leaves the thread
                                    // cache empty for a retry.
                                    Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
                                }
                            }
                        }
                        dynamiteLoaderThread = thread
                        if (thread == null) {
                            lookUp = false
                        }
                    }
                    val lockThread = thread
                    if (lookUp && lockThread != null) {
                        // The context loader is read while holding the thread's own monitor.
                        synchronized(lockThread) {
                            try {
                                loader = lockThread.contextClassLoader
                            } catch (e: SecurityException) {
                                Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message)
                            }
                        }
                    }
                    // A null loader is stored too. Because the outer check tests for null, every
                    // later call reads the cached thread's context loader again until a non-null
                    // one is found.
                    dynamiteClassLoader = loader
                }
                return dynamiteClassLoader
            }
        }

        @JvmStatic
        fun numberLabel(number: Int, composer: o_2, changed: Int) {
            composer.U(231983573)
            // This is passed over only when the number slot has bit 1 set and bit 0 clear, and z()
            // returns true.
            if (((if ((changed and 6) == 0) (if (composer.d(number)) 4 else 2) or changed else changed) and 3) == 2 && composer.z()) {
                composer.N()
            } else {
                val root = androidx.compose.ui.i_2.a
                // The label is drawn in a 40-unit circle with a 1-unit border in the primary
                // colour.
                val sized = g0_2.j(root, 40)
                composer.S(-437290076)
                val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
                composer.q(false)
                val borderColor = colors.primary
                val circle = RoundShapes.circle
                val brush = ColorHelper(borderColor)
                val bordered = sized.e(BorderModifierNodeElement(1, brush, circle))
                composer.T(733328855)
                val policy = androidx.compose.foundation.layout.k.c(androidx.compose.ui.a_2.a, false, composer)
                composer.T(-1323940314)
                val keyHash = composer.P
                val locals = composer.m()
                val factory = ComposeNodeHelper.create
                val content = LayoutMaterializer.materialize(bordered)
                composer.W()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.f0()
                }
                androidx.compose.runtime.d_2.R(composer, policy, ComposeNodeHelper.setMeasurePolicy)
                androidx.compose.runtime.d_2.R(composer, locals, ComposeNodeHelper.setCompositionLocals)
                val setKeyHash = ComposeNodeHelper.setCompositeKeyHash
                if (composer.O_3 || composer.I() != keyHash) {
                    GroupHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                GroupHelpers.applyContent(0, content, A0_2(composer), composer, 2058660585)
                val boxScope = androidx.compose.foundation.layout.p_2.a
                val label = number.toString()
                composer.S(-1056156758)
                val fonts = composer.k(LocalFonts) as Fonts
                composer.q(false)
                val style = fonts.body
                o2.b(label, boxScope.a(root, androidx.compose.ui.a_2.g), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, style, composer, 0, 0, 65532)
                GroupHelpers.endGroups(composer, false, true, false, false)
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = barCodeScanner(number, changed)
            }
        }

        @JvmStatic
        fun stepItem(step: Int, text: String, composer: o_2, changed: Int) {
            composer.U(544795699)
            var dirty = if ((changed and 6) == 0) (if (composer.d(step)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(text)) 32 else 16)
            }
            // 0x13 selects bit 0 and the low bits of the step and text slots, and 18 requires both
            // low bits.
            if ((dirty and 0x13) == 18 && composer.z()) {
                composer.N()
            } else {
                val centerVertically = androidx.compose.ui.a_2.K
                composer.T(693286680)
                val root = androidx.compose.ui.i_2.a
                val policy = e0_2.a(androidx.compose.foundation.layout.g_2.a, centerVertically, composer)
                composer.T(-1323940314)
                val keyHash = composer.P
                val locals = composer.m()
                val factory = ComposeNodeHelper.create
                val content = LayoutMaterializer.materialize(root)
                composer.W()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.f0()
                }
                androidx.compose.runtime.d_2.R(composer, policy, ComposeNodeHelper.setMeasurePolicy)
                androidx.compose.runtime.d_2.R(composer, locals, ComposeNodeHelper.setCompositionLocals)
                val setKeyHash = ComposeNodeHelper.setCompositeKeyHash
                if (composer.O_3 || composer.I() != keyHash) {
                    GroupHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                GroupHelpers.applyContent(0, content, A0_2(composer), composer, 2058660585)
                // Only step's slot (bits 1–3) is passed to numberLabel. text's slot is shifted
                // down from bits 4–6 for the text call.
                numberLabel(step, composer, dirty and 0xe)
                ThemeAccess.horizontalSpace(SpacingSize.Medium, composer, 6)
                composer.S(-1056156758)
                val fonts = composer.k(LocalFonts) as Fonts
                composer.q(false)
                o2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, fonts.body, composer,
                    (dirty shr 3) and 0xe, 0, 65534)
                GroupHelpers.endGroups(composer, false, true, false, false)
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = barCodeScanner2(text, step, changed, 0)
            }
        }

        /** Bit 1 of [defaultsMask] selects the default capacity, bit 2 the default overflow policy. */
        @JvmStatic
        fun createChannel(capacity: Int, defaultsMask: Int, overflow: OverflowPolicy): BoundedQueue {
            var size = capacity
            var policy = overflow
            // Bit 1 of defaultsMask turns the capacity into 0, and bit 2 turns the policy into
            // SUSPEND. Both override whatever was passed. For example, createChannel(5, 1,
            // DROP_OLDEST) becomes capacity 0 and yields DroppingQueue(1, DROP_OLDEST).
            if ((defaultsMask and 1) != 0) {
                size = 0
            }
            if ((defaultsMask and 2) != 0) {
                policy = OverflowPolicy.SUSPEND
            }
            return when (size) {
                -2 -> if (policy == OverflowPolicy.SUSPEND) {
                    BoundedQueue(ChannelDefaults.capacity, null)
                } else {
                    DroppingQueue(1, policy, null)
                }
                -1 -> {
                    // -1 accepts only SUSPEND, and the result always drops the oldest element from
                    // a single slot.
                    if (policy != OverflowPolicy.SUSPEND) {
                        throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                    }
                    DroppingQueue(1, OverflowPolicy.DROP_OLDEST, null)
                }
                // Capacity 0 with a non-suspending policy still gets a one-slot DroppingQueue, not
                // a zero-sized one.
                0 -> if (policy == OverflowPolicy.SUSPEND) BoundedQueue(0, null) else DroppingQueue(1, policy, null)
                // Int.MAX_VALUE ignores the overflow policy.
                Int.MAX_VALUE -> BoundedQueue(Int.MAX_VALUE, null)
                else -> if (policy == OverflowPolicy.SUSPEND) BoundedQueue(size, null) else DroppingQueue(size, policy, null)
            }
        }

        @JvmStatic
        fun expandedPlayer(
            controller: PlayerController?,
            title: String,
            subtitle: String,
            imageUrl: String,
            footer: String,
            playbackState: PlaybackState,
            onAction: Function<*>,
            onClose: () -> Unit,
            composer: o_2,
            changed: Int
        ) {
            composer.U(-1598376646)
            // Parameter slots are three bits wide, starting at bit 1: controller at bits 1–3,
            // title 4–6, subtitle 7–9, imageUrl 10–12, footer 13–15, playbackState 16–18, onAction
            // 19–21 and onClose 22–24. A slot already set in changed is kept. Otherwise its high
            // value (4, 32, 256, …) is used when the check returns true, and its low value (2, 16,
            // 128, …) when it returns false.
            var dirty = if ((changed and 6) == 0) (if (composer.h(controller)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(title)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(subtitle)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(imageUrl)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.f(footer)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.f(playbackState)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.h(onAction)) 1048576 else 524288)
            }
            val dirtyAll = if ((changed and 0xc00000) == 0) dirty or (if (composer.h(onClose)) 8388608 else 4194304) else dirty
            // 0x492493 selects bit 0 and the low bit of each of the eight slots. For the body to
            // be passed over, the result must equal 0x492492 (4793490), meaning bit 0 is clear and
            // every slot carries its low bit, and z() must also return true.
            if ((dirtyAll and 0x492493) == 4793490 && composer.z()) {
                composer.N()
            } else {
                val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                val configuration = composer.k(AndroidCompositionLocals_androidKt.a) as Configuration
                composer.k(PlatformLocals.density)
                val orientation = configuration.orientation
                composer.S(-125681961)
                val orientationChanged = composer.d(orientation)
                var cachedLandscape = composer.I()
                val empty = androidx.compose.runtime.k.a
                // The landscape flag is recomputed only when d(orientation) returns true or the
                // cached value is still the empty sentinel. Otherwise the flag from the earlier
                // pass is reused.
                if (orientationChanged || cachedLandscape === empty) {
                    cachedLandscape = ConfigurationUtils.isLandscape(configuration)
                    composer.c0(cachedLandscape)
                }
                val landscape = cachedLandscape as Boolean
                composer.q(false)
                composer.S(-125678791)
                val configurationChanged = composer.f(configuration)
                var cachedWidth = composer.I()
                if (configurationChanged || cachedWidth === empty) {
                    // In landscape the screen height is used in place of the width. For example,
                    // screenWidthDp 400 in portrait gives an availableWidth of 400.
                    val dimension = (if (landscape) configuration.screenHeightDp else configuration.screenWidthDp).toFloat()
                    cachedWidth = DpValue(dimension)
                    composer.c0(cachedWidth)
                }
                val availableWidth = (cachedWidth as DpValue).value
                composer.q(false)
                val root = androidx.compose.ui.i_2.a
                val clickable = androidx.compose.foundation.m_2.h(g0_2.c, false, onClose, 7)
                val backdrop = ThemeAccess.colors(composer).backdrop
                val rectangle = ShapeDefaults.rectangle
                val background = androidx.compose.foundation.m_2.d(clickable, backdrop, rectangle)
                val topCenter = androidx.compose.ui.a_2.y
                composer.T(733328855)
                val boxPolicy = androidx.compose.foundation.layout.k.c(topCenter, false, composer)
                composer.T(-1323940314)
                val boxKey = composer.P
                val boxLocals = composer.m()
                val factory = ComposeNodeHelper.create
                val boxContent = LayoutMaterializer.materialize(background)
                composer.W()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.f0()
                }
                val setPolicy = ComposeNodeHelper.setMeasurePolicy
                androidx.compose.runtime.d_2.R(composer, boxPolicy, setPolicy)
                val setLocals = ComposeNodeHelper.setCompositionLocals
                androidx.compose.runtime.d_2.R(composer, boxLocals, setLocals)
                val setKeyHash = ComposeNodeHelper.setCompositeKeyHash
                if (composer.O_3 || composer.I() != boxKey) {
                    GroupHelpers.updateKeyHash(boxKey, composer, boxKey, setKeyHash)
                }
                GroupHelpers.applyContent(0, boxContent, A0_2(composer), composer, 2058660585)
                composer.S(552369194)
                var cachedConsume = composer.I()
                // The panel's click action has no key, so it is built once and reused. The
                // backdrop around the panel uses onClose instead.
                if (cachedConsume === empty) {
                    cachedConsume = IndexedAction(9)
                    composer.c0(cachedConsume)
                }
                val consumeClick = cachedConsume as () -> Unit
                composer.q(false)
                val panel = androidx.compose.foundation.m_2.o(
                    androidx.compose.foundation.m_2.d(
                        androidx.compose.foundation.m_2.h(root, false, consumeClick, 6),
                        ThemeAccess.colors(composer).contrast,
                        rectangle
                    ),
                    androidx.compose.foundation.m_2.m(composer)
                )
                composer.T(-483455358)
                val top = androidx.compose.foundation.layout.g_2.c
                val start = androidx.compose.ui.a_2.L
                val columnPolicy = androidx.compose.foundation.layout.s_2.a(top, start, composer)
                composer.T(-1323940314)
                val columnKey = composer.P
                val columnLocals = composer.m()
                val columnContent = LayoutMaterializer.materialize(panel)
                composer.W()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.f0()
                }
                androidx.compose.runtime.d_2.R(composer, columnPolicy, setPolicy)
                androidx.compose.runtime.d_2.R(composer, columnLocals, setLocals)
                if (composer.O_3 || composer.I() != columnKey) {
                    GroupHelpers.updateKeyHash(columnKey, composer, columnKey, setKeyHash)
                }
                GroupHelpers.applyContent(0, columnContent, A0_2(composer), composer, 2058660585)
                val spacing = ThemeAccess.dimensions(composer).spacing.medium
                val padded = N_2.u(root, spacing, 0.0f, 2)
                val centerHorizontally = androidx.compose.ui.a_2.M
                val centered = androidx.compose.foundation.layout.g_2.d
                composer.T(-483455358)
                val headerPolicy = androidx.compose.foundation.layout.s_2.a(centered, centerHorizontally, composer)
                composer.T(-1323940314)
                val headerKey = composer.P
                val headerLocals = composer.m()
                val headerContent = LayoutMaterializer.materialize(padded)
                composer.W()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.f0()
                }
                androidx.compose.runtime.d_2.R(composer, headerPolicy, setPolicy)
                androidx.compose.runtime.d_2.R(composer, headerLocals, setLocals)
                if (composer.O_3 || composer.I() != headerKey) {
                    GroupHelpers.updateKeyHash(headerKey, composer, headerKey, setKeyHash)
                }
                GroupHelpers.applyContent(0, headerContent, A0_2(composer), composer, 2058660585)
                val closeModifier = TestTags.tag(g0_2.c(root, 1.0f), "TEST_TAG_CLOSE_BUTTON")
                val closeLabel = ParcelAndUiHelpers.stringResource(2131951821, composer)
                val shifted = dirtyAll shr 6
                // shifted is dirtyAll >> 6, which moves onClose's slot from bits 22–24 to bits
                // 16–18 (0x70000), the slot of iconButton's onClose argument. The 6 sets both bits
                // of the first slot.
                ButtonKit.iconButton(closeModifier, 2131231245, closeLabel, 0L, 0.0f, onClose, composer, (shifted and 0x70000) or 6, 24)
                val titleStyle = ThemeAccess.fonts(composer).title
                o2.b(title, TestTags.tag(root, "TEST_TAG_EXPANDED_TITLE"), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, titleStyle, composer, ((dirtyAll shr 3) and 0xe) or 0x30, 0, 65532)
                val subtitleStyle = ThemeAccess.fonts(composer).subtitle
                o2.b(subtitle, TestTags.tag(root, "TEST_TAG_EXPANDED_SUB_TITLE"), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, subtitleStyle, composer, (shifted and 0xe) or 0x30, 0, 65532)
                GroupHelpers.endGroups(composer, false, true, false, false)
                val imageArea = N_2.s(g0_2.c(root, 1.0f), 50)
                val center = androidx.compose.ui.a_2.g
                composer.T(733328855)
                val imagePolicy = androidx.compose.foundation.layout.k.c(center, false, composer)
                composer.T(-1323940314)
                val imageKey = composer.P
                val imageLocals = composer.m()
                val imageContent = LayoutMaterializer.materialize(imageArea)
                composer.W()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.f0()
                }
                androidx.compose.runtime.d_2.R(composer, imagePolicy, setPolicy)
                androidx.compose.runtime.d_2.R(composer, imageLocals, setLocals)
                if (composer.O_3 || composer.I() != imageKey) {
                    GroupHelpers.updateKeyHash(imageKey, composer, imageKey, setKeyHash)
                }
                GroupHelpers.applyContent(0, imageContent, A0_2(composer), composer, 2058660585)
                composer.S(510229714)
                val widthChanged = composer.f(configuration)
                var cachedImageWidth = composer.I()
                if (widthChanged || cachedImageWidth === empty) {
                    // The image is 90% of availableWidth, and its height is 0.5625 (9/16) of that,
                    // giving a 16:9 frame. For example, 400 gives 360 × 202.5. Both sizes are
                    // keyed on configuration, not on availableWidth.
                    val width = DpValue(0.9f * availableWidth)
                    composer.c0(width)
                    cachedImageWidth = width
                }
                val imageWidth = (cachedImageWidth as DpValue).value
                composer.q(false)
                composer.S(510232084)
                val heightChanged = composer.f(configuration)
                var cachedImageHeight = composer.I()
                if (heightChanged || cachedImageHeight === empty) {
                    cachedImageHeight = DpValue(0.5625f * imageWidth)
                    composer.c0(cachedImageHeight)
                }
                val imageHeight = (cachedImageHeight as DpValue).value
                composer.q(false)
                val corner = ThemeAccess.dimensions(composer).cornerRadius
                RemoteImage.image(imageUrl, null, CornerShape(corner, corner, corner, corner),
                    ImageModifiers.frame(g0_2.d(g0_2.m(root, imageWidth), imageHeight)), null, null, false, null, null, composer,
                    ((dirtyAll shr 9) and 0xe) or 0x30, 496)
                composer.S(510246325)
                // The spinner is drawn over the image only while buffering, loading or seeking.
                if (playbackState == PlaybackState.BUFFERING || playbackState == PlaybackState.LOADING || playbackState == PlaybackState.SEEKING) {
                    LoadingIndicator.spinner(null, composer, 0, 1)
                }
                GroupHelpers.endGroups(composer, false, false, true, false)
                composer.q(false)
                composer.T(-483455358)
                val controlsPolicy = androidx.compose.foundation.layout.s_2.a(top, start, composer)
                composer.T(-1323940314)
                val controlsKey = composer.P
                val controlsLocals = composer.m()
                val controlsContent = LayoutMaterializer.materialize(root)
                composer.W()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.f0()
                }
                androidx.compose.runtime.d_2.R(composer, controlsPolicy, setPolicy)
                androidx.compose.runtime.d_2.R(composer, controlsLocals, setLocals)
                if (composer.O_3 || composer.I() != controlsKey) {
                    GroupHelpers.updateKeyHash(controlsKey, composer, controlsKey, setKeyHash)
                }
                GroupHelpers.applyContent(0, controlsContent, A0_2(composer), composer, 2058660585)
                composer.S(510255881)
                if (controller != null) {
                    // The progress bar is only shown with a controller. Its slot is passed on
                    // unchanged.
                    PlayerProgress.bar(controller, null, composer, dirtyAll and 0xe)
                }
                composer.q(false)
                val fullWidth = g0_2.c(root, 1.0f)
                val arrangement = androidx.compose.foundation.layout.d_2(spacing, true,
                    androidx.compose.foundation.layout.f_2(2, 17))
                composer.T(693286680)
                val rowPolicy = e0_2.a(arrangement, androidx.compose.ui.a_2.J, composer)
                composer.T(-1323940314)
                val rowKey = composer.P
                val rowLocals = composer.m()
                val rowContent = LayoutMaterializer.materialize(fullWidth)
                composer.W()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.f0()
                }
                androidx.compose.runtime.d_2.R(composer, rowPolicy, setPolicy)
                androidx.compose.runtime.d_2.R(composer, rowLocals, setLocals)
                if (composer.O_3 || composer.I() != rowKey) {
                    GroupHelpers.updateKeyHash(rowKey, composer, rowKey, setKeyHash)
                }
                GroupHelpers.applyContent(0, rowContent, A0_2(composer), composer, 2058660585)
                composer.S(-87559412)
                val controllerOrContextChanged = composer.h(controller) or composer.h(context)
                // actionBits holds onAction's slot. It equals 0x100000 (1048576) only when that
                // slot carries its high value. The previous and next actions are rebuilt for that,
                // or for a new controller or context.
                val actionBits = dirtyAll and 0x380000
                val previousChanged = controllerOrContextChanged or (actionBits == 1048576)
                var cachedPrevious = composer.I()
                if (previousChanged || cachedPrevious === empty) {
                    cachedPrevious = PlayerContextAction(controller, context, onAction, 0)
                    composer.c0(cachedPrevious)
                }
                val onPrevious = cachedPrevious as () -> Unit
                composer.q(false)
                PreviousControl.show(onPrevious, composer, 0)
                composer.S(-87554983)
                // Seek back, play/pause and seek forward are keyed on controller alone. A new
                // onAction or context keeps the cached versions.
                val seekBackChanged = composer.h(controller)
                var cachedSeekBack = composer.I()
                if (seekBackChanged || cachedSeekBack === empty) {
                    cachedSeekBack = PlayerActionLambda(controller, 5)
                    composer.c0(cachedSeekBack)
                }
                val onSeekBack = cachedSeekBack as Function1<*, *>
                composer.q(false)
                ParcelAndUiHelpers.seekBackButton(null, onSeekBack, composer, 0)
                composer.S(-87550552)
                val toggleChanged = composer.h(controller)
                var cachedToggle = composer.I()
                if (toggleChanged || cachedToggle === empty) {
                    cachedToggle = IndexedReceiverAction(controller, 12)
                    composer.c0(cachedToggle)
                }
                val onToggle = cachedToggle as () -> Unit
                composer.q(false)
                // playbackState's slot moves from bits 16–18 to bits 1–3.
                PlayerControlsKit.playPauseButton(playbackState, onToggle, composer, (dirtyAll shr 15) and 0xe)
                composer.S(-87546151)
                val seekForwardChanged = composer.h(controller)
                var cachedSeekForward = composer.I()
                if (seekForwardChanged || cachedSeekForward === empty) {
                    cachedSeekForward = PlayerActionLambda(controller, 6)
                    composer.c0(cachedSeekForward)
                }
                val onSeekForward = cachedSeekForward as Function1<*, *>
                composer.q(false)
                SeekForwardControl.show(null, onSeekForward, composer, 0)
                composer.S(-87542227)
                val nextChanged = (actionBits == 1048576) or (composer.h(controller) or composer.h(context))
                var cachedNext = composer.I()
                if (nextChanged || cachedNext === empty) {
                    cachedNext = PlayerContextAction(controller, context, onAction, 1)
                    composer.c0(cachedNext)
                }
                val onNext = cachedNext as () -> Unit
                composer.q(false)
                NextControl.show(onNext, composer, 0)
                composer.q(false)
                composer.q(true)
                GroupHelpers.endGroups(composer, false, false, false, true)
                composer.q(false)
                composer.q(false)
                val footerArea = g0_2.d(g0_2.c(root, 1.0f), 100)
                val centerVertically = androidx.compose.ui.a_2.K
                composer.T(693286680)
                val footerPolicy = e0_2.a(centered, centerVertically, composer)
                composer.T(-1323940314)
                val footerKey = composer.P
                val footerLocals = composer.m()
                val footerContent = LayoutMaterializer.materialize(footerArea)
                composer.W()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.f0()
                }
                androidx.compose.runtime.d_2.R(composer, footerPolicy, setPolicy)
                androidx.compose.runtime.d_2.R(composer, footerLocals, setLocals)
                if (composer.O_3 || composer.I() != footerKey) {
                    GroupHelpers.updateKeyHash(footerKey, composer, footerKey, setKeyHash)
                }
                GroupHelpers.applyContent(0, footerContent, A0_2(composer), composer, 2058660585)
                Dividers.divider(null, ThemeAccess.colors(composer).surface, composer, 0, 1)
                o2.b(footer, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ThemeAccess.fonts(composer).footnote,
                    composer, (dirtyAll shr 12) and 0xe, 0, 65534)
                GroupHelpers.endGroups(composer, false, true, false, false)
                GroupHelpers.endGroups(composer, false, true, false, false)
                GroupHelpers.endGroups(composer, false, true, false, false)
            }
            val scope = composer.s()
            if (scope != null) {
                // The restart value keeps the caller's changed, not dirtyAll, so every slot is
                // worked out again from that word.
                scope.d = ExpandedPlayerRestart(controller, title, subtitle, imageUrl, footer, playbackState, onAction, onClose, changed)
            }
        }

        @JvmStatic
        fun welcomeContent(appName: String, composer: o_2, changed: Int) {
            composer.U(1257419209)
            val dirty = if ((changed and 6) == 0) (if (composer.f(appName)) 4 else 2) or changed else changed
            if ((dirty and 3) == 2 && composer.z()) {
                composer.N()
            } else {
                composer.T(-483455358)
                val root = androidx.compose.ui.i_2.a
                val policy = androidx.compose.foundation.layout.s_2.a(androidx.compose.foundation.layout.g_2.c,
                    androidx.compose.ui.a_2.L, composer)
                composer.T(-1323940314)
                val keyHash = composer.P
                val locals = composer.m()
                val factory = ComposeNodeHelper.create
                val content = LayoutMaterializer.materialize(root)
                composer.W()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.f0()
                }
                androidx.compose.runtime.d_2.R(composer, policy, ComposeNodeHelper.setMeasurePolicy)
                androidx.compose.runtime.d_2.R(composer, locals, ComposeNodeHelper.setCompositionLocals)
                val setKeyHash = ComposeNodeHelper.setCompositeKeyHash
                if (composer.O_3 || composer.I() != keyHash) {
                    GroupHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                GroupHelpers.applyContent(0, content, A0_2(composer), composer, 2058660585)
                subtitleText(appName, composer, dirty and 0xe)
                ThemeAccess.verticalSpace(SpacingSize.Small, composer, 6)
                // The second format argument is a fixed literal, not appName.
                val intro = ParcelAndUiHelpers.formattedStringResource(2131952022, arrayOf<Any>(appName, "Viewora"), composer)
                composer.S(-1056156758)
                val fonts = composer.k(LocalFonts) as Fonts
                composer.q(false)
                o2.b(intro, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, fonts.body, composer, 0, 0, 65534)
                val steps = listOf(
                    ParcelAndUiHelpers.formattedStringResource(2131952018, arrayOf<Any>(appName), composer),
                    ParcelAndUiHelpers.stringResource(2131952019, composer)
                )
                composer.S(340282833)
                // The steps are numbered from 1, and each one is preceded by an extra-large
                // spacer.
                steps.forEachIndexed { index, step ->
                    ThemeAccess.verticalSpace(SpacingSize.Xlarge, composer, 6)
                    stepItem(index + 1, step, composer, 0)
                }
                composer.q(false)
                ThemeAccess.verticalSpace(SpacingSize.Xxlarge, composer, 6)
                val outro = ParcelAndUiHelpers.formattedStringResource(2131952023, arrayOf<Any>(appName), composer)
                composer.S(-1056156758)
                val outroFonts = composer.k(LocalFonts) as Fonts
                composer.q(false)
                val outroStyle = outroFonts.body
                composer.S(-437290076)
                val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
                composer.q(false)
                // The closing line uses the hint colour instead of the default text colour.
                o2.b(outro, null, colors.hint, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, outroStyle, composer, 0,
                    0, 65530)
                GroupHelpers.endGroups(composer, false, true, false, false)
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = IndexedTextRestart(appName, changed, 6)
            }
        }

        /** Text that shows a "more" suffix when it overflows and expands on click. */
        @JvmStatic
        fun expandableTitle(
            maxLines: Int,
            changed: Int,
            defaults: Int,
            composer: o_2,
            modifier: androidx.compose.ui.l?,
            text: String,
            onClick: () -> Unit,
            allowExpansion: Boolean
        ) {
            composer.U(1677495695)
            var lines = maxLines
            var expandable = allowExpansion
            var dirty = if ((changed and 6) == 0) (if (composer.f(text)) 4 else 2) or changed else changed
            // defaults bit 2 stands for modifier, bit 4 for maxLines and bit 8 for allowExpansion.
            // A defaulted slot gets both bits (0x30, 0x180, 0xc00). The key tests below look for
            // the high value alone, so they never treat a defaulted parameter as changed.
            val modifierDefault = defaults and 2
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 32 else 16)
            }
            val maxLinesDefault = defaults and 4
            if (maxLinesDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.d(lines)) 256 else 128)
            }
            val expansionDefault = defaults and 8
            if (expansionDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.g(expandable)) 2048 else 1024)
            }
            val dirtyAll = if ((changed and 0x6000) == 0) dirty or (if (composer.h(onClick)) 16384 else 8192) else dirty
            val usedModifier: androidx.compose.ui.l?
            if ((dirtyAll and 0x2493) == 9362 && composer.z()) {
                composer.N()
                usedModifier = modifier
            } else {
                usedModifier = if (modifierDefault != 0) androidx.compose.ui.i_2.a else modifier
                if (maxLinesDefault != 0) {
                    // A defaulted maxLines means 3 lines.
                    lines = 3
                }
                if (expansionDefault != 0) {
                    expandable = false
                }
                composer.S(-1933045585)
                val cachedSource = composer.I()
                val empty = androidx.compose.runtime.k.a
                val interactions = (if (cachedSource === empty) ComposeShortcuts.createInteractionSource(composer) else cachedSource) as InteractionTracker
                composer.q(false)
                val focused = ButtonKit.focusedState(interactions, composer, 6)
                val hovered = com.google.common.util.concurrent.s_2.t(interactions, composer, 6)
                val pressed = JvmHelpers.pressedState(interactions, composer, 6)
                val scale = DimensionsLocals.scaleState(focused.value as Boolean, hovered.value as Boolean, pressed.value as Boolean, composer, 0)
                composer.S(-1933033604)
                var cachedLayout = composer.I()
                val neverEqual = S_2.r
                if (cachedLayout === empty) {
                    cachedLayout = androidx.compose.runtime.d_2.K(null, neverEqual)
                    composer.c0(cachedLayout)
                }
                val layoutState = cachedLayout as Y_2
                // The four states are created once with no keys. layoutState starts null,
                // overflowState false and fitsState true. displayTextState is seeded with the text
                // of the first pass, so a later text change only reaches it through the effect.
                var cachedOverflow = ComposeShortcuts.nextRemembered(-1933031190, composer, false)
                if (cachedOverflow === empty) {
                    cachedOverflow = androidx.compose.runtime.d_2.K(false, neverEqual)
                    composer.c0(cachedOverflow)
                }
                val overflowState = cachedOverflow as Y_2
                var cachedFits = ComposeShortcuts.nextRemembered(-1933029335, composer, false)
                if (cachedFits === empty) {
                    cachedFits = androidx.compose.runtime.d_2.K(true, neverEqual)
                    composer.c0(cachedFits)
                }
                val fitsState = cachedFits as Y_2
                var cachedText = ComposeShortcuts.nextRemembered(-1933027575, composer, false)
                if (cachedText === empty) {
                    cachedText = androidx.compose.runtime.d_2.K(text, neverEqual)
                    composer.c0(cachedText)
                }
                val displayTextState = cachedText as Y_2
                composer.q(false)
                val moreLabel = ParcelAndUiHelpers.stringResource(2131951864, composer)
                val layoutResult = layoutState.value as LayoutResult?
                composer.S(-1933020666)
                // The effect block is rebuilt when text's slot is 4, maxLines' slot is 256 or
                // expansion's slot is 2048. It is also rebuilt when layoutResult or moreLabel
                // differ.
                val effectChanged = ((dirtyAll and 0xe) == 4) or (((dirtyAll and 0x380) == 256) or composer.h(layoutResult)) or
                    composer.f(moreLabel) or ((dirtyAll and 0x1c00) == 2048)
                var cachedEffect = composer.I()
                if (effectChanged || cachedEffect === empty) {
                    val effect = ExpandableTextEffect(layoutResult, lines, text, moreLabel, expandable, fitsState, overflowState,
                        displayTextState, null)
                    composer.c0(effect)
                    cachedEffect = effect
                }
                val block = cachedEffect as Function2<Any?, Any?, Any?>
                composer.q(false)
                // The block is keyed on layoutResult, so it runs again whenever a new layout
                // result reaches layoutState.
                androidx.compose.runtime.d_2.e(composer, layoutResult, block)
                val background: Long
                if (focused.value as Boolean) {
                    composer.S(-1932998983)
                    composer.S(-437290076)
                    val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
                    composer.q(false)
                    background = colors.primary
                } else {
                    composer.S(-1932997741)
                    composer.S(-437290076)
                    val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
                    composer.q(false)
                    background = colors.surface
                }
                composer.q(false)
                val textColor: Long
                if (focused.value as Boolean) {
                    composer.S(-1932995717)
                    composer.S(-437290076)
                    val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
                    composer.q(false)
                    textColor = colors.onPrimary
                } else {
                    composer.S(-1932994407)
                    composer.S(-437290076)
                    val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
                    composer.q(false)
                    textColor = colors.primary
                }
                composer.q(false)
                composer.S(-1932992623)
                val builder = RichTextBuilder()
                builder.append(displayTextState.value as String)
                composer.S(-1932990618)
                // The suffix is appended when the text does not fit or expansion is allowed. The
                // same two conditions make clickableStyle 1 below, so the suffix and the clickable
                // styling always come together.
                if (!(fitsState.value as Boolean) || expandable) {
                    val suffixColor: Long
                    if (focused.value as Boolean) {
                        composer.S(-2114580392)
                        composer.S(-437290076)
                        val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
                        composer.q(false)
                        suffixColor = colors.contrast
                    } else {
                        composer.S(-2114579154)
                        composer.S(-437290076)
                        val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
                        composer.q(false)
                        suffixColor = colors.secondaryText
                    }
                    composer.q(false)
                    val span = SpanAttributes(suffixColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534)
                    // The span starts at the current length, right after the display text, so it
                    // covers only moreLabel.
                    val spanStart = builder.text.length
                    val range = SpanRange(span, spanStart, 0, null, 12)
                    val styleStack = builder.styleStack
                    styleStack.add(range)
                    builder.spans.add(range)
                    val index = styleStack.size - 1
                    // pop runs in finally so the span pushed at index is closed even if append
                    // throws. Without it, styleStack would be left unbalanced for build().
                    try {
                        builder.append(moreLabel)
                    } finally {
                        builder.pop(index)
                    }
                }
                composer.q(false)
                val annotated = builder.build()
                composer.q(false)
                val clickableStyle = if ((fitsState.value as Boolean) && !expandable) 0 else 1
                composer.S(-1932976413)
                val textModifier: androidx.compose.ui.l?
                if (clickableStyle == 1) {
                    val tagged = TestTags.tag(usedModifier, "TEST_TAG_EXPANDED_TEXT")
                    val scaleValue = (scale.value as Number).toFloat()
                    val scaled = androidx.compose.foundation.K_2.b(
                        ModifierKit.clip(Layers.scale(tagged, scaleValue, scaleValue), ShapeDefaults.rectangle),
                        false, interactions, 1
                    )
                    composer.S(1664688455)
                    val dimensions = composer.k(LocalDimensions) as Dimensions
                    composer.q(false)
                    textModifier = androidx.compose.animation.a_2.a(
                        androidx.compose.foundation.m_2.h(
                            androidx.compose.foundation.m_2.d(scaled, background, RoundShapes.rounded(dimensions.cornerRadius)),
                            overflowState.value as Boolean, onClick, 6
                        )
                    )
                } else {
                    textModifier = usedModifier
                }
                composer.q(false)
                composer.S(-1056156758)
                val fonts = composer.k(LocalFonts) as Fonts
                composer.q(false)
                val style = fonts.body
                composer.S(-1932978676)
                var cachedLayoutCallback = composer.I()
                if (cachedLayoutCallback === empty) {
                    // The layout callback is built once around layoutState, the same state read
                    // above as layoutResult.
                    cachedLayoutCallback = IndexedStateSetter(8, layoutState)
                    composer.c0(cachedLayoutCallback)
                }
                val onTextLayout = cachedLayoutCallback as (LayoutResult) -> Unit
                composer.q(false)
                // (dirtyAll << 3) & 0x1c00 moves maxLines' slot from bits 7–9 to bits 10–12 of the
                // second word.
                o2.c(annotated, textModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, lines, 0, null, onTextLayout,
                    style, composer, 0, ((dirtyAll shl 3) and 0x1c00) or 0x180000, 57336)
            }
            val scope = composer.s()
            if (scope != null) {
                // The restart value receives usedModifier and the resolved lines and expandable,
                // together with the original defaults and changed.
                scope.d = zoomRange(text, usedModifier, lines, expandable, onClick, changed, defaults)
            }
        }

        @JvmStatic
        fun modalTopBar(onBack: () -> Unit, onClose: () -> Unit, content: ContentLambda, composer: o_2, changed: Int) {
            composer.U(1711315071)
            var dirty = if ((changed and 6) == 0) (if (composer.h(onBack)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onClose)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(content)) 256 else 128)
            }
            // 0x93 selects bit 0 and the low bits of three slots, and 146 (0x92) requires all
            // three low bits.
            if ((dirty and 0x93) == 146 && composer.z()) {
                composer.N()
            } else {
                ModalDialogs.show(onClose, DialogOptions(),
                    ComposableLambdaWithParam.create(587807304, DispatchLambda(onBack, 3, content), composer), composer,
                    ((dirty shr 3) and 0xe) or 0x1b0, 0)
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = DialogLambda(onBack, onClose, content, changed)
            }
        }

        @JvmStatic
        fun contentSection(section: SectionState, content: ContentLambda, composer: o_2, changed: Int) {
            composer.U(625033916)
            val dirty = if ((changed and 6) == 0) (if (composer.f(section)) 4 else 2) or changed else changed
            // 0x13 and 18 apply the same rule to the section and content slots.
            if (((if ((changed and 0x30) == 0) dirty or (if (composer.h(content)) 32 else 16) else dirty) and 0x13) == 18 && composer.z()) {
                composer.N()
            } else {
                SlotLayouts.threeSlot(
                    ComposableLambdaWithParam.create(1939077895, SectionSlotLambda(section, 0), composer),
                    ComposableLambdaWithParam.create(-1276347354, SectionSlotLambda(section, 1), composer),
                    null,
                    ComposableLambdaWithParam.create(882736740, DispatchLambda(section, 8, content), composer),
                    composer,
                    3126
                )
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = IndexedContentRestart(section, content, changed, 13)
            }
        }

        @JvmStatic
        fun subtitleText(appName: String, composer: o_2, changed: Int) {
            composer.U(-2014229702)
            if (((if ((changed and 6) == 0) (if (composer.f(appName)) 4 else 2) or changed else changed) and 3) == 2 && composer.z()) {
                composer.N()
            } else {
                val heading = ParcelAndUiHelpers.formattedStringResource(2131952027, arrayOf<Any>(appName, "Viewora"), composer)
                composer.S(-1056156758)
                val fonts = composer.k(LocalFonts) as Fonts
                composer.q(false)
                o2.b(heading, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, fonts.heading, composer, 0, 0, 65534)
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = IndexedTextRestart(appName, changed, 7)
            }
        }

        @JvmStatic
        fun toRect(offset: Long, size: Long): Bounds {
            // Right and bottom are offset plus size. For example, offset (10, 20) with size (30,
            // 40) gives Bounds(10, 20, 40, 60).
            val left = OffsetMath.x(offset)
            val top = OffsetMath.y(offset)
            val rightStart = OffsetMath.x(offset)
            val right = SizeMath.width(size) + rightStart
            val bottomStart = OffsetMath.y(offset)
            val bottom = SizeMath.height(size) + bottomStart
            return Bounds(left, top, right, bottom)
        }

        @JvmStatic
        fun currentlyPlayingLive(title: Title, isSelected: Boolean, onClick: () -> Unit, composer: o_2, changed: Int) {
            composer.U(-1355674713)
            var dirty = if ((changed and 6) == 0) (if (composer.f(title)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.g(isSelected)) 32 else 16)
            }
            // All three parameter slots must carry their low bits, with bit 0 clear, for the body
            // to be passed over.
            if (((if ((changed and 0x180) == 0) dirty or (if (composer.h(onClick)) 256 else 128) else dirty) and 0x93) == 146 && composer.z()) {
                composer.N()
            } else {
                val targetColor: Long
                if (isSelected) {
                    composer.S(-2016338063)
                    composer.S(-437290076)
                    val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
                    composer.q(false)
                    targetColor = colors.selectedBackground
                    composer.q(false)
                } else {
                    composer.S(-2016336670)
                    composer.S(-437290076)
                    val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
                    composer.q(false)
                    targetColor = colors.unselectedBackground
                    composer.q(false)
                }
                // The background colour is animated toward the selected or unselected colour
                // rather than switched at once.
                val animatedColor = ColorAnimation.animate(targetColor, null, "background", composer, 384, 10)
                val start = androidx.compose.ui.a_2.L
                val root = androidx.compose.ui.i_2.a
                val tagged = TestTags.tag(root, "TEST_TAG_CURRENTLY_PLAYING_LIVE")
                composer.T(-483455358)
                val policy = androidx.compose.foundation.layout.s_2.a(androidx.compose.foundation.layout.g_2.c, start, composer)
                composer.T(-1323940314)
                val keyHash = composer.P
                val locals = composer.m()
                val factory = ComposeNodeHelper.create
                val content = LayoutMaterializer.materialize(tagged)
                composer.W()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.f0()
                }
                androidx.compose.runtime.d_2.R(composer, policy, ComposeNodeHelper.setMeasurePolicy)
                androidx.compose.runtime.d_2.R(composer, locals, ComposeNodeHelper.setCompositionLocals)
                val setKeyHash = ComposeNodeHelper.setCompositeKeyHash
                if (composer.O_3 || composer.I() != keyHash) {
                    GroupHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                GroupHelpers.applyContent(0, content, A0_2(composer), composer, 2058660585)
                val barColor = (animatedColor.value as StateInitializer).value
                ModifierKit.indicatorBar(androidx.compose.foundation.m_2.h(root, false, onClick, 7), null, barColor, composer, 0, 2)
                val displayName = title.displayName
                composer.S(-1056156758)
                val fonts = composer.k(LocalFonts) as Fonts
                composer.q(false)
                o2.b(displayName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, fonts.title, composer, 0, 0,
                    65534)
                GroupHelpers.endGroups(composer, false, true, false, false)
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = TitleToggleRestart(title, isSelected, onClick, changed, 3)
            }
        }

        @JvmStatic
        fun vodTitleInfo(title: Title, composer: o_2, changed: Int) {
            composer.U(-4551606)
            if (((if ((changed and 6) == 0) (if (composer.f(title)) 4 else 2) or changed else changed) and 3) == 2 && composer.z()) {
                composer.N()
            } else if (title.isSeries) {
                val centerVertically = androidx.compose.ui.a_2.K
                val root = androidx.compose.ui.i_2.a
                val tagged = TestTags.tag(root, "TEST_TAG_CURRENTLY_PLAYING_VOD")
                composer.T(693286680)
                val policy = e0_2.a(androidx.compose.foundation.layout.g_2.a, centerVertically, composer)
                composer.T(-1323940314)
                val keyHash = composer.P
                val locals = composer.m()
                val factory = ComposeNodeHelper.create
                val content = LayoutMaterializer.materialize(tagged)
                composer.W()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.f0()
                }
                androidx.compose.runtime.d_2.R(composer, policy, ComposeNodeHelper.setMeasurePolicy)
                androidx.compose.runtime.d_2.R(composer, locals, ComposeNodeHelper.setCompositionLocals)
                val setKeyHash = ComposeNodeHelper.setCompositeKeyHash
                if (composer.O_3 || composer.I() != keyHash) {
                    GroupHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                GroupHelpers.applyContent(0, content, A0_2(composer), composer, 2058660585)
                val episode = title.episode
                val label: String
                // The label is empty unless both episode and season are non-null.
                if (episode != null) {
                    val episodeNumber = episode.toInt()
                    val season = title.season
                    val seasonLabel = if (season != null) ComposeShortcuts.concat("S", season.toInt(), " E", episodeNumber) else null
                    label = seasonLabel ?: ""
                } else {
                    label = ""
                }
                composer.S(-1056156758)
                val fontsLocal = LocalFonts
                val fonts = composer.k(fontsLocal) as Fonts
                composer.q(false)
                val style = fonts.title
                composer.S(1664688455)
                val dimensions = composer.k(LocalDimensions) as Dimensions
                composer.q(false)
                o2.b(label, N_2.v(root, 0.0f, 0.0f, dimensions.spacing.medium, 0.0f, 11), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, style, composer, 0, 0, 65532)
                val name = title.name
                composer.S(-1056156758)
                val nameFonts = composer.k(fontsLocal) as Fonts
                composer.q(false)
                o2.b(name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, nameFonts.title, composer, 0, 0, 65534)
                GroupHelpers.endGroups(composer, false, true, false, false)
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = ObjectRestartLambda(changed, 6, title)
            }
        }

        @JvmStatic
        fun centeredColumn(modifier: androidx.compose.ui.l, content: ContentLambda, composer: o_2, changed: Int) {
            composer.U(-2105228848)
            var dirty = if ((changed and 0xe) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.h(content)) 32 else 16)
            }
            // 0x5b selects bit 0 plus bits 1, 3, 4 and 6 of the two slots. The body is only passed
            // over when the result is exactly 18, with bits 1 and 4 set and z() returning true.
            if ((dirty and 0x5b) == 18 && composer.z()) {
                composer.N()
            } else {
                val policy = EmptyPolicy.instance
                composer.T(-1323940314)
                val keyHash = composer.P
                val locals = composer.m()
                val factory = ComposeNodeHelper.create
                val layoutContent = LayoutMaterializer.materialize(modifier)
                // The expression reduces to content's slot. It is moved to bits 10–12 and then
                // brought back to bits 1–3 below. For example, a content slot of 32 in dirty
                // becomes 4 >> … 2048, and then 4 again.
                val contentChanged = (((((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)) shl 9) and 0x1c00) or 6
                composer.W()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.f0()
                }
                androidx.compose.runtime.d_2.R(composer, policy, ComposeNodeHelper.setMeasurePolicy)
                androidx.compose.runtime.d_2.R(composer, locals, ComposeNodeHelper.setCompositionLocals)
                val setKeyHash = ComposeNodeHelper.setCompositeKeyHash
                if (composer.O_3 || composer.I() != keyHash) {
                    GroupHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                GroupHelpers.applyContent(0, layoutContent, A0_2(composer), composer, 2058660585)
                ComposeShortcuts.invokeContent((contentChanged shr 9) and 0xe, content, composer, false, true)
                composer.q(false)
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = LayoutRestart(changed, 0, content, modifier)
            }
        }

        /** Applies the migrations, then runs every collected clean-up; the first failure is rethrown. */
        @JvmStatic
        suspend fun runAllSuspending(migrations: List<*>, api: MigrationApi) {
            val cleanUps = ArrayList<suspend () -> Any?>()
            // Clean-ups are collected into cleanUps by the step passed to update. They run only
            // after update returns, in the order they were added. If update throws, none of them
            // run.
            api.update(MigrationStep(migrations, cleanUps, null))
            var failure: Throwable? = null
            // Every clean-up runs even after one fails. The first failure is kept, and each later
            // one is attached to it with addSuppressed.
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    val first = failure
                    if (first == null) {
                        failure = e
                    } else {
                        first.addSuppressed(e)
                    }
                }
            }
            val error = failure
            // Nothing is thrown when every clean-up succeeds or none were collected.
            if (error != null) {
                throw error
            }
        }

        @JvmStatic
        fun haveSameClass(first: Any, second: Any): Boolean {
            // Compares the exact runtime classes, so an instance and an instance of its subclass
            // are not the same class.
            return first.javaClass === second.javaClass
        }

        @JvmStatic
        fun computeScale(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, mode: ScaleMode): Double {
            // Each ratio is destination over source as a double. For example, source 200×100 into
            // destination 100×100 gives 0.5 and 1.0. A zero source side gives Infinity, or NaN if
            // the matching destination side is also zero.
            val widthRatio = dstWidth.toDouble() / srcWidth
            val heightRatio = dstHeight.toDouble() / srcHeight
            return when (mode) {
                // FILL takes the larger ratio, so both sides cover the destination; in the example
                // that is 1.0. FIT takes the smaller, so both sides fit inside it; in the example
                // that is 0.5.
                ScaleMode.FILL -> Math.max(widthRatio, heightRatio)
                ScaleMode.FIT -> Math.min(widthRatio, heightRatio)
            }
        }

        @JvmStatic
        fun <T : Any> createAnnotationInstance(annotationClass: Class<T>, values: Map<String, Any?>, methods: List<*>): T {
            // Both values are computed lazily, on first use by the handler, and at most once each.
            val valuesLazy = lazy(MapValueLambda(values, 2))
            val classLazy = lazy(AnnotationValueLambda(annotationClass, 0, values))
            // The proxy implements only annotationClass and is defined in that class's loader.
            return Proxy.newProxyInstance(annotationClass.classLoader, arrayOf<Class<*>>(annotationClass),
                Callable2(annotationClass, values, classLazy, valuesLazy, methods)) as T
        }

        @JvmStatic
        fun androidx.fragment.app.v.findNavController(): RouteController {
            // Search order: this fragment and each fragment reached through V, checking at every
            // step both the fragment itself and the fragment in m().w. After that come this
            // fragment's own view f0, then the decor view of its dialog window. Only when all of
            // these fail does this throw.
            var fragment: androidx.fragment.app.v? = this
            while (fragment != null) {
                if (fragment is NavHostFragment) {
                    return fragment.w0 as RouteController
                }
                val primary = fragment.m().w
                if (primary is NavHostFragment) {
                    return primary.w0 as RouteController
                }
                fragment = fragment.V
            }
            val rootView = this.f0
            if (rootView != null) {
                return ParcelAndUiHelpers.findNavController(rootView)
            }
            // The dialog path only applies when this is an o_2 with a non-null H0 whose window is
            // present.
            val dialogFragment = this as? androidx.fragment.app.o_2
            var decorView: View? = null
            if (dialogFragment != null) {
                val dialog = dialogFragment.H0
                if (dialog != null) {
                    val window = dialog.window
                    if (window != null) {
                        decorView = window.decorView
                    }
                }
            }
            if (decorView == null) {
                throw IllegalStateException(androidx.compose.runtime.l.k("Fragment ", this, " does not have a NavController set"))
            }
            return ParcelAndUiHelpers.findNavController(decorView)
        }

        /** Collects the contents of all items, or returns null as soon as one item has none. */
        @JvmStatic
        fun instanceOf(items: Iterable<ItemProvider>): HashSet<Any?>? {
            val result = HashSet<Any?>()
            for (item in items) {
                // One item with null contents makes the whole result null, even if earlier items
                // were already added. Duplicates across items collapse into one entry. An empty
                // items gives an empty set.
                val contents = item.contents() as Iterable<*>? ?: return null
                result.addAll(contents)
            }
            return result
        }

        @JvmStatic
        fun flattenArray(items: Array<Any?>?): Array<Any?> {
            val flattened = ArrayList<Any?>()
            // A null argument yields an empty array. Null elements inside the array are kept.
            if (items != null) {
                for (item in items) {
                    // Only object arrays are flattened, at any depth. Primitive arrays fail the
                    // Array<*> check and are kept as single elements. For example, [1, [2, [3]],
                    // null] becomes [1, 2, 3, null].
                    if (item is Array<*>) {
                        val nested = flattenArray(item as Array<Any?>)
                        for (element in nested) {
                            flattened.add(element)
                        }
                    } else {
                        flattened.add(item)
                    }
                }
            }
            return flattened.toArray()
        }

        /** Returns the first active, active-parent or captured focus state among the node's delegates and children. */
        @JvmStatic
        fun findFocusState(focusNode: FocusNode): FocusStateKind {
            val base = focusNode as androidx.compose.ui.k
            // Phase one checks base.a_3 and its 0x400 delegates, depth first through the same
            // delegate walk as visitAncestors. The first Active, ActiveParent or Captured state
            // found is returned. Any other state is skipped and the search goes on.
            var node: androidx.compose.ui.k? = base.a_3
            var stack: NodeStack? = null
            while (node != null) {
                if (node is ViewRoot) {
                    val state = node.focusState()
                    when (state) {
                        FocusStateKind.Active, FocusStateKind.ActiveParent, FocusStateKind.Captured -> return state
                        else -> {}
                    }
                } else if ((node.c and 0x400) != 0 && node is NodeDelegator) {
                    var delegate = node.firstDelegate
                    var count = 0
                    while (delegate != null) {
                        if ((delegate.c and 0x400) != 0) {
                            count++
                            if (count == 1) {
                                node = delegate
                            } else {
                                val vector = stack ?: NodeStack(arrayOfNulls<androidx.compose.ui.k>(16)).also { stack = it }
                                if (node != null) {
                                    vector.push(node)
                                    node = null
                                }
                                vector.push(delegate)
                            }
                        }
                        delegate = delegate.r
                    }
                    if (count == 1) {
                        continue
                    }
                }
                node = NodeWalk.popNode(stack)
            }
            val root = base.a_3
            // Phase two needs an attached root. M false throws here even though phase one already
            // ran on the same node.
            if (!root.M) {
                throw IllegalStateException("visitChildren called on an unattached node")
            }
            val branches = NodeStack(arrayOfNulls<androidx.compose.ui.k>(16))
            val child = root.r
            // When root has no r, the search starts from the children NodeWalk pushes. Otherwise
            // it starts from r alone.
            if (child == null) {
                NodeWalk.pushChildren(branches, root)
            } else {
                branches.push(child)
            }
            while (branches.isNotEmpty()) {
                val top = branches.removeAt(branches.size - 1) as androidx.compose.ui.k
                // A popped entry whose d lacks 0x400 is only expanded into its children. Its own
                // chain is not walked.
                if ((top.d and 0x400) == 0) {
                    NodeWalk.pushChildren(branches, top)
                    continue
                }
                var branch: androidx.compose.ui.k? = top
                while (branch != null) {
                    if ((branch.c and 0x400) != 0) {
                        var current: androidx.compose.ui.k? = branch
                        var nested: NodeStack? = null
                        while (current != null) {
                            if (current is ViewRoot) {
                                val state = current.focusState()
                                when (state) {
                                    FocusStateKind.Active, FocusStateKind.ActiveParent, FocusStateKind.Captured -> return state
                                    else -> {}
                                }
                            } else if ((current.c and 0x400) != 0 && current is NodeDelegator) {
                                var delegate = current.firstDelegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.c and 0x400) != 0) {
                                        count++
                                        if (count == 1) {
                                            current = delegate
                                        } else {
                                            val vector = nested ?: NodeStack(arrayOfNulls<androidx.compose.ui.k>(16)).also { nested = it }
                                            if (current != null) {
                                                vector.push(current)
                                                current = null
                                            }
                                            vector.push(delegate)
                                        }
                                    }
                                    delegate = delegate.r
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            current = NodeWalk.popNode(nested)
                        }
                        // Only the first node with 0x400 in each chain is inspected, together with
                        // its delegates. The break stops the chain walk, and nothing below that
                        // node is pushed. Descendants of a matched node are therefore never
                        // searched.
                        break
                    }
                    branch = branch.r
                }
            }
            // Inactive is returned when no node in either phase reports Active, ActiveParent or
            // Captured. This includes a node with nothing to search.
            return FocusStateKind.Inactive
        }

        @JvmStatic
        fun getMessagingPreferences(context: Context): SharedPreferences {
            val applicationContext = context.applicationContext
            // The application context is preferred so every caller opens the same preferences
            // file. It falls back to the given context only when that is null. 0 is
            // Context.MODE_PRIVATE.
            return (applicationContext ?: context).getSharedPreferences("com.google.firebase.messaging", 0)
        }

        @JvmStatic
        fun removeFocus(focusNode: FocusNode) {
            // This requires the owner to be a ParcelContext whose focusOwner is a FocusOwnerState;
            // any other type throws ClassCastException. The node is scheduled into
            // focusEventNodes, a LinkedHashSet, so scheduling the same node twice keeps one entry.
            val invalidator = ((NodeWalk.requireOwner(focusNode) as ParcelContext).focusOwner as FocusOwnerState).invalidations
            invalidator.schedule(invalidator.focusEventNodes as LinkedHashSet<*>, focusNode)
        }

        @JvmStatic
        fun CallableRef.isAccessible(): Boolean {
            // The branches mirror makeAccessible in the same order, and the two must be changed
            // together. The result is false as soon as one resolved member is not accessible.
            // Members that resolve to null do not count against it.
            if (this is MutablePropertyRef) {
                val property = this as PropertyRef
                val field = JvmHelpers.javaField(property)
                if (field != null && !field.isAccessible) {
                    return false
                }
                val getter = JvmHelpers.javaMethod(property.getter())
                if (getter != null && !getter.isAccessible) {
                    return false
                }
                val setter = JvmHelpers.javaMethod(this.setter())
                if (setter != null && !setter.isAccessible) {
                    return false
                }
            } else if (this is PropertyRef) {
                val field = JvmHelpers.javaField(this)
                if (field != null && !field.isAccessible) {
                    return false
                }
                val getter = JvmHelpers.javaMethod(this.getter())
                if (getter != null && !getter.isAccessible) {
                    return false
                }
            } else if (this is FunctionMember) {
                val field = JvmHelpers.javaField(this.property())
                if (field != null && !field.isAccessible) {
                    return false
                }
                val method = JvmHelpers.javaMethod(this as FunctionRef)
                if (method != null && !method.isAccessible) {
                    return false
                }
            } else if (this is CallableDescriptorBase) {
                val field = JvmHelpers.javaField(this.property())
                if (field != null && !field.isAccessible) {
                    return false
                }
                val method = JvmHelpers.javaMethod(this as FunctionRef)
                if (method != null && !method.isAccessible) {
                    return false
                }
            } else {
                if (this !is FunctionRef) {
                    throw UnsupportedOperationException("Unknown callable: " + this + " (" + this.javaClass + ")")
                }
                val method = JvmHelpers.javaMethod(this)
                if (method != null && !method.isAccessible) {
                    return false
                }
                val member = CallableImpls.asImpl(this)?.defaultCaller()?.member()
                val accessible = member as? AccessibleObject
                if (accessible != null && !accessible.isAccessible) {
                    return false
                }
                val constructor = JvmHelpers.javaConstructor(this)
                if (constructor != null && !constructor.isAccessible) {
                    return false
                }
            }
            // true also covers a callable whose members all resolve to null.
            return true
        }
    }
}
