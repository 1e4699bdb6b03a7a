/*
 * Runs one of thirty branches, picked by caseIndex, against the one object captured at
 * construction, so a single function class can serve as many small zero-argument callbacks. Each
 * branch first casts captured to the type it expects, so a mismatched caseIndex and captured pair
 * fails only when invoke runs, not when the object is built. The branches range from building
 * annotation target maps and lookup scopes, through service lookups and value wrapping, to walks
 * over focus nodes and delivery of snapshot invalidations. Both fields are fixed after
 * construction, and the class keeps no other state between calls.
 */
package annotations

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.compose.animation.core.d0_2
import androidx.compose.animation.core.h0_2
import androidx.compose.foundation.B_2
import androidx.compose.foundation.O_2
import androidx.compose.foundation.gestures.E0_2
import androidx.compose.foundation.gestures.J0
import androidx.compose.foundation.gestures.O0_2
import androidx.compose.foundation.gestures.g0_2
import androidx.compose.foundation.gestures.m_2
import androidx.compose.foundation.gestures.q_2
import androidx.compose.foundation.lazy.layout.M_2
import androidx.compose.material.i0_2
import androidx.compose.material.j0_2
import androidx.compose.material.n0_2
import androidx.compose.runtime.N_2
import androidx.compose.runtime.X_2
import androidx.compose.ui.k
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import appservices.ApplicationService
import binaries.BinaryClass
import collections.ListFactory
import collections.ListFunctions
import common.Ext
import components.JavaComponents
import controls.ActionTarget
import coroutines.ScopeOwner
import focus.FocusCallbacks
import focus.FocusEventNode
import focus.FocusPropertiesNode
import focus.FocusState
import focus.FocusTargetNode
import focusactions.FocusRequests
import focusevents.FocusEvents
import focussearch.FocusSearch
import focusupdates.FocusInvalidationQueue
import geometry.Bounds
import hashcollections.SlotMap
import javaelements.ArrayArgument
import javaelements.EnumArgument
import kotlin.jvm.internal.Lambda
import lists.ScopeLists
import locals.LocalDefinitions
import no.midedex.api.IAuthenticator
import no.midedex.app.MainApplication
import no.midedex.app.account.AccountPage
import no.midedex.app.account.settings.ParentSettingsPage
import no.midedex.app.account.settings.PinSettingsPage
import no.midedex.app.account.settings.VideoSettingsPage
import no.midedex.utils.preferenceStorage.PreferenceStore
import nodes.DelegatingNode
import nodes.NodeFunctions
import providers.ProvidedInstance
import records.RecordSnapshot
import records.RecordSource
import resolve.LookupScope
import screens.HostScreen
import screens.PanelScreen
import scopes.PackageFragment
import scopes.PackageScope
import snapshots.ObservedScopeMap
import snapshots.SnapshotObserver
import source.DataSource
import state.IntervalState
import state.PendingValue
import storage.LazyValues
import vectors.ObjectVector
import wrappers.SourceWrapper

/**
 * captured is the only input to invoke and caseIndex chooses the branch; any value outside 0..28,
 * negatives included, falls to the final grouping branch.
 */
class DispatchLambda(@JvmField val captured: Any?, @JvmField val caseIndex: Int) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * The return type varies by branch: maps, arrays, Booleans, a Long, new wrapper objects or
     * Unit, so callers must know which caseIndex they built.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                // Only an ArrayArgument or an EnumArgument yields targets; any other argument
                // kind, null included, leaves targets null.
                val argument = (captured as TargetAnnotationDescriptor).firstArgument
                val targets = if (argument is ArrayArgument) {
                    // Every element of the array argument is passed to the mapper at once.
                    TargetMapper.mapTargets(argument.elements())
                } else if (argument is EnumArgument) {
                    // A lone enum argument is wrapped in a one-element list so it goes through the
                    // same mapper as the array case.
                    TargetMapper.mapTargets(Ext.listOfSingle(argument))
                } else {
                    null
                }
                // The map has a single entry keyed by AnnotationMapper.targetsName; if the mapper
                // returned null there is no entry at all.
                val map = if (targets != null) mapOf(Pair(AnnotationMapper.targetsName, targets)) else null
                // An empty map, not null, is returned when no targets were found, so callers never
                // have to null-check the result.
                return map ?: emptyMap<Any?, Any?>()
            }
            1 -> {
                val pending = captured as PendingValue
                val source = pending.source
                val value = pending.value
                // The value must be set before this branch runs; a null value throws here and the
                // stored function is never called.
                if (value == null) {
                    throw IllegalArgumentException("Value should be initialized")
                }
                // source.b is cast without a check to a two-argument function and is called with
                // the pending object itself first and its non-null value second.
                return (source.b as Function2<Any?, Any?, Any?>).invoke(pending, value)
            }
            2 -> {
                // Delivers invalidated values to every observed scope map until no further changes are pending.
                do {
                    val observer = captured as SnapshotObserver
                    // Holding the lock on observedMaps keeps the list of scope maps from changing
                    // while they are walked.
                    synchronized(observer.observedMaps) {
                        // JVM monitors are reentrant, so if an onChanged callback leads back into
                        // this branch on the same thread, the flag makes the nested call skip
                        // delivery rather than walk the same maps twice.
                        if (!observer.sendingNotifications) {
                            observer.sendingNotifications = true
                            try {
                                val maps = observer.observedMaps
                                val mapCount = maps.size
                                if (mapCount > 0) {
                                    val content = maps.content
                                    var mapIndex = 0
                                    do {
                                        val scopeMap = content[mapIndex] as ObservedScopeMap
                                        val invalidated = scopeMap.invalidated
                                        val elements = invalidated.elements
                                        val metadata = invalidated.metadata
                                        // Groups 0 to metadata.size - 2 are scanned, so the final
                                        // metadata word is never read; with fewer than two words
                                        // lastGroup is negative and no group is scanned.
                                        val lastGroup = metadata.size - 2
                                        if (lastGroup >= 0) {
                                            var group = 0
                                            while (true) {
                                                var word = metadata[group]
                                                // Each metadata word holds eight one-byte slot states; full slots are below 0x80.
                                                if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                    // Every group before the last scans 8 slots, the
                                                    // last only 7. For example, with lastGroup 2 and
                                                    // group 0, (-2).inv() is 1 and ushr 31 gives 0, so 8
                                                    // slots; with group 2, (0).inv() is -1, ushr 31
                                                    // gives 1, so 7 slots.
                                                    val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                                    for (slot in 0 until slotCount) {
                                                        if ((word and 0xffL) < 128L) {
                                                            // The element index is the group number times eight
                                                            // plus the slot, so group 1, slot 3 is element 11.
                                                            val index = (group shl 3) + slot
                                                            scopeMap.onChanged.invoke(elements[index])
                                                        }
                                                        // Shifting by one byte brings the next slot's state
                                                        // into the low byte for the next test.
                                                        word = word shr 8
                                                    }
                                                    // Only the last group has fewer than 8 slots, so
                                                    // this break ends the scan once that group is done.
                                                    if (slotCount != 8) {
                                                        break
                                                    }
                                                }
                                                if (group == lastGroup) {
                                                    break
                                                }
                                                group++
                                            }
                                        }
                                        // The invalidated set is cleared only after all its
                                        // elements have been sent, so nothing is sent twice on the
                                        // next pass.
                                        invalidated.clear()
                                    } while (++mapIndex < mapCount)
                                }
                            } finally {
                                // Resetting the flag in finally keeps a throwing onChanged
                                // callback from blocking every later delivery.
                                observer.sendingNotifications = false
                            }
                        }
                    }
                } while (SnapshotObserver.drainChanges(captured as SnapshotObserver))
                return Unit
            }
            3 -> {
                val scope = captured as PackageScope
                // The binary classes come from a lazily computed map reached through the
                // fragment's first delegated property; only the map's values are used.
                val binaryClasses = (LazyValues.getValue(scope.fragment.binaryClassesDelegate, PackageFragment.delegatedProperties[0]) as Map<*, *>).values
                val list = ArrayList<Any>()
                for (binaryClass in binaryClasses) {
                    val components = scope.context.components as JavaComponents
                    val fragment = scope.fragment
                    // One lookup scope is asked for per binary class; classes for which the
                    // factory returns null add nothing.
                    val lookupScope = components.scopeFactory.createScope(fragment, binaryClass as BinaryClass)
                    if (lookupScope != null) {
                        list.add(lookupScope)
                    }
                }
                // The collected scopes go through ScopeLists.compact before being turned into an
                // array for the caller.
                return (ScopeLists.compact(list) as Collection<LookupScope>).toTypedArray()
            }
            4 -> {
                return (captured as HostScreen).provide()
            }
            5 -> {
                return (captured as PanelScreen).provide()
            }
            6 -> {
                // Collects the focus targets affected by pending property and event invalidations, then refreshes them.
                val queue = captured as FocusInvalidationQueue
                // Pass 1: each queued properties node is used to find the focus targets at or
                // below it, and each one found is added to queue.targetNodes.
                val iterator = (queue.propertiesNodes as LinkedHashSet<*>).iterator()
                var targets: LinkedHashSet<FocusTargetNode>
                while (true) {
                    val hasNext = iterator.hasNext()
                    // targets is read again on every loop pass, so after the loop it refers to the
                    // queue's own target set, which later passes fill and clear.
                    targets = queue.targetNodes as LinkedHashSet<FocusTargetNode>
                    if (!hasNext) {
                        break
                    }
                    val propertiesNode = (iterator.next() as FocusPropertiesNode) as k
                    var node: k? = propertiesNode.a_3
                    // A properties node whose a_3 has M false is skipped without walking; the !!
                    // throws if a_3 is null.
                    if (node!!.M) {
                        var stack: ObjectVector? = null
                        while (node != null) {
                            if (node is FocusTargetNode) {
                                targets.add(node)
                            } else if ((node.c and 0x400) != 0 && node is DelegatingNode) {
                                var delegate: k? = node.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.c and 0x400) != 0) {
                                        // The first delegate with the bit replaces node directly,
                                        // so a chain with a single match is followed without a
                                        // stack. Once a second match shows up, the current node
                                        // and each further match are pushed and later taken back
                                        // one at a time by popOrNull.
                                        if (++count == 1) {
                                            node = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = ObjectVector(arrayOfNulls<k>(16))
                                            }
                                            if (node != null) {
                                                stack.add(node)
                                                node = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.r
                                }
                                // With exactly one matching delegate the loop goes straight on to
                                // that delegate; with none or several, the next node comes from
                                // the stack, and a null result ends the walk.
                                if (count == 1) {
                                    continue
                                }
                            }
                            node = NodeFunctions.popOrNull(stack)
                        }
                        val root = propertiesNode.a_3
                        // The child walk needs M to be true on the root; otherwise it throws with
                        // the message shown.
                        if (!root.M) {
                            throw IllegalStateException("visitChildren called on an unattached node")
                        }
                        val branches = ObjectVector(arrayOfNulls<k>(16))
                        val child = root.r
                        // The walk starts at root.r when there is one; otherwise
                        // NodeFunctions.addLayoutChildren fills the branch stack from the root.
                        if (child == null) {
                            NodeFunctions.addLayoutChildren(branches, root)
                        } else {
                            branches.add(child)
                        }
                        while (branches.isNotEmpty()) {
                            var branch: k? = branches.removeAt(branches.size - 1) as k
                            // A branch whose d lacks bit 0x400 is not walked along its r chain;
                            // only its layout children are pushed for later.
                            if ((branch!!.d and 0x400) == 0) {
                                NodeFunctions.addLayoutChildren(branches, branch)
                                continue
                            }
                            while (branch != null) {
                                // Along the r chain, the first node with bit 0x400 in c starts a
                                // delegate walk like the one above, and the break after it stops
                                // the chain there, so later siblings on that chain are not
                                // visited.
                                if ((branch.c and 0x400) != 0) {
                                    var nested: ObjectVector? = null
                                    while (branch != null) {
                                        if (branch is FocusTargetNode) {
                                            targets.add(branch)
                                        } else if ((branch.c and 0x400) != 0 && branch is DelegatingNode) {
                                            var delegate: k? = branch.delegate
                                            var count = 0
                                            while (delegate != null) {
                                                if ((delegate.c and 0x400) != 0) {
                                                    if (++count == 1) {
                                                        branch = delegate
                                                    } else {
                                                        if (nested == null) {
                                                            nested = ObjectVector(arrayOfNulls<k>(16))
                                                        }
                                                        if (branch != null) {
                                                            nested.add(branch)
                                                            branch = null
                                                        }
                                                        nested.add(delegate)
                                                    }
                                                }
                                                delegate = delegate.r
                                            }
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        branch = NodeFunctions.popOrNull(nested)
                                    }
                                    break
                                }
                                branch = branch.r
                            }
                        }
                    }
                }
                val propertiesNodes = queue.propertiesNodes as LinkedHashSet<*>
                // Pass 2 begins; the properties queue is emptied now so that anything queued again
                // during the later passes can be caught by the check at the end.
                propertiesNodes.clear()
                // changed holds the targets that were both found under an event node and already
                // queued, so pass 3 refreshes them even if their state object stays the same.
                val changed = LinkedHashSet<FocusTargetNode>()
                val eventNodes = queue.eventNodes as LinkedHashSet<FocusEventNode>
                for (eventNode in eventNodes) {
                    val eventAsNode = eventNode as k
                    var node: k? = eventAsNode.a_3
                    // An event node whose a_3 has M false is told it is Inactive at once, without
                    // any walk.
                    if (!node!!.M) {
                        eventNode.onFocusEvent(FocusState.Inactive)
                    } else {
                        var target: FocusTargetNode? = null
                        var stack: ObjectVector? = null
                        var multipleTargets = false
                        // requiresUpdate drops to false as soon as any target found for this event
                        // node is in the queued set; then no event is sent here, and the target is
                        // marked changed instead.
                        var requiresUpdate = true
                        while (node != null) {
                            if (node is FocusTargetNode) {
                                // Seeing a second target, wherever it comes from, marks
                                // multipleTargets.
                                if (target != null) {
                                    multipleTargets = true
                                }
                                if (targets.contains(node)) {
                                    changed.add(node)
                                    requiresUpdate = false
                                }
                                target = node
                            } else if ((node.c and 0x400) != 0 && node is DelegatingNode) {
                                var delegate: k? = node.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.c and 0x400) != 0) {
                                        if (++count == 1) {
                                            node = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = ObjectVector(arrayOfNulls<k>(16))
                                            }
                                            if (node != null) {
                                                stack.add(node)
                                                node = null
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
                            node = NodeFunctions.popOrNull(stack)
                        }
                        val root = eventAsNode.a_3
                        if (!root.M) {
                            throw IllegalStateException("visitChildren called on an unattached node")
                        }
                        val branches = ObjectVector(arrayOfNulls<k>(16))
                        val child = root.r
                        if (child == null) {
                            NodeFunctions.addLayoutChildren(branches, root)
                        } else {
                            branches.add(child)
                        }
                        while (branches.isNotEmpty()) {
                            var branch: k? = branches.removeAt(branches.size - 1) as k
                            if ((branch!!.d and 0x400) == 0) {
                                NodeFunctions.addLayoutChildren(branches, branch)
                                continue
                            }
                            while (branch != null) {
                                if ((branch.c and 0x400) != 0) {
                                    var nested: ObjectVector? = null
                                    while (branch != null) {
                                        if (branch is FocusTargetNode) {
                                            if (target != null) {
                                                multipleTargets = true
                                            }
                                            if (targets.contains(branch)) {
                                                changed.add(branch)
                                                requiresUpdate = false
                                            }
                                            target = branch
                                        } else if ((branch.c and 0x400) != 0 && branch is DelegatingNode) {
                                            var delegate: k? = branch.delegate
                                            var count = 0
                                            while (delegate != null) {
                                                if ((delegate.c and 0x400) != 0) {
                                                    if (++count == 1) {
                                                        branch = delegate
                                                    } else {
                                                        if (nested == null) {
                                                            nested = ObjectVector(arrayOfNulls<k>(16))
                                                        }
                                                        if (branch != null) {
                                                            nested.add(branch)
                                                            branch = null
                                                        }
                                                        nested.add(delegate)
                                                    }
                                                }
                                                delegate = delegate.r
                                            }
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        branch = NodeFunctions.popOrNull(nested)
                                    }
                                    break
                                }
                                branch = branch.r
                            }
                        }
                        if (requiresUpdate) {
                            // The state sent depends on the targets found. With several,
                            // FocusEvents.resolveState chooses it. With one, its current state is
                            // used, or Inactive when that is null. With none, the node gets
                            // Inactive. For example, an event node with a single unqueued target
                            // that is currently Active is sent Active.
                            val state = if (multipleTargets) {
                                FocusEvents.resolveState(eventNode)
                            } else if (target != null) {
                                target.currentFocusState() ?: FocusState.Inactive
                            } else {
                                FocusState.Inactive
                            }
                            eventNode.onFocusEvent(state)
                        }
                    }
                }
                // The event queue is emptied before targets are refreshed; any event node queued
                // during refresh is caught by the check below.
                eventNodes.clear()
                // Pass 3: each queued target that still has M true is invalidated, and the state
                // it reports before and after is compared.
                for (target in targets) {
                    if (target.M) {
                        val previous = target.currentFocusState()
                        target.invalidateFocus()
                        // States are compared by identity. A target whose state object is
                        // unchanged and that is not in changed skips refreshEventNodes.
                        if (previous === target.currentFocusState() && !changed.contains(target)) {
                            continue
                        }
                        FocusEvents.refreshEventNodes(target)
                    }
                }
                targets.clear()
                changed.clear()
                // These checks throw when a queue that was emptied earlier in this branch has been
                // filled again by the work done after it was emptied.
                if (propertiesNodes.isNotEmpty()) {
                    throw IllegalStateException("Unprocessed FocusProperties nodes")
                }
                if (eventNodes.isNotEmpty()) {
                    throw IllegalStateException("Unprocessed FocusEvent nodes")
                }
                if (targets.isNotEmpty()) {
                    throw IllegalStateException("Unprocessed FocusTarget nodes")
                }
                return Unit
            }
            7 -> {
                (captured as FocusTargetNode).fetchProperties()
                return Unit
            }
            8 -> {
                // The service is fetched from the application's scope by class alone, with null
                // passed for both other arguments; branches 10, 11 and 13 do the same for a page's
                // scope.
                return Ext.scopeOf(captured as MainApplication).get(null, null, ApplicationService::class)
            }
            9 -> {
                val source = captured as RecordSource
                // Each call makes a new snapshot holding the source's current key and payload.
                return RecordSnapshot(source.key, source.payload)
            }
            10 -> {
                return Ext.scopeOf(captured as AccountPage).get(null, null, IAuthenticator::class)
            }
            11 -> {
                return Ext.scopeOf(captured as ParentSettingsPage).get(null, null, PreferenceStore::class)
            }
            12 -> {
                return (captured as PinSettingsPage).provide()
            }
            13 -> {
                return Ext.scopeOf(captured as VideoSettingsPage).get(null, null, PreferenceStore::class)
            }
            14 -> {
                // Each call creates a new wrapper around the captured source.
                return SourceWrapper(captured as DataSource)
            }
            15 -> {
                return androidx.compose.animation.core.d_2.m((captured as ScopeOwner).coroutineContext)
            }
            16 -> {
                val transition = captured as h0_2
                val animations = transition.g
                // Starting at zero means an empty transition returns 0 and negative durations
                // never lower the result.
                var maxValue = 0L
                for (i in 0 until animations.size) {
                    // The result is the largest h among the animations' d() values and the
                    // children's j values. For example, animations giving 300 and 500 and one
                    // child holding 450 return 500.
                    maxValue = Math.max(maxValue, (animations[i] as d0_2).d().h)
                }
                val children = transition.h
                for (i in 0 until children.size) {
                    maxValue = Math.max(maxValue, ((children[i] as h0_2).j.value as Number).toLong())
                }
                return maxValue
            }
            17 -> {
                val key = J0.c
                val node = captured as androidx.compose.foundation.z_2
                // When node.e(key) is true the branch returns true at once, without looking at the
                // view hierarchy.
                if (!(node.e(key) as Boolean)) {
                    B_2.b
                    // Walks up the view hierarchy looking for a container that delays pressed state.
                    var parent: ViewParent? = (NodeFunctions.currentValueOf(node, AndroidCompositionLocals_androidKt.f) as View).parent
                    while (true) {
                        // Reaching the top of the hierarchy, or a parent that is not a ViewGroup,
                        // ends the walk with false.
                        if (parent == null || parent !is ViewGroup) {
                            return false
                        }
                        // The first ViewGroup ancestor that delays its children's pressed state
                        // ends the walk, and the branch returns true.
                        if (parent.shouldDelayChildPressedState()) {
                            break
                        }
                        parent = parent.parent
                    }
                }
                return true
            }
            18 -> {
                (captured as androidx.compose.foundation.A_2).Q.e()
                return true
            }
            19 -> {
                // Requests focus on the first focus target of this node or, failing that, of its children.
                val owner: k = captured as O_2
                // The node's own delegate chain is searched first; only when that runs out (node
                // becomes null) are its children searched.
                var node: k? = owner.a_3
                var stack: ObjectVector? = null
                // result stays false when no focus target is found in either search.
                var result = false
                while (true) {
                    val focusCallback = FocusCallbacks.requestFocus
                    if (node == null) {
                        val root = owner.a_3
                        if (!root.M) {
                            throw IllegalStateException("visitChildren called on an unattached node")
                        }
                        val branches = ObjectVector(arrayOfNulls<k>(16))
                        val child = root.r
                        if (child == null) {
                            NodeFunctions.addLayoutChildren(branches, root)
                        } else {
                            branches.add(child)
                        }
                        search@ while (branches.isNotEmpty()) {
                            var branch: k? = branches.removeAt(branches.size - 1) as k
                            if ((branch!!.d and 0x400) == 0) {
                                NodeFunctions.addLayoutChildren(branches, branch)
                                continue
                            }
                            while (branch != null) {
                                if ((branch.c and 0x400) != 0) {
                                    var nested: ObjectVector? = null
                                    while (branch != null) {
                                        if (branch is FocusTargetNode) {
                                            // The first target found decides the outcome. If its
                                            // properties allow focus it is asked for focus
                                            // directly; otherwise FocusSearch.search starts from
                                            // it with 7 and the request callback. Either way the
                                            // search stops, even when the request returns false.
                                            result = if (branch.fetchProperties().canFocus) {
                                                FocusRequests.requestFocus(branch)
                                            } else {
                                                FocusSearch.search(branch, 7, focusCallback)
                                            }
                                            break@search
                                        }
                                        if ((branch.c and 0x400) != 0 && branch is DelegatingNode) {
                                            var delegate: k? = branch.delegate
                                            var count = 0
                                            while (delegate != null) {
                                                if ((delegate.c and 0x400) != 0) {
                                                    if (++count == 1) {
                                                        branch = delegate
                                                    } else {
                                                        if (nested == null) {
                                                            nested = ObjectVector(arrayOfNulls<k>(16))
                                                        }
                                                        if (branch != null) {
                                                            nested.add(branch)
                                                            branch = null
                                                        }
                                                        nested.add(delegate)
                                                    }
                                                }
                                                delegate = delegate.r
                                            }
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        branch = NodeFunctions.popOrNull(nested)
                                    }
                                    break
                                }
                                branch = branch.r
                            }
                        }
                        break
                    }
                    // Nodes that are not focus targets are expanded through delegates with bit
                    // 0x400, as in the focus branch above. With no single delegate, the next node
                    // comes from the stack, and a null pop leads to the child search.
                    if (node !is FocusTargetNode) {
                        if ((node.c and 0x400) != 0 && node is DelegatingNode) {
                            var delegate: k? = node.delegate
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.c and 0x400) != 0) {
                                    if (++count == 1) {
                                        node = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = ObjectVector(arrayOfNulls<k>(16))
                                        }
                                        if (node != null) {
                                            stack.add(node)
                                            node = null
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
                        node = NodeFunctions.popOrNull(stack)
                        continue
                    }
                    val target: FocusTargetNode = node
                    result = if (target.fetchProperties().canFocus) {
                        FocusRequests.requestFocus(target)
                    } else {
                        FocusSearch.search(target, 7, focusCallback)
                    }
                    break
                }
                return result
            }
            20 -> {
                // S is expected to be a zero-argument function returning Boolean; its result is
                // returned as it is.
                return ((captured as g0_2).S as Function0<*>).invoke() as Boolean
            }
            21 -> {
                // Resumes pending requests whose bounds are already visible.
                val bringIntoView = captured as q_2
                val requestQueue = bringIntoView.R
                while (true) {
                    // Requests are taken from the end of the queue, so the most recently added one
                    // is checked first.
                    val hasRequests = (requestQueue.requests as ObjectVector).isNotEmpty()
                    if (!hasRequests) {
                        break
                    }
                    val requests = requestQueue.requests as ObjectVector
                    if (requests.isEmpty()) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    val lastIndex = requests.size - 1
                    // A request whose bounds provider returns null is resumed without any check;
                    // with non-null bounds the loop stops at the first request for which F0
                    // returns false, and that request and all earlier ones stay queued.
                    val bounds = (requests.content[lastIndex] as m_2).a.invoke() as Bounds?
                    if (bounds != null && !bringIntoView.F0(bounds, bringIntoView.W)) {
                        break
                    }
                    (requests.removeAt(requests.size - 1) as m_2).b.resumeWith(Result.success(Unit))
                }
                // V is cleared only when E0 returns non-null bounds and F0 accepts them; otherwise
                // it stays set for the next call.
                if (bringIntoView.V) {
                    val bounds = bringIntoView.E0()
                    if (bounds != null && bringIntoView.F0(bounds, bringIntoView.W)) {
                        bringIntoView.V = false
                    }
                }
                val offset = q_2.D0(bringIntoView)
                // The value computed by D0 is stored into Y.e on every call, whether or not any
                // request was resumed.
                bringIntoView.Y.e = offset
                return Unit
            }
            22 -> {
                val scrollState = (captured as E0_2).P
                var active = false
                // The result is true when a.c() is true or g.value is true; otherwise it is true
                // only when an overscroll object exists and its c() returns true.
                if (!scrollState.a.c() && !(scrollState.g.value as Boolean)) {
                    val overscroll = scrollState.c
                    if (overscroll != null && overscroll.c()) {
                        active = true
                    }
                } else {
                    active = true
                }
                return active
            }
            23 -> {
                // The value read through currentValueOf is discarded; the branch returns Unit.
                NodeFunctions.currentValueOf(captured as O0_2, LocalDefinitions.localKey)
                return Unit
            }
            24 -> {
                // The captured object itself is returned, cast to ProvidedInstance, so a captured
                // value of another type throws here.
                return captured as ProvidedInstance
            }
            25 -> {
                // Each call builds a new M_2 from the interval state with an empty map.
                return M_2(captured as IntervalState, emptyMap())
            }
            26 -> {
                (captured as ActionTarget).perform()
                return true
            }
            27 -> {
                return j0_2.a(captured as j0_2).s(i0_2.c)
            }
            28 -> {
                val host = captured as n0_2
                // Nothing happens unless host.a is non-null. Then host.b is pruned first, and p is
                // called on the scope's owner with the scope and null, but only if both the scope
                // and its owner exist.
                if (host.a != null) {
                    ListFunctions.prune(host.b, androidx.compose.material.j_2(1, 8))
                    val scope = host.c
                    if (scope != null) {
                        val scopeOwner = scope.b
                        if (scopeOwner != null) {
                            scopeOwner.p(scope, null)
                        }
                    }
                }
                return Unit
            }
            else -> {
                // Groups the recorded entries by key; repeated keys collect their entries in a list.
                val invalidations = captured as androidx.compose.runtime.i0_2
                // The slot map is sized to the number of entries, which is the most distinct keys
                // possible.
                val slotMap = SlotMap(invalidations.a_3.size)
                val entries = invalidations.a_3
                for (i in 0 until entries.size) {
                    val entry = entries[i] as androidx.compose.runtime.O_2
                    var value: Any? = entry
                    val scope = entry.b
                    val location = entry.a
                    // When the entry's b is set, the key pairs location with b, so the same
                    // location with different b values lands under different keys; otherwise
                    // location alone is the key.
                    val key: Any = if (scope != null) N_2(location, entry.b) else location
                    val index = slotMap.findSlot(key)
                    // findSlot returns a negative number for a key not yet present; index.inv()
                    // turns it into the free slot, so -4 becomes slot 3.
                    val absent = index < 0
                    val previous = if (absent) null else slotMap.values[index]
                    // A key's first entry is stored by itself. A second one makes a two-element
                    // list through ListFactory.of, and later ones are appended when the stored
                    // value is a MutableList. For example, entries e1, e2 and e3 under one key
                    // give e1, then [e1, e2], then e3 added to that list.
                    if (previous != null) {
                        value = if (previous is MutableList<*>) {
                            val list = previous as MutableList<Any?>
                            list.add(value)
                            list
                        } else {
                            ListFactory.of(previous, value)
                        }
                    }
                    if (absent) {
                        val slot = index.inv()
                        slotMap.keys[slot] = key
                        slotMap.values[slot] = value
                    } else {
                        slotMap.values[index] = value
                    }
                }
                // The filled slot map is handed to X_2, which is returned as the result.
                return X_2(slotMap)
            }
        }
    }
}
