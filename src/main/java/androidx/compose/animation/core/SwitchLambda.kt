/*
 * Bundles unrelated zero-argument actions into one callback class. e() switches on kind and casts
 * target and arg to the types that branch expects, so a kind paired with the wrong objects fails
 * at those casts. Kinds 5 to 11, 13 to 19 and 25 to 28 share one shape: they read a store from
 * arg, take creation extras from the target fragment's d() and a scope from app.tv.ui.H_2.N, then
 * hand these with a model class to Ra.s_2.l0 and return its result. The other kinds work on
 * Compose structures: a hash-set walk, a modifier-node traversal, placement, view removal and
 * accessibility bounds. Branches that only act return Unit, kind 2 returns true, and the rest
 * return the object they build or fetch.
 */
package androidx.compose.animation.core

import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.fragment.app.Fragment
import cast.CastControllerViewModel
import channel.ProgramListOwnerProducer
import collection.CollectionViewModel
import collectionpage.CollectionPageOwnerProducer
import common.ActivityOwnerProducer
import consent.ConsentViewModel
import coverpage.ConsentDialogOwnerProducer
import coverpage.ExternalServiceDialog
import coverpage.ExternalServiceDialogOwnerProducer
import epg.EpgPageOwnerProducer
import expanded.ExpandedControllerOwnerProducer
import grid.GridPageOwnerProducer
import guide.EpgViewModel
import mini.MiniControllerOwnerProducer
import app.accessibility.A0_2
import app.accessibility.B0_2
import no.midedex.app.appmenu.AppMenu
import no.midedex.app.channel.ProgramList
import no.midedex.app.chromecast.expanded.ExpandedController
import no.midedex.app.chromecast.mini.MiniController
import no.midedex.app.collectionpage.CollectionPage
import no.midedex.app.coverpage.external.FirstAuthenticatedHopDialog
import no.midedex.app.coverpage.external.FirstHopDialog
import no.midedex.app.coverpage.external.OnboardingDialog
import no.midedex.app.coverpage.external.TV2PlayConsentDialog
import no.midedex.app.epgpage.EpgPage
import no.midedex.app.gridpage.GridPage
import pagecontent.PageContentViewModel
import programs.ProgramListViewModel
import shared.SharedViewModel
import app.swimlane.PageViewModel
import swimlane.SwimlaneViewModel

/**
 * Zero-argument callback that runs one of several merged actions, chosen by [kind].
 */
class e_2(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val arg: Any?
) : kotlin.jvm.internal.m_2(0), q8.a_2 {
    override fun e(): Any? = when (kind) {
        // Forwards arg to r on the target and discards whatever r returns.
        0 -> {
            (target as I9.i_2).r(arg)
            Unit
        }
        // The computed value leaves through the a field of the target holder, not through the
        // return value, which is Unit.
        1 -> {
            val local = layout.S_2.a
            val value = m0.f_2.p(arg as androidx.compose.foundation.N_2, local)
            (target as kotlin.jvm.internal.w_2).a = value
            Unit
        }
        // A c0_2 block built from state is passed with arg to G9.C_2.w only when the d check
        // accepts Closed. Either way this branch returns true.
        2 -> {
            val state = target as androidx.compose.material.j0_2
            if (state.a.d.invoke(androidx.compose.material.k0_2.Closed) as Boolean) {
                val block = androidx.compose.material.c0_2(state, null)
                G9.C_2.w(arg as L9.e_2, null, null, block, 3)
            }
            true
        }
        // Returns a new j0_2 built from target and arg, with no other effect.
        3 -> {
            androidx.compose.material.j0_2(target as androidx.compose.material.k0_2, arg as q8.k)
        }
        // values holds the elements, and mask holds one 64-bit word per group of eight slots, one
        // control byte per slot. With fewer than two words, activeMaskMin is negative and nothing
        // is visited.
        4 -> {
            val set = target as s.u_2
            val values = set.b
            val mask = set.a
            val activeMaskMin = mask.size - 2
            if (activeMaskMin >= 0) {
                var i = 0
                while (true) {
                    var currentState = mask[i]
                    // A group with at least one full slot: visit its full slots
                    if ((currentState.inv() shl 7 and currentState and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // Earlier groups scan 8 slots and the last group scans 7. With
                        // activeMaskMin 3, i = 1 gives inv(-2) = 1 and ushr 31 = 0, so 8 slots; i
                        // = 3 gives inv(0) = -1 and ushr 31 = 1, so 7 slots.
                        val slotCount = 8 - ((i - activeMaskMin).inv() ushr 31)
                        for (j in 0 until slotCount) {
                            // A control byte below 128 has its high bit clear and marks a full
                            // slot; its element sits at i * 8 + j.
                            if ((currentState and 0xffL) < 128L) {
                                val element = values[(i shl 3) + j]
                                (arg as androidx.compose.runtime.t_2).x(element)
                            }
                            currentState = currentState shr 8
                        }
                        // A short slot count occurs only on the last group, so the walk ends
                        // there.
                        if (slotCount != 8) {
                            return Unit
                        }
                    }
                    // This ends the walk after the last group when that group held no full slot
                    // and was skipped.
                    if (i == activeMaskMin) {
                        return Unit
                    }
                    i++
                }
            }
            Unit
        }
        // The store comes from Q().f() on arg's c cast to AppMenu. The target must also be an
        // AppMenu, because it supplies the extras and the scope.
        5 -> {
            val viewModelStore = ((arg as androidx.compose.runtime.p0_2).c as AppMenu).Q().f()
            val fragment: Fragment = target as AppMenu
            val defaultViewModelCreationExtras = fragment.d()
            val scope = app.tv.ui.H_2.N(fragment)
            val modelClass = SwimlaneViewModel::class
            Ra.s_2.l0(
                modelClass,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                scope,
                null
            )
        }
        // The store comes from Q().f() on the producer's fragment, and the target must be a
        // ProgramList.
        6 -> {
            val viewModelStore = (arg as ProgramListOwnerProducer).fragment.Q().f()
            val fragment: Fragment = target as ProgramList
            val defaultViewModelCreationExtras = fragment.d()
            val scope = app.tv.ui.H_2.N(fragment)
            val modelClass = ProgramListViewModel::class
            Ra.s_2.l0(
                modelClass,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                scope,
                null
            )
        }
        // The producer's owner supplies the store directly, without Q(). The target must be an
        // ExpandedController.
        7 -> {
            val viewModelStore = (arg as ExpandedControllerOwnerProducer).owner.f()
            val fragment: Fragment = target as ExpandedController
            val defaultViewModelCreationExtras = fragment.d()
            val scope = app.tv.ui.H_2.N(fragment)
            val modelClass = CastControllerViewModel::class
            Ra.s_2.l0(
                modelClass,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                scope,
                null
            )
        }
        // Uses the same model class as kind 7, but with a MiniController target and the store from
        // its own producer's owner.
        8 -> {
            val viewModelStore = (arg as MiniControllerOwnerProducer).owner.f()
            val fragment: Fragment = target as MiniController
            val defaultViewModelCreationExtras = fragment.d()
            val scope = app.tv.ui.H_2.N(fragment)
            val modelClass = CastControllerViewModel::class
            Ra.s_2.l0(
                modelClass,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                scope,
                null
            )
        }
        // Kinds 9, 10 and 11 differ only in model class. All three take the store from the same
        // producer's owner, and the target must be a CollectionPage.
        9 -> {
            val viewModelStore = (arg as CollectionPageOwnerProducer).owner.f()
            val fragment: Fragment = target as CollectionPage
            val defaultViewModelCreationExtras = fragment.d()
            val scope = app.tv.ui.H_2.N(fragment)
            val modelClass = PageViewModel::class
            Ra.s_2.l0(
                modelClass,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                scope,
                null
            )
        }
        10 -> {
            val viewModelStore = (arg as CollectionPageOwnerProducer).owner.f()
            val fragment: Fragment = target as CollectionPage
            val defaultViewModelCreationExtras = fragment.d()
            val scope = app.tv.ui.H_2.N(fragment)
            val modelClass = PageContentViewModel::class
            Ra.s_2.l0(
                modelClass,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                scope,
                null
            )
        }
        11 -> {
            val viewModelStore = (arg as CollectionPageOwnerProducer).owner.f()
            val fragment: Fragment = target as CollectionPage
            val defaultViewModelCreationExtras = fragment.d()
            val scope = app.tv.ui.H_2.N(fragment)
            val modelClass = CollectionViewModel::class
            Ra.s_2.l0(
                modelClass,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                scope,
                null
            )
        }
        // Calls the provider held in arg's c and casts its result twice. If either cast fails, a
        // ClassCastException is thrown; otherwise the value is returned as the branch result.
        12 -> {
            val type = ((arg as kotlin.reflect.jvm.internal.impl.types.z_2).c as q8.a_2).e() as w9.d_2
            type as kotlin.reflect.jvm.internal.impl.types.x_2
        }
        // Kinds 13 and 14 share the producer's fragment store and an ExternalServiceDialog target,
        // differing only in model class.
        13 -> {
            val viewModelStore = (arg as ExternalServiceDialogOwnerProducer).fragment.Q().f()
            val fragment: Fragment = target as ExternalServiceDialog
            val defaultViewModelCreationExtras = fragment.d()
            val scope = app.tv.ui.H_2.N(fragment)
            val modelClass = SharedViewModel::class
            Ra.s_2.l0(
                modelClass,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                scope,
                null
            )
        }
        14 -> {
            val viewModelStore = (arg as ExternalServiceDialogOwnerProducer).fragment.Q().f()
            val fragment: Fragment = target as ExternalServiceDialog
            val defaultViewModelCreationExtras = fragment.d()
            val scope = app.tv.ui.H_2.N(fragment)
            val modelClass = ConsentViewModel::class
            Ra.s_2.l0(
                modelClass,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                scope,
                null
            )
        }
        // Kinds 15 to 17 take the store from Q().f() on arg's c, cast to the same dialog type as
        // the target. If either object has another type, its cast throws.
        15 -> {
            val viewModelStore = ((arg as androidx.compose.runtime.p0_2).c as FirstAuthenticatedHopDialog).Q().f()
            val fragment: Fragment = target as FirstAuthenticatedHopDialog
            val defaultViewModelCreationExtras = fragment.d()
            val scope = app.tv.ui.H_2.N(fragment)
            val modelClass = SharedViewModel::class
            Ra.s_2.l0(
                modelClass,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                scope,
                null
            )
        }
        16 -> {
            val viewModelStore = ((arg as androidx.compose.runtime.p0_2).c as FirstHopDialog).Q().f()
            val fragment: Fragment = target as FirstHopDialog
            val defaultViewModelCreationExtras = fragment.d()
            val scope = app.tv.ui.H_2.N(fragment)
            val modelClass = SharedViewModel::class
            Ra.s_2.l0(
                modelClass,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                scope,
                null
            )
        }
        17 -> {
            val viewModelStore = ((arg as androidx.compose.runtime.p0_2).c as OnboardingDialog).Q().f()
            val fragment: Fragment = target as OnboardingDialog
            val defaultViewModelCreationExtras = fragment.d()
            val scope = app.tv.ui.H_2.N(fragment)
            val modelClass = SharedViewModel::class
            Ra.s_2.l0(
                modelClass,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                scope,
                null
            )
        }
        // Kinds 18 and 19 pair the consent dialog producer's fragment store with a consent dialog
        // target, one kind for each model class.
        18 -> {
            val viewModelStore = (arg as ConsentDialogOwnerProducer).fragment.Q().f()
            val fragment: Fragment = target as TV2PlayConsentDialog
            val defaultViewModelCreationExtras = fragment.d()
            val scope = app.tv.ui.H_2.N(fragment)
            val modelClass = SharedViewModel::class
            Ra.s_2.l0(
                modelClass,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                scope,
                null
            )
        }
        19 -> {
            val viewModelStore = (arg as ConsentDialogOwnerProducer).fragment.Q().f()
            val fragment: Fragment = target as TV2PlayConsentDialog
            val defaultViewModelCreationExtras = fragment.d()
            val scope = app.tv.ui.H_2.N(fragment)
            val modelClass = ConsentViewModel::class
            Ra.s_2.l0(
                modelClass,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                scope,
                null
            )
        }
        // The whole walk is skipped unless the aggregate d of ret.f has bit 8. Otherwise every
        // node on the chain from ret.e along g whose c has that bit is visited.
        20 -> {
            val ret = (target as androidx.compose.ui.node.a_2).Y
            if (((ret.f as androidx.compose.ui.k).d and 8) != 0) {
                var k: androidx.compose.ui.k? = ret.e as m0.p0_2
                while (k != null) {
                    if ((k.c and 8) != 0) {
                        var result: androidx.compose.ui.k? = k
                        var stack: I.d_2? = null
                        while (result != null) {
                            // For o0 nodes, config.a is replaced by a fresh s0.j_2 with c set when
                            // a0() is true; otherwise config.a must already hold an s0.j_2 for the
                            // casts below. b0() then sets b, and Y receives the current config.
                            if (result is m0.o0) {
                                val clearing = result.a0()
                                val config = arg as kotlin.jvm.internal.w_2
                                if (clearing) {
                                    val newConfig = s0.j_2()
                                    config.a = newConfig
                                    newConfig.c = true
                                }
                                if (result.b0()) {
                                    (config.a as s0.j_2).b = true
                                }
                                result.Y(config.a as s0.j_2)
                            } else if ((result.c and 8) != 0 && result is m0.m_2) {
                                var lynx = result.O
                                var count = 0
                                while (lynx != null) {
                                    if ((lynx.c and 8) != 0) {
                                        if (++count == 1) {
                                            result = lynx
                                        } else {
                                            if (stack == null) {
                                                stack = I.d_2(arrayOfNulls<androidx.compose.ui.k>(16))
                                            }
                                            if (result != null) {
                                                stack.b(result)
                                                result = null
                                            }
                                            stack.b(lynx)
                                        }
                                    }
                                    lynx = lynx.r
                                }
                                // A single matching delegate is visited directly
                                if (count == 1) {
                                    continue
                                }
                            }
                            // Reached after an o0 node, or after a delegating node with zero or
                            // several matches. The next node comes from m0.f_2.f(stack), and a
                            // null there ends the inner walk.
                            result = m0.f_2.f(stack)
                        }
                    }
                    k = k.g
                }
            }
            Unit
        }
        // The placement scope is K's y when K is non-null. Otherwise it comes from
        // getPlacementScope on the n0.t_2 that m0.f_2.z returns for delegate.a.
        21 -> {
            val delegate = target as layout.node.N_2
            val lookupDelegate = delegate.a().K
            val placementScope = lookupDelegate?.y ?: (m0.f_2.z(delegate.a) as n0.t_2).getPlacementScope()
            val placeable = arg as layout.node.L_2
            val layerBlock = placeable.a0
            // Without a layer block, the coordinates b0 and c0 go to T_2.d. With a block, T_2.i
            // receives the block as well.
            if (layerBlock == null) {
                layout.T_2.d(placementScope, delegate.a(), placeable.b0, placeable.c0)
            } else {
                layout.T_2.i(placementScope, delegate.a(), placeable.b0, placeable.c0, layerBlock)
            }
            Unit
        }
        22 -> {
            m0.b0_2.b0
            (target as m0.b0_2).B0(arg as Y.p_2)
            Unit
        }
        // The view leaves the group and both maps. Holder-to-node is removed first because its
        // return value is the key needed for the node-to-holder map.
        23 -> {
            val owner = target as n0.t_2
            val group: ViewGroup = owner.`getAndroidViewsHandler$ui_release`()
            val view = arg as K0.q_2
            group.removeViewInLayout(view)
            val layoutNodeToHolder = owner.`getAndroidViewsHandler$ui_release`().getLayoutNodeToHolder()
            val layoutNode = owner.`getAndroidViewsHandler$ui_release`().getHolderToLayoutNode().remove(view)
            layoutNodeToHolder.remove(layoutNode)
            j1.I_2.a
            // 0 is View.IMPORTANT_FOR_ACCESSIBILITY_AUTO, which resets this flag on the removed
            // view.
            view.setImportantForAccessibility(0)
            Unit
        }
        // Each provider's current value is compared with the cached c or d; a side whose provider
        // or cache is null counts as 0. Example: a top provider giving 120f against a cached 100f
        // yields deltaTop 20, so the refresh below runs.
        24 -> {
            val observation = target as A0_2
            val sAbsTop = observation.g
            val sAbsBottom = observation.r
            val currentAbsTop = observation.c
            val currentAbsBottom = observation.d
            val deltaTop = if (sAbsTop != null && currentAbsTop != null) ((sAbsTop.a as q8.a_2).e() as Number).toFloat() - currentAbsTop else 0f
            val deltaBottom = if (sAbsBottom != null && currentAbsBottom != null) ((sAbsBottom.a as q8.a_2).e() as Number).toFloat() - currentAbsBottom else 0f
            if (deltaTop != 0f || deltaBottom != 0f) {
                val nodeId = observation.a
                val renderNode = arg as app.accessibility.I_2
                val containerId = renderNode.O(nodeId)
                val boxesInfo = renderNode.B().get(renderNode.N) as B0_2?
                if (boxesInfo != null) {
                    // AccessibilityNodeInfo setters throw IllegalStateException once the info is
                    // sealed. That case is swallowed, so the invalidate and the later steps still
                    // run.
                    try {
                        val infoCache: AccessibilityNodeInfo? = renderNode.O
                        if (infoCache != null) {
                            infoCache.setBoundsInScreen(renderNode.t(boxesInfo))
                        }
                    } catch (ignored: IllegalStateException) {
                    }
                }
                renderNode.d.invalidate()
                // The providers are stored in Q and R under containerId, and K is called, only
                // when that container's entry has a node with a non-null c.
                val nodeBoxes = renderNode.B().get(containerId) as B0_2?
                if (nodeBoxes != null) {
                    val semanticsNode = nodeBoxes.a
                    if (semanticsNode != null) {
                        val absUnion = semanticsNode.c
                        if (absUnion != null) {
                            if (sAbsTop != null) {
                                renderNode.Q.put(containerId, sAbsTop)
                            }
                            if (sAbsBottom != null) {
                                renderNode.R.put(containerId, sAbsBottom)
                            }
                            renderNode.K(absUnion)
                        }
                    }
                }
            }
            // The caches are refreshed on every call, even when both deltas were 0, so the next
            // delta is measured from these values.
            if (sAbsTop != null) {
                observation.c = (sAbsTop.a as q8.a_2).e() as Float
            }
            if (sAbsBottom != null) {
                observation.d = (sAbsBottom.a as q8.a_2).e() as Float
            }
            Unit
        }
        // The target may be any Fragment, and the store comes from Q().f() on the
        // ActivityOwnerProducer's fragment.
        25 -> {
            val viewModelStore = (arg as ActivityOwnerProducer).fragment.Q().f()
            val fragment: Fragment = target as Fragment
            val defaultViewModelCreationExtras = fragment.d()
            val scope = app.tv.ui.H_2.N(fragment)
            val modelClass = SharedViewModel::class
            Ra.s_2.l0(
                modelClass,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                scope,
                null
            )
        }
        // Kinds 26 and 27 share the EpgPage producer's fragment store and an EpgPage target, one
        // kind for each model class.
        26 -> {
            val viewModelStore = (arg as EpgPageOwnerProducer).fragment.Q().f()
            val fragment: Fragment = target as EpgPage
            val defaultViewModelCreationExtras = fragment.d()
            val scope = app.tv.ui.H_2.N(fragment)
            val modelClass = EpgViewModel::class
            Ra.s_2.l0(
                modelClass,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                scope,
                null
            )
        }
        27 -> {
            val viewModelStore = (arg as EpgPageOwnerProducer).fragment.Q().f()
            val fragment: Fragment = target as EpgPage
            val defaultViewModelCreationExtras = fragment.d()
            val scope = app.tv.ui.H_2.N(fragment)
            val modelClass = SharedViewModel::class
            Ra.s_2.l0(
                modelClass,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                scope,
                null
            )
        }
        // Same model class as kind 10, but with a GridPage target and the store from its
        // producer's owner.
        28 -> {
            val viewModelStore = (arg as GridPageOwnerProducer).owner.f()
            val fragment: Fragment = target as GridPage
            val defaultViewModelCreationExtras = fragment.d()
            val scope = app.tv.ui.H_2.N(fragment)
            val modelClass = PageContentViewModel::class
            Ra.s_2.l0(
                modelClass,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                scope,
                null
            )
        }
        else -> {
            // Every kind outside 0 to 28 lands here. The target's a supplies both parts of the
            // call, and the result of i is returned.
            val components = (target as q9.B_2).a
            (components.a as q9.k).e.i(arg as Y8.Q_2, components.b as a9.f_2)
        }
    }
}
